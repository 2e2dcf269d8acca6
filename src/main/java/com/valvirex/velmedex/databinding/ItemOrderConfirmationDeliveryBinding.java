/*
 * Binds the item_order_confirmation_delivery layout, exposing a ConstraintLayout root and four
 * plain TextViews for delivery speed, shipping address, shipping city and shipping username. bind
 * resolves five ids, the email legend first, and the legend must exist even though only the other
 * four are kept as fields. Callers reach bind either through inflate or directly on a tree they
 * already hold.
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

public final class ItemOrderConfirmationDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deliverySpeed;

  @NonNull
  public final TextView shippingAddress;

  @NonNull
  public final TextView shippingCity;

  @NonNull
  public final TextView shippingUsername;

  private ItemOrderConfirmationDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emailLegend, @NonNull TextView deliverySpeed,
      @NonNull TextView shippingAddress, @NonNull TextView shippingCity,
      @NonNull TextView shippingUsername) {
    this.rootView = rootView;
    this.deliverySpeed = deliverySpeed;
    this.shippingAddress = shippingAddress;
    this.shippingCity = shippingCity;
    this.shippingUsername = shippingUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderConfirmationDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload suits views that are later placed by hand, since the root is neither attached
    // nor sized for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderConfirmationDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here; attachment is the separate step below and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_order_confirmation_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderConfirmationDeliveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The email legend is checked first, so a layout missing both it and any later view reports
      // textview_order_confirm_delivery_email_legend.
      id = R.id.textview_order_confirm_delivery_email_legend;
      TextView emailLegend = ViewBindings.findChildViewById(rootView, id);
      if (emailLegend == null) {
        break missingId;
      }

      id = R.id.textview_order_confirm_delivery_speed;
      // Typing the result as TextView lets the layout use any TextView subclass under this id,
      // such as an AppCompatTextView or MaterialTextView.
      TextView deliverySpeed = ViewBindings.findChildViewById(rootView, id);
      if (deliverySpeed == null) {
        break missingId;
      }

      id = R.id.textview_order_confirm_shipping_address;
      TextView shippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddress == null) {
        break missingId;
      }

      id = R.id.textview_order_confirm_shipping_city;
      TextView shippingCity = ViewBindings.findChildViewById(rootView, id);
      if (shippingCity == null) {
        break missingId;
      }

      id = R.id.textview_order_confirm_shipping_username;
      TextView shippingUsername = ViewBindings.findChildViewById(rootView, id);
      if (shippingUsername == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; all five share the TextView type,
      // so a swap would compile and put views in the wrong fields.
      return new ItemOrderConfirmationDeliveryBinding((ConstraintLayout) rootView, emailLegend,
          deliverySpeed, shippingAddress, shippingCity, shippingUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
