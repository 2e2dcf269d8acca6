/*
 * Binds a checked payment-method row: a LinearLayout root with a radio button, card image, header
 * text, expiry text, a plain View and a remove button. Either inflate overload passes the inflated
 * root to bind. bind checks the six ids in declaration order, builds the wrapper when all are
 * present, and otherwise throws, naming the first one missing.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * Typed view references for item_chooser_list_checked_accelerated_payment_method_item, the checked card row of the one-page checkout payment chooser.
 */
public final class ItemChooserListCheckedAcceleratedPaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final ImageView imageCard;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView expiredDate;

  /**
   * Typed as a plain View, so its lookup succeeds for any view type carrying that id.
   */
  @NonNull
  public final View tenderShiftView;

  @NonNull
  public final Button buttonRemove;

  private ItemChooserListCheckedAcceleratedPaymentMethodItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButton, @NonNull ImageView imageCard, @NonNull TextView textHeader, @NonNull TextView expiredDate, @NonNull View tenderShiftView, @NonNull Button buttonRemove) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.imageCard = imageCard;
    this.textHeader = textHeader;
    this.expiredDate = expiredDate;
    this.tenderShiftView = tenderShiftView;
    this.buttonRemove = buttonRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooserListCheckedAcceleratedPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooserListCheckedAcceleratedPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching; the addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chooser_list_checked_accelerated_payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooserListCheckedAcceleratedPaymentMethodItemBinding bind(@NonNull View rootView) {
    // Holds the id under test so the missing view can be named after the block exits.
    int id;
    missingId: {
      // The lookup order sets which id is reported. With only button_remove missing, all five
      // earlier lookups succeed and the message names button_remove.
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.image_card;
      ImageView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.expired_date;
      TextView expiredDate = ViewBindings.findChildViewById(rootView, id);
      if (expiredDate == null) {
        break missingId;
      }

      id = R.id.tender_shift_view;
      // Requested as a View, so this check fails only when no child with the id is found.
      View tenderShiftView = ViewBindings.findChildViewById(rootView, id);
      if (tenderShiftView == null) {
        break missingId;
      }

      id = R.id.button_remove;
      Button buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      // Every lookup succeeded, so no constructor argument is null. The cast expects a
      // LinearLayout root.
      return new ItemChooserListCheckedAcceleratedPaymentMethodItemBinding((LinearLayout) rootView, radioButton, imageCard, textHeader, expiredDate, tenderShiftView, buttonRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
