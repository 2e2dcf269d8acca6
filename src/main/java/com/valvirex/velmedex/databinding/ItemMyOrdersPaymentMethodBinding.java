/*
 * Holds the root ConstraintLayout of the item_my_orders_payment_method layout together with typed
 * handles to the card-used and gift-cards-used text views. Both inflate overloads build the view
 * tree and end in bind, which also accepts a tree inflated elsewhere. The constructor is private,
 * so bind is the only place an instance is created, and it throws rather than return a partly
 * filled binding.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

public final class ItemMyOrdersPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textCardUsed;

  @NonNull
  public final AppCompatTextView textGiftCardsUsed;

  private ItemMyOrdersPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textCardUsed, @NonNull AppCompatTextView textGiftCardsUsed,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.textCardUsed = textCardUsed;
    this.textGiftCardsUsed = textGiftCardsUsed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root takes no layout params from a
    // container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, while
    // attaching is left to the check below; with attachToParent true, parent must not be null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_my_orders_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is reassigned before each one, so a break leaves id on
    // the first missing view; text_title is looked up too, and its absence also fails bind.
    missingId: {
      id = R.id.text_card_used;
      AppCompatTextView textCardUsed = ViewBindings.findChildViewById(rootView, id);
      if (textCardUsed == null) {
        break missingId;
      }

      id = R.id.text_gift_cards_used;
      AppCompatTextView textGiftCardsUsed = ViewBindings.findChildViewById(rootView, id);
      if (textGiftCardsUsed == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemMyOrdersPaymentMethodBinding((ConstraintLayout) rootView, textCardUsed,
          textGiftCardsUsed, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
