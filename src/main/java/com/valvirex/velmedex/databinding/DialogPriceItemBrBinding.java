/*
 * Binds the dialog_price_item_br layout: a FrameLayout root holding a price option row, its radio
 * button and its text. Every inflate path ends in bind. bind looks each view up once and returns
 * an instance only when all three exist; otherwise it throws with the first missing id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of dialog_price_item_br.
 */
public final class DialogPriceItemBrBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * The row container is found by id beneath the root, so it is a separate view from rootView.
   */
  @NonNull
  public final android.widget.LinearLayout priceOptionItem;

  @NonNull
  public final android.widget.RadioButton rbPriceOption;

  @NonNull
  public final android.widget.TextView textPriceOption;

  private DialogPriceItemBrBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.LinearLayout priceOptionItem, @NonNull android.widget.RadioButton rbPriceOption, @NonNull android.widget.TextView textPriceOption) {
    this.rootView = rootView;
    this.priceOptionItem = priceOptionItem;
    this.rbPriceOption = rbPriceOption;
    this.textPriceOption = textPriceOption;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPriceItemBrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPriceItemBrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so bind receives the layout root itself even when a parent is supplied.
    View root = inflater.inflate(R.layout.dialog_price_item_br, parent, false);
    if (attachToParent) {
      // Only runs when asked, and then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPriceItemBrBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go row, then radio button, then text. The first null breaks out with id naming that
    // view: a layout missing both rb_price_option and text_price_option is reported as
    // rb_price_option.
    missingId: {
      id = R.id.price_option_item;
      android.widget.LinearLayout priceOptionItem = ViewBindings.findChildViewById(rootView, id);
      if (priceOptionItem == null) {
        break missingId;
      }

      id = R.id.rb_price_option;
      android.widget.RadioButton rbPriceOption = ViewBindings.findChildViewById(rootView, id);
      if (rbPriceOption == null) {
        break missingId;
      }

      id = R.id.text_price_option;
      android.widget.TextView textPriceOption = ViewBindings.findChildViewById(rootView, id);
      if (textPriceOption == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new DialogPriceItemBrBinding((android.widget.FrameLayout) rootView, priceOptionItem, rbPriceOption, textPriceOption);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
