/*
 * Wraps the item_update_order layout, a LinearLayout root holding a nested product row, a radio
 * group and two radio buttons, in one object with a field per view. Both inflate overloads lead to
 * bind. bind looks up each child by ID in a fixed order and binds the product row through
 * ItemUpdateOrderProductBinding.bind. It then either builds the instance or throws a
 * NullPointerException that names the first missing ID.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_update_order. All of them are non-null once bind returns.
 */
public final class ItemUpdateOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemUpdateOrderProductBinding productItem;

  @NonNull
  public final RadioGroup updateOptions;

  @NonNull
  public final RadioButton shipToAddressOption;

  @NonNull
  public final RadioButton cancelItemOption;

  private ItemUpdateOrderBinding(@NonNull LinearLayout rootView, @NonNull ItemUpdateOrderProductBinding productItem, @NonNull RadioGroup updateOptions, @NonNull RadioButton shipToAddressOption, @NonNull RadioButton cancelItemOption) {
    this.rootView = rootView;
    this.productItem = productItem;
    this.updateOptions = updateOptions;
    this.shipToAddressOption = shipToAddressOption;
    this.cancelItemOption = cancelItemOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind needs. The parent still supplies layout params, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.item_update_order, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateOrderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.product_item;
      View productItemView = ViewBindings.findChildViewById(rootView, id);
      if (productItemView == null) {
        break missingId;
      }
      // This runs before the radio lookups, so a view missing inside the product row is reported
      // first, by the nested bind and with its own ID. The found view must also be a LinearLayout,
      // or the nested cast fails.
      ItemUpdateOrderProductBinding productItem = ItemUpdateOrderProductBinding.bind(productItemView);

      id = R.id.update_options;
      RadioGroup updateOptions = ViewBindings.findChildViewById(rootView, id);
      if (updateOptions == null) {
        break missingId;
      }

      id = R.id.ship_to_address_option;
      RadioButton shipToAddressOption = ViewBindings.findChildViewById(rootView, id);
      if (shipToAddressOption == null) {
        break missingId;
      }

      id = R.id.cancel_item_option;
      RadioButton cancelItemOption = ViewBindings.findChildViewById(rootView, id);
      if (cancelItemOption == null) {
        break missingId;
      }

      return new ItemUpdateOrderBinding((LinearLayout) rootView, productItem, updateOptions, shipToAddressOption, cancelItemOption);
    }
    // id still holds the last ID tried. If update_options was absent, the message reads "Missing
    // required view with ID: <package>:id/update_options".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
