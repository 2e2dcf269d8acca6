/*
 * Gives typed access to the thirteen child views of one product card under a LinearLayout root:
 * three ImageViews, nine TextViews and a nested RecyclerView. Inflation always goes through bind,
 * which resolves the views one by one in declaration order and throws as soon as one is absent. A
 * returned binding therefore always holds thirteen non-null children plus its root.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * Typed view references for item_north_star_product_card, one bag line (north star product card).
 */
public final class ItemNorthStarProductCardBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSizeAndColor;

  @NonNull
  public final TextView tvSeller;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvAppliedPromosCount;

  @NonNull
  public final TextView tvPriceStrikethrough;

  @NonNull
  public final TextView tvPriceNormal;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvSaving;

  /**
   * A nested list inside each card; no adapter or layout manager is attached to it in this class.
   */
  @NonNull
  public final RecyclerView rvNotifications;

  /**
   * Bound as an ImageView, not a Button; this class registers no click listener on it.
   */
  @NonNull
  public final ImageView buttonThreeDots;

  /**
   * Parameter order must match the call at the end of bind, where every argument has already been
   * null-checked. Many neighbouring parameters share the TextView type, so a swapped pair would
   * still compile.
   */
  private ItemNorthStarProductCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProductImage, @NonNull ImageView ivBrandLogo, @NonNull TextView tvProductName, @NonNull TextView tvSizeAndColor, @NonNull TextView tvSeller, @NonNull TextView tvProductCount, @NonNull TextView tvAppliedPromosCount, @NonNull TextView tvPriceStrikethrough, @NonNull TextView tvPriceNormal, @NonNull TextView tvTotalPrice, @NonNull TextView tvSaving, @NonNull RecyclerView rvNotifications, @NonNull ImageView buttonThreeDots) {
    this.rootView = rootView;
    this.ivProductImage = ivProductImage;
    this.ivBrandLogo = ivBrandLogo;
    this.tvProductName = tvProductName;
    this.tvSizeAndColor = tvSizeAndColor;
    this.tvSeller = tvSeller;
    this.tvProductCount = tvProductCount;
    this.tvAppliedPromosCount = tvAppliedPromosCount;
    this.tvPriceStrikethrough = tvPriceStrikethrough;
    this.tvPriceNormal = tvPriceNormal;
    this.tvTotalPrice = tvTotalPrice;
    this.tvSaving = tvSaving;
    this.rvNotifications = rvNotifications;
    this.buttonThreeDots = buttonThreeDots;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNorthStarProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height have nothing to build LayoutParams
    // from, so they are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNorthStarProductCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the card root itself. If attachToParent is true,
    // addView then attaches it, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_north_star_product_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNorthStarProductCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before looking it up, so the break leaves id naming exactly the
    // view that failed. For example, if tv_seller is missing, the four views before it were found,
    // the eight lookups after it are skipped, and the message names tv_seller.
    missingId: {
      id = R.id.iv_product_image;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, so a root carrying one of these ids would not satisfy the check.
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.iv_brand_logo;
      ImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_size_and_color;
      TextView tvSizeAndColor = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeAndColor == null) {
        break missingId;
      }

      id = R.id.tv_seller;
      TextView tvSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvSeller == null) {
        break missingId;
      }

      id = R.id.tv_product_count;
      TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }

      id = R.id.tv_applied_promos_count;
      TextView tvAppliedPromosCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAppliedPromosCount == null) {
        break missingId;
      }

      id = R.id.tv_price_strikethrough;
      TextView tvPriceStrikethrough = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceStrikethrough == null) {
        break missingId;
      }

      id = R.id.tv_price_normal;
      TextView tvPriceNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNormal == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_saving;
      TextView tvSaving = ViewBindings.findChildViewById(rootView, id);
      if (tvSaving == null) {
        break missingId;
      }

      id = R.id.rv_notifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.button_three_dots;
      ImageView buttonThreeDots = ViewBindings.findChildViewById(rootView, id);
      if (buttonThreeDots == null) {
        break missingId;
      }

      return new ItemNorthStarProductCardBinding((LinearLayout) rootView, ivProductImage, ivBrandLogo, tvProductName, tvSizeAndColor, tvSeller, tvProductCount, tvAppliedPromosCount, tvPriceStrikethrough, tvPriceNormal, tvTotalPrice, tvSaving, rvNotifications, buttonThreeDots);
    }
    // getResourceName turns the int id into its full resource name in package:id/entry form, which
    // is what the exception message shows. An id with no resource entry would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
