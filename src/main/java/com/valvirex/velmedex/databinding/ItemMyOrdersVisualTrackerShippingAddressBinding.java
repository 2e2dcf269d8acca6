/*
 * Turns the item_my_orders_visual_tracker_shipping_address layout into a typed holder of its
 * LinearLayout root and three TextViews. inflate builds the tree from the layout resource,
 * attaches it to the parent only on request, and passes it to bind. bind looks up the three text
 * views in order and either returns the binding or throws, naming the first missing id. The fields
 * are final, so one binding stays tied to one view tree.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_my_orders_visual_tracker_shipping_address. All of them are non-null once bind
 * returns.
 */
public final class ItemMyOrdersVisualTrackerShippingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textFullName;

  @NonNull
  public final TextView textAddressFirstLine;

  @NonNull
  public final TextView textAddressSecondLine;

  private ItemMyOrdersVisualTrackerShippingAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView textFullName, @NonNull TextView textAddressFirstLine, @NonNull TextView textAddressSecondLine) {
    this.rootView = rootView;
    this.textFullName = textFullName;
    this.textAddressFirstLine = textAddressFirstLine;
    this.textAddressSecondLine = textAddressSecondLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for inflating with no parent and no attachment; the caller is then
    // responsible for placing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_orders_visual_tracker_shipping_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerShippingAddressBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Each lookup writes id before searching. Whichever check breaks out therefore leaves id
    // pointing at the view that failed, which is all the code after the block needs.
    missingId: {
      id = R.id.text_full_name;
      TextView textFullName = ViewBindings.findChildViewById(rootView, id);
      if (textFullName == null) {
        break missingId;
      }

      id = R.id.text_address_first_line;
      TextView textAddressFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (textAddressFirstLine == null) {
        break missingId;
      }

      id = R.id.text_address_second_line;
      TextView textAddressSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (textAddressSecondLine == null) {
        break missingId;
      }

      return new ItemMyOrdersVisualTrackerShippingAddressBinding((LinearLayout) rootView, textFullName, textAddressFirstLine, textAddressSecondLine);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // the layout's id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
