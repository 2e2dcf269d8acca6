/*
 * Binds the views of the out-of-stock item layout to typed fields, so callers can reach each
 * widget without their own id lookups. inflate creates the layout and hands its root to bind, or
 * bind is called directly on a view that is already inflated. bind looks up each required child by
 * id and stops at the first one that is absent, throwing with that view's resource name. Otherwise
 * it builds the binding with the root cast to ConstraintLayout. Once built, an instance does not
 * change, and getRoot and every public field refer to views inside that one hierarchy.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.valvirex.mobile.gap.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OutOfStockItemLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; every other field holds a descendant that bind found by
   * id beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brandPicture;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ImageView itemPicture;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final AppCompatTextView qtyText;

  @NonNull
  public final TextView removeItem;

  @NonNull
  public final TextView saveForLater;

  @NonNull
  public final View saveForLaterDivisor;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView unavailableTitle;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private OutOfStockItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brandPicture, @NonNull TextView colorText,
      @NonNull MaterialButton continueButton, @NonNull ConstraintLayout itemContainer,
      @NonNull ImageView itemPicture, @NonNull Guideline separatorGuide,
      @NonNull TextView priceText, @NonNull LinearLayoutCompat productContent,
      @NonNull TextView productTitle, @NonNull AppCompatTextView qtyText,
      @NonNull TextView removeItem, @NonNull TextView saveForLater,
      @NonNull View saveForLaterDivisor, @NonNull TextView sizeText,
      @NonNull TextView unavailableTitle) {
    this.rootView = rootView;
    this.brandPicture = brandPicture;
    this.colorText = colorText;
    this.continueButton = continueButton;
    this.itemPicture = itemPicture;
    this.priceText = priceText;
    this.productTitle = productTitle;
    this.qtyText = qtyText;
    this.removeItem = removeItem;
    this.saveForLater = saveForLater;
    this.saveForLaterDivisor = saveForLaterDivisor;
    this.sizeText = sizeText;
    this.unavailableTitle = unavailableTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutOfStockItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutOfStockItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root for bind rather
    // than the parent; a given parent only supplies matching layout params, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.out_of_stock_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutOfStockItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, and
    // only a full run reaches the return inside. For example, if both the color text and the
    // quantity text are absent, the break happens at the color text check, so the message names
    // only that id.
    missingId: {
      id = R.id.out_of_stock_brand_picture;
      // Each result is cast to the field's widget type, so a view with the right id but another
      // class fails with ClassCastException instead of the missing-view error.
      ImageView brandPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (brandPicture == null) {
        break missingId;
      }

      id = R.id.out_of_stock_color_text;
      TextView colorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }

      id = R.id.out_of_stock_continue_button;
      MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.out_of_stock_item_container;
      ConstraintLayout itemContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.out_of_stock_item_picture;
      ImageView itemPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemPicture == null) {
        break missingId;
      }

      id = R.id.out_of_stock_item_vertical_separator_guide;
      Guideline separatorGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (separatorGuide == null) {
        break missingId;
      }

      id = R.id.out_of_stock_price_text;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.out_of_stock_product_content;
      LinearLayoutCompat productContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (productContent == null) {
        break missingId;
      }

      id = R.id.out_of_stock_product_title;
      TextView productTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.out_of_stock_qty_text;
      AppCompatTextView qtyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (qtyText == null) {
        break missingId;
      }

      id = R.id.out_of_stock_remove_item;
      TextView removeItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (removeItem == null) {
        break missingId;
      }

      id = R.id.out_of_stock_save_for_later;
      TextView saveForLater = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveForLater == null) {
        break missingId;
      }

      id = R.id.out_of_stock_save_for_later_divisor;
      View saveForLaterDivisor = ViewBindings.findChildViewById(rootView, id);
      if (saveForLaterDivisor == null) {
        break missingId;
      }

      id = R.id.out_of_stock_size_text;
      TextView sizeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.out_of_stock_unavailable_title;
      TextView unavailableTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unavailableTitle == null) {
        break missingId;
      }

      // The root itself is cast here, so binding a view that is not a ConstraintLayout fails only
      // after every child was found.
      return new OutOfStockItemLayoutBinding((ConstraintLayout) rootView, brandPicture, colorText,
          continueButton, itemContainer, itemPicture, separatorGuide, priceText, productContent,
          productTitle, qtyText, removeItem, saveForLater, saveForLaterDivisor, sizeText,
          unavailableTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message; the
    // NullPointerException signals an incomplete layout, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
