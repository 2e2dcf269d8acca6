/*
 * Binds item_pickup_accelerated_location to a LinearLayout root with three text views and a
 * RecyclerView, each a non-null field. inflate builds the layout and passes it to bind. bind
 * checks the four views one by one and throws on the first one missing, before constructing the
 * binding.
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
 * Holds the views of item_pickup_accelerated_location: a pickup store on the one-page review (store type, address, item count, product thumbnails).
 */
public final class ItemPickupAcceleratedLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStoreType;

  @NonNull
  public final TextView tvStoreText;

  @NonNull
  public final TextView tvProductsText;

  @NonNull
  public final RecyclerView rvImageProductsContainer;

  private ItemPickupAcceleratedLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStoreType, @NonNull TextView tvStoreText, @NonNull TextView tvProductsText, @NonNull RecyclerView rvImageProductsContainer) {
    this.rootView = rootView;
    this.tvStoreType = tvStoreType;
    this.tvStoreText = tvStoreText;
    this.tvProductsText = tvProductsText;
    this.rvImageProductsContainer = rvImageProductsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickupAcceleratedLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickupAcceleratedLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never does the attaching; when attachToParent is true the view is added
    // afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pickup_accelerated_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickupAcceleratedLocationBinding bind(@NonNull View rootView) {
    // Uses View.findViewById, which also matches rootView itself when its id is equal, unlike the
    // child-only ViewBindings.findChildViewById search used by other bindings here.
    TextView tvStoreType = rootView.findViewById(R.id.tv_store_type);
    if (tvStoreType == null) {
      // The view name is written into the message as a literal, so renaming the id in the layout
      // also means editing this string by hand.
      throw new NullPointerException("Missing required view with ID: tv_store_type");
    }
    TextView tvStoreText = rootView.findViewById(R.id.tv_store_text);
    if (tvStoreText == null) {
      throw new NullPointerException("Missing required view with ID: tv_store_text");
    }
    TextView tvProductsText = rootView.findViewById(R.id.tv_products_text);
    if (tvProductsText == null) {
      throw new NullPointerException("Missing required view with ID: tv_products_text");
    }
    // The binding sets no adapter or layout manager on the RecyclerView; it only hands back the
    // reference.
    RecyclerView rvImageProductsContainer = rootView.findViewById(R.id.rv_image_products_container);
    if (rvImageProductsContainer == null) {
      throw new NullPointerException("Missing required view with ID: rv_image_products_container");
    }
    // The cast fails with ClassCastException if the layout root is not a LinearLayout.
    return new ItemPickupAcceleratedLocationBinding((LinearLayout) rootView, tvStoreType, tvStoreText, tvProductsText, rvImageProductsContainer);
  }
}
