/*
 * Binds the item_my_orders_tracking_info layout, keeping its ConstraintLayout root and four text
 * views for order status, subtitle, title and tracking service and number. inflate produces the
 * tree and passes it to bind; bind resolves the four ids in declaration order and builds the
 * binding only when every one is present, otherwise it throws NullPointerException naming the
 * first missing id.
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

public final class ItemMyOrdersTrackingInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textOrderStatus;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textTrackingServiceAndNumber;

  private ItemMyOrdersTrackingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textOrderStatus, @NonNull AppCompatTextView textSubtitle,
      @NonNull AppCompatTextView textTitle,
      @NonNull AppCompatTextView textTrackingServiceAndNumber) {
    this.rootView = rootView;
    this.textOrderStatus = textOrderStatus;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.textTrackingServiceAndNumber = textTrackingServiceAndNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersTrackingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is detached and its layout params come from the layout file
    // alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersTrackingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView, so the inflater always returns
    // the item root; passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_my_orders_tracking_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersTrackingInfoBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported when several are missing: status, then
    // subtitle, then title, then tracking service and number.
    missingId: {
      id = R.id.text_order_status;
      AppCompatTextView textOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (textOrderStatus == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      // text_title is an app-wide id also used by other item layouts; the lookup is scoped to
      // rootView, so matching views in other inflated items do not interfere.
      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_tracking_service_and_number;
      AppCompatTextView textTrackingServiceAndNumber = ViewBindings.findChildViewById(rootView, id);
      if (textTrackingServiceAndNumber == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemMyOrdersTrackingInfoBinding((ConstraintLayout) rootView, textOrderStatus,
          textSubtitle, textTitle, textTrackingServiceAndNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
