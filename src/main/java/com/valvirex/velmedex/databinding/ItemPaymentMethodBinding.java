/*
 * Wraps one row layout holding four TextViews: card information, street, city-state-zip and a
 * remove-card text. inflate builds the tree and passes it to bind. bind looks the four views up in
 * order and either builds the binding or throws, naming the first missing id through resources.
 * Fields are final and set once, so an instance stays tied to its tree.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of item_payment_method.
 */
public final class ItemPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewCardInfo;

  @NonNull
  public final TextView textviewStreet;

  @NonNull
  public final TextView textviewCityStateZip;

  @NonNull
  public final TextView textviewRemoveCard;

  /**
   * Private, so instances come only from bind after all four lookups returned non-null views.
   */
  private ItemPaymentMethodBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textviewCardInfo, @NonNull TextView textviewStreet, @NonNull TextView textviewCityStateZip, @NonNull TextView textviewRemoveCard) {
    this.rootView = rootView;
    this.textviewCardInfo = textviewCardInfo;
    this.textviewStreet = textviewStreet;
    this.textviewCityStateZip = textviewCityStateZip;
    this.textviewRemoveCard = textviewRemoveCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the row's own root is returned. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each search, bind stores the id it is about to look up. When a lookup returns null and
   * breaks out of the block, id still holds that id. For example, if textview_street is absent,
   * the throw names it and textview_city_state_zip is never searched.
   */
  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textview_card_info;
      // findChildViewById skips rootView itself and searches its children's subtrees, so the
      // root's own id never satisfies a lookup.
      TextView textviewCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewCardInfo == null) {
        break missingId;
      }

      id = R.id.textview_street;
      TextView textviewStreet = ViewBindings.findChildViewById(rootView, id);
      if (textviewStreet == null) {
        break missingId;
      }

      id = R.id.textview_city_state_zip;
      TextView textviewCityStateZip = ViewBindings.findChildViewById(rootView, id);
      if (textviewCityStateZip == null) {
        break missingId;
      }

      id = R.id.textview_remove_card;
      TextView textviewRemoveCard = ViewBindings.findChildViewById(rootView, id);
      if (textviewRemoveCard == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout throws a
      // ClassCastException only once every child was found.
      return new ItemPaymentMethodBinding((ConstraintLayout) rootView, textviewCardInfo, textviewStreet, textviewCityStateZip, textviewRemoveCard);
    }
    // getResourceName resolves the int id to its full resource name, so the message reads like the
    // id used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
