/*
 * Wraps one purchase history carousel card. inflate builds account_purchase_history_carousel_item,
 * and bind collects the product image, three order text views and the track order button under the
 * MaterialCardView root. Every lookup must succeed before the instance is built, so code holding
 * the binding can set text, images and click listeners without null checks. The instance keeps no
 * state beyond these final references.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of account_purchase_history_carousel_item. All of them are non-null once bind
 * returns.
 */
public final class AccountPurchaseHistoryCarouselItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderQuantity;

  @NonNull
  public final TextView orderPurchasedDate;

  @NonNull
  public final Button buttonTrackOrder;

  /**
   * Three parameters share the TextView type, so swapping orderStatus, orderQuantity or
   * orderPurchasedDate in the call from bind would still compile and put text in the wrong view.
   */
  private AccountPurchaseHistoryCarouselItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView productImage, @NonNull TextView orderStatus, @NonNull TextView orderQuantity, @NonNull TextView orderPurchasedDate, @NonNull Button buttonTrackOrder) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.orderStatus = orderStatus;
    this.orderQuantity = orderQuantity;
    this.orderPurchasedDate = orderPurchasedDate;
    this.buttonTrackOrder = buttonTrackOrder;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountPurchaseHistoryCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountPurchaseHistoryCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated card rather than parent; when asked, the card is
    // attached with addView instead.
    View root = inflater.inflate(R.layout.account_purchase_history_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountPurchaseHistoryCarouselItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Lookups follow field order. For example, if product_image is found but order_status is not,
    // the break happens with id equal to R.id.order_status, and the last three ids are never
    // searched.
    missingId: {
      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.order_quantity;
      TextView orderQuantity = ViewBindings.findChildViewById(rootView, id);
      if (orderQuantity == null) {
        break missingId;
      }

      id = R.id.order_purchased_date;
      TextView orderPurchasedDate = ViewBindings.findChildViewById(rootView, id);
      if (orderPurchasedDate == null) {
        break missingId;
      }

      id = R.id.button_track_order;
      // The view under button_track_order must be a Button or a subclass, or the assignment fails
      // with ClassCastException.
      Button buttonTrackOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrackOrder == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new AccountPurchaseHistoryCarouselItemBinding((MaterialCardView) rootView, productImage, orderStatus, orderQuantity, orderPurchasedDate, buttonTrackOrder);
    }
    // Turns the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
