/*
 * Exposes the item_review_shipping_accelerated layout: a LinearLayout root with one TextView and
 * two RecyclerViews. bind finds the three children with findViewById in a fixed order. At the
 * first one missing, it throws NullPointerException with a hard-coded id name. The inflate
 * overloads create the tree and finish in bind.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valvirex.mobile.gap.R;

/**
 * Holds the views of item_review_shipping_accelerated: a shipment on the one-page review (title, product thumbnails, shipping speeds).
 */
public final class ItemReviewShippingAcceleratedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvShippingMethodTitle;

  /**
   * The binding only holds the RecyclerViews; nothing here sets a layout manager or adapter on
   * either.
   */
  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final RecyclerView rvShippingMethods;

  private ItemReviewShippingAcceleratedBinding(@NonNull LinearLayout rootView, @NonNull TextView tvShippingMethodTitle, @NonNull RecyclerView rvProducts, @NonNull RecyclerView rvShippingMethods) {
    this.rootView = rootView;
    this.tvShippingMethodTitle = tvShippingMethodTitle;
    this.rvProducts = rvProducts;
    this.rvShippingMethods = rvShippingMethods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewShippingAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewShippingAcceleratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; if attachToParent is
    // true, parent has to be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_review_shipping_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewShippingAcceleratedBinding bind(@NonNull View rootView) {
    // findViewById searches the whole tree from rootView, including rootView itself, and returns
    // the first view with that id.
    TextView tvShippingMethodTitle = rootView.findViewById(R.id.tv_shipping_method_title);
    if (tvShippingMethodTitle == null) {
      throw new NullPointerException("Missing required view with ID: tv_shipping_method_title");
    }
    RecyclerView rvProducts = rootView.findViewById(R.id.rv_products);
    if (rvProducts == null) {
      throw new NullPointerException("Missing required view with ID: rv_products");
    }
    RecyclerView rvShippingMethods = rootView.findViewById(R.id.rv_shipping_methods);
    if (rvShippingMethods == null) {
      throw new NullPointerException("Missing required view with ID: rv_shipping_methods");
    }
    // Only reached after all three checks pass; the cast fails if the root is not a LinearLayout.
    return new ItemReviewShippingAcceleratedBinding((LinearLayout) rootView, tvShippingMethodTitle, rvProducts, rvShippingMethods);
  }
}
