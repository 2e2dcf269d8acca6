/*
 * Gives typed access to an unchecked card row: a selection radio button, a card icon, card type
 * and expiry text, a view named tenderShiftView and a remove button. inflate creates the row and
 * defers to bind. bind checks the six child ids one after another and builds the holder only if
 * every lookup succeeds; otherwise it throws with the name of the first missing id.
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
 * Typed view references for item_chooser_list_unchecked_accelerated_payment_method_item, the unchecked card row of the one-page checkout payment chooser.
 */
public final class ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to LinearLayout, so a layout with another
   * root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbSelected;

  @NonNull
  public final ImageView iconCard;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final TextView expiredDate;

  /**
   * Typed only as View, so callers get no widget-specific methods from it without a cast.
   */
  @NonNull
  public final View tenderShiftView;

  @NonNull
  public final Button buttonRemove;

  private ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbSelected, @NonNull ImageView iconCard, @NonNull TextView cardType, @NonNull TextView expiredDate, @NonNull View tenderShiftView, @NonNull Button buttonRemove) {
    this.rootView = rootView;
    this.rbSelected = rbSelected;
    this.iconCard = iconCard;
    this.cardType = cardType;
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
  public static ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching through inflate would return the parent rather than the row, so attach is always
    // false here and the explicit addView below does the attaching, letting bind see the row's own
    // root.
    View root = inflater.inflate(R.layout.item_chooser_list_unchecked_accelerated_payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on failure, it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.rb_selected;
      RadioButton rbSelected = ViewBindings.findChildViewById(rootView, id);
      if (rbSelected == null) {
        break missingId;
      }

      id = R.id.icon_card;
      ImageView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.card_type;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.expired_date;
      TextView expiredDate = ViewBindings.findChildViewById(rootView, id);
      if (expiredDate == null) {
        break missingId;
      }

      // No narrower type is asked for, so any view carrying this id satisfies the check.
      id = R.id.tender_shift_view;
      View tenderShiftView = ViewBindings.findChildViewById(rootView, id);
      if (tenderShiftView == null) {
        break missingId;
      }

      id = R.id.button_remove;
      Button buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      return new ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding((LinearLayout) rootView, rbSelected, iconCard, cardType, expiredDate, tenderShiftView, buttonRemove);
    }
    // For example, with all views present except button_remove, the sixth check breaks out and the
    // exception reads "Missing required view with ID: " followed by a name ending in
    // id/button_remove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
