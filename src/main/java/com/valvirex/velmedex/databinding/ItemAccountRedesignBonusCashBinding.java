/*
 * Binds the views of the item_account_redesign_bonus_cash layout. inflate builds the tree and
 * passes its root to bind, which looks up the title, description and call-to-action text views in
 * that order and returns a holder only when all three are present. Otherwise bind throws a
 * NullPointerException naming the first absent id, so a layout lacking one of them fails at
 * binding time rather than later on field access.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_account_redesign_bonus_cash. All of them are non-null once bind
 * returns.
 */
public final class ItemAccountRedesignBonusCashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final TextView cardCallToAction;

  private ItemAccountRedesignBonusCashBinding(@NonNull LinearLayout rootView, @NonNull TextView cardTitle, @NonNull TextView cardDescription, @NonNull TextView cardCallToAction) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.cardDescription = cardDescription;
    this.cardCallToAction = cardCallToAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountRedesignBonusCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountRedesignBonusCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Adding the view to it is left
    // to the attachToParent check, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.item_account_redesign_bonus_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountRedesignBonusCashBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_description;
      TextView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.card_call_to_action;
      TextView cardCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (cardCallToAction == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type makes this
      // line throw ClassCastException.
      return new ItemAccountRedesignBonusCashBinding((LinearLayout) rootView, cardTitle, cardDescription, cardCallToAction);
    }
    // For example, if card_title and card_description resolve but card_call_to_action does not, id
    // still holds R.id.card_call_to_action and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
