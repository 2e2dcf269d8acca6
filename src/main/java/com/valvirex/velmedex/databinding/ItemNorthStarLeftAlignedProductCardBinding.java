/*
 * Binds item_north_star_left_aligned_product_card, a LinearLayout with thirteen required children:
 * four ImageViews, eight TextViews and one RecyclerView. inflate creates the tree from the
 * resource and passes it to bind. bind resolves the children one by one in declaration order and
 * fails on the first absent id. The resulting object only holds references; filling in text and
 * images and setting up the list are left to whoever holds the binding.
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
 * Typed view references for item_north_star_left_aligned_product_card, one bag line, left-aligned price layout.
 */
public final class ItemNorthStarLeftAlignedProductCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView sizeAndColor;

  @NonNull
  public final TextView seller;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView priceStrikethrough;

  @NonNull
  public final TextView priceEach;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView tvSaving;

  @NonNull
  public final ImageView expandIcon;

  /**
   * notificationsList is a RecyclerView, so a caller must give it a layout manager and adapter
   * before it shows rows; this class sets neither.
   */
  @NonNull
  public final RecyclerView notificationsList;

  @NonNull
  public final ImageView buttonThreeDots;

  /**
   * Argument order matches both the field order and the lookup order in bind. Several parameters
   * share a type, so a swap would compile and silently point a field at the wrong view.
   */
  private ItemNorthStarLeftAlignedProductCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProductImage, @NonNull ImageView ivBrandLogo, @NonNull TextView productName, @NonNull TextView sizeAndColor, @NonNull TextView seller, @NonNull TextView tvProductCount, @NonNull TextView priceStrikethrough, @NonNull TextView priceEach, @NonNull TextView totalPrice, @NonNull TextView tvSaving, @NonNull ImageView expandIcon, @NonNull RecyclerView notificationsList, @NonNull ImageView buttonThreeDots) {
    this.rootView = rootView;
    this.ivProductImage = ivProductImage;
    this.ivBrandLogo = ivBrandLogo;
    this.productName = productName;
    this.sizeAndColor = sizeAndColor;
    this.seller = seller;
    this.tvProductCount = tvProductCount;
    this.priceStrikethrough = priceStrikethrough;
    this.priceEach = priceEach;
    this.totalPrice = totalPrice;
    this.tvSaving = tvSaving;
    this.expandIcon = expandIcon;
    this.notificationsList = notificationsList;
    this.buttonThreeDots = buttonThreeDots;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNorthStarLeftAlignedProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNorthStarLeftAlignedProductCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params for the root during inflation.
    // Attaching happens in the next step, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_north_star_left_aligned_product_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNorthStarLeftAlignedProductCardBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the child that was not found.
    int id;
    // Runs the thirteen lookups in order and breaks out at the first null. With both tv_saving and
    // expand_icon absent, the error names tv_saving, the earlier of the two.
    missingId: {
      id = R.id.iv_product_image;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.iv_brand_logo;
      ImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.size_and_color;
      TextView sizeAndColor = ViewBindings.findChildViewById(rootView, id);
      if (sizeAndColor == null) {
        break missingId;
      }

      id = R.id.seller;
      TextView seller = ViewBindings.findChildViewById(rootView, id);
      if (seller == null) {
        break missingId;
      }

      id = R.id.tv_product_count;
      TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }

      id = R.id.price_strikethrough;
      TextView priceStrikethrough = ViewBindings.findChildViewById(rootView, id);
      if (priceStrikethrough == null) {
        break missingId;
      }

      id = R.id.price_each;
      TextView priceEach = ViewBindings.findChildViewById(rootView, id);
      if (priceEach == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.tv_saving;
      TextView tvSaving = ViewBindings.findChildViewById(rootView, id);
      if (tvSaving == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.notifications_list;
      // findChildViewById takes its return type from the assignment. A view under
      // notifications_list that is not a RecyclerView therefore fails here with ClassCastException
      // rather than with the missing-view error.
      RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      id = R.id.button_three_dots;
      ImageView buttonThreeDots = ViewBindings.findChildViewById(rootView, id);
      if (buttonThreeDots == null) {
        break missingId;
      }

      // Reached only after all thirteen children were found; the root must be a LinearLayout for
      // this cast.
      return new ItemNorthStarLeftAlignedProductCardBinding((LinearLayout) rootView, ivProductImage, ivBrandLogo, productName, sizeAndColor, seller, tvProductCount, priceStrikethrough, priceEach, totalPrice, tvSaving, expandIcon, notificationsList, buttonThreeDots);
    }
    // For example, if price_each is the first missing child, id equals R.id.price_each, and
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
