/*
 * Binds item_shipping_accelerated_address to one immutable holder. The ConstraintLayout root has
 * seven required children: an edit MaterialButton, a nested ConstraintLayout container, four text
 * views and an indicator image. inflate creates the tree and calls bind, which searches the IDs in
 * declaration order and throws on the first absent one, so every public field is non-null on any
 * returned instance.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of item_shipping_accelerated_address.
 */
public final class ItemShippingAcceleratedAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonEdit;

  /**
   * Shares the root's type but is a distinct child found by ID. A layout where the root itself
   * carried container_ups would not satisfy the lookup, because findChildViewById searches only
   * below the root.
   */
  @NonNull
  public final ConstraintLayout containerUps;

  @NonNull
  public final TextView tvPersonName;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCityAndZipCode;

  @NonNull
  public final ImageView upsIndicator;

  @NonNull
  public final TextView tvUpsMessage;

  private ItemShippingAcceleratedAddressBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonEdit, @NonNull ConstraintLayout containerUps, @NonNull TextView tvPersonName, @NonNull TextView tvAddress, @NonNull TextView tvCityAndZipCode, @NonNull ImageView upsIndicator, @NonNull TextView tvUpsMessage) {
    this.rootView = rootView;
    this.buttonEdit = buttonEdit;
    this.containerUps = containerUps;
    this.tvPersonName = tvPersonName;
    this.tvAddress = tvAddress;
    this.tvCityAndZipCode = tvCityAndZipCode;
    this.upsIndicator = upsIndicator;
    this.tvUpsMessage = tvUpsMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingAcceleratedAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingAcceleratedAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached but with parent lets the root pick up layout params suited to parent. The
    // returned view is then the ConstraintLayout itself, which bind requires.
    View root = inflater.inflate(R.layout.item_shipping_accelerated_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingAcceleratedAddressBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so it names the view under test. When a break occurs it still
    // holds that ID.
    int id;
    missingId: {
      id = R.id.button_edit;
      MaterialButton buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.container_ups;
      ConstraintLayout containerUps = ViewBindings.findChildViewById(rootView, id);
      if (containerUps == null) {
        break missingId;
      }

      id = R.id.tv_person_name;
      TextView tvPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_city_and_zip_code;
      TextView tvCityAndZipCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCityAndZipCode == null) {
        break missingId;
      }

      id = R.id.ups_indicator;
      ImageView upsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (upsIndicator == null) {
        break missingId;
      }

      id = R.id.tv_ups_message;
      TextView tvUpsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUpsMessage == null) {
        break missingId;
      }

      // Example: if tv_address is missing, the three lookups before it succeeded, the three after
      // it are skipped, and the message names tv_address. The root cast runs only after all seven
      // succeed.
      return new ItemShippingAcceleratedAddressBinding((ConstraintLayout) rootView, buttonEdit, containerUps, tvPersonName, tvAddress, tvCityAndZipCode, upsIndicator, tvUpsMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
