/*
 * Binds a shipping section: a header TextView and a RecyclerView for its products, both under a
 * LinearLayout root. bind checks the header first, then the list, and builds the binding only when
 * both exist. Otherwise it throws with the resource name of the first one missing.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * Typed view references for item_north_star_shipping_section, a shipping section of the bag: banner text and its product cards.
 */
public final class ItemNorthStarShippingSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtNorthStarShippingHeader;

  /**
   * No adapter or layout manager is attached to this list by this class.
   */
  @NonNull
  public final RecyclerView rvShippingProductsList;

  private ItemNorthStarShippingSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView txtNorthStarShippingHeader, @NonNull RecyclerView rvShippingProductsList) {
    this.rootView = rootView;
    this.txtNorthStarShippingHeader = txtNorthStarShippingHeader;
    this.rvShippingProductsList = rvShippingProductsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNorthStarShippingSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNorthStarShippingSectionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root LayoutParams from that parent but
    // returns the root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.item_north_star_shipping_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNorthStarShippingSectionBinding bind(@NonNull View rootView) {
    int id;
    // If both views were absent, only txt_north_star_shipping_header would be reported, since the
    // block exits at the first failed check.
    missingId: {
      id = R.id.txt_north_star_shipping_header;
      TextView txtNorthStarShippingHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtNorthStarShippingHeader == null) {
        break missingId;
      }

      id = R.id.rv_shipping_products_list;
      RecyclerView rvShippingProductsList = ViewBindings.findChildViewById(rootView, id);
      if (rvShippingProductsList == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the layout root is another type.
      return new ItemNorthStarShippingSectionBinding((LinearLayout) rootView, txtNorthStarShippingHeader, rvShippingProductsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
