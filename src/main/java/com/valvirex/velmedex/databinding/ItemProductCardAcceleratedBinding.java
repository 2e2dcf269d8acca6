/*
 * Binds item_product_card_accelerated to a FrameLayout root with a product image, a brand logo
 * image and a quantity text. inflate builds the layout and calls bind, which checks all three
 * views and throws on the first one missing.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.mobile.gap.R;

/**
 * Holds the views of item_product_card_accelerated: a product thumbnail on the one-page review (image, brand logo, quantity badge).
 */
public final class ItemProductCardAcceleratedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final TextView tvQuantity;

  private ItemProductCardAcceleratedBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivProduct, @NonNull ImageView ivBrandLogo, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.ivBrandLogo = ivBrandLogo;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCardAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCardAcceleratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured after inflation via addView, so passing true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_product_card_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCardAcceleratedBinding bind(@NonNull View rootView) {
    // findViewById on the root also matches the root itself if its id equals the requested one.
    ImageView ivProduct = rootView.findViewById(R.id.iv_product);
    if (ivProduct == null) {
      // The id name is a literal in the message, so it must be kept in step with the layout id by
      // hand.
      throw new NullPointerException("Missing required view with ID: iv_product");
    }
    ImageView ivBrandLogo = rootView.findViewById(R.id.iv_brand_logo);
    if (ivBrandLogo == null) {
      throw new NullPointerException("Missing required view with ID: iv_brand_logo");
    }
    TextView tvQuantity = rootView.findViewById(R.id.tv_quantity);
    if (tvQuantity == null) {
      throw new NullPointerException("Missing required view with ID: tv_quantity");
    }
    // Casting requires the layout root to be a FrameLayout; any other type throws
    // ClassCastException.
    return new ItemProductCardAcceleratedBinding((FrameLayout) rootView, ivProduct, ivBrandLogo, tvQuantity);
  }
}
