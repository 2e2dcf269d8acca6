/*
 * Wraps the item_promo_code layout: a LinearLayout root holding four TextViews and a Button, all
 * exposed as final fields. inflate creates the view tree and hands it to bind. bind resolves the
 * five children in declaration order and builds the binding only after every one is found. The
 * first absent id ends the lookup and is reported by its resource name in a NullPointerException.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_promo_code. All of them are non-null once bind
 * returns.
 */
public final class ItemPromoCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView promoCodeTitle;

  @NonNull
  public final TextView tvCodeValue;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final Button removeButton;

  private ItemPromoCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView promoCodeTitle, @NonNull TextView tvCodeValue, @NonNull TextView tvErrorMessage, @NonNull TextView tvAmountValue, @NonNull Button removeButton) {
    this.rootView = rootView;
    this.promoCodeTitle = promoCodeTitle;
    this.tvCodeValue = tvCodeValue;
    this.tvErrorMessage = tvErrorMessage;
    this.tvAmountValue = tvAmountValue;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view: no parent supplies LayoutParams, and getRoot() has to be added to a
    // hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoCodeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Lookups run in the order promo_code_title, tv_code_value, tv_error_message, tv_amount_value,
    // remove_button, so when several are absent the exception names the earliest of them.
    missingId: {
      id = R.id.promo_code_title;
      TextView promoCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_code_value;
      TextView tvCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeValue == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_amount_value;
      TextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.remove_button;
      Button removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is handed a view from some other layout.
      return new ItemPromoCodeBinding((LinearLayout) rootView, promoCodeTitle, tvCodeValue, tvErrorMessage, tvAmountValue, removeButton);
    }
    // Reached only through a break, so id is the failed lookup's id; getResourceName throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
