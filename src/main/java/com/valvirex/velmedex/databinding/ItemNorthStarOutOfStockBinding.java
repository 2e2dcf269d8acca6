/*
 * Binds item_north_star_out_of_stock, a ConstraintLayout with twelve required children: three
 * ImageViews, seven TextViews, a RecyclerView and a Button. Both inflate overloads funnel into
 * bind. bind resolves the children in declaration order and returns a binding only when all twelve
 * exist; otherwise it throws with the name of the first missing id. The binding holds references
 * only, and callers fill the views through its public final fields.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_north_star_out_of_stock. All of them are non-null once bind returns.
 */
public final class ItemNorthStarOutOfStockBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout. getRoot returns that type and bind casts to it, so the layout's
   * root element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final ImageView buttonThreeDots;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSizeAndColor;

  @NonNull
  public final TextView tvSellerText;

  @NonNull
  public final TextView tvPriceStrikethrough;

  @NonNull
  public final TextView tvPriceNormal;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Like the other children, it is only looked up; this class gives the RecyclerView no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView rvProductNotifications;

  /**
   * btnShopSimilar is the only Button. If the view under btn_shop_similar is another type, the
   * lookup fails with ClassCastException rather than the missing-view error, because the cast
   * happens at the assignment.
   */
  @NonNull
  public final Button btnShopSimilar;

  @NonNull
  public final TextView textSaveForLater;

  /**
   * Parameter order follows the field declarations and bind's lookups. Several TextView parameters
   * sit side by side, so a swapped pair compiles but binds fields to the wrong views.
   */
  private ItemNorthStarOutOfStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProductImage,
      @NonNull ImageView ivBrandLogo,
      @NonNull ImageView buttonThreeDots,
      @NonNull TextView tvProductName,
      @NonNull TextView tvSizeAndColor,
      @NonNull TextView tvSellerText,
      @NonNull TextView tvPriceStrikethrough,
      @NonNull TextView tvPriceNormal,
      @NonNull TextView tvTotalPrice,
      @NonNull RecyclerView rvProductNotifications,
      @NonNull Button btnShopSimilar,
      @NonNull TextView textSaveForLater) {
    this.rootView = rootView;
    this.ivProductImage = ivProductImage;
    this.ivBrandLogo = ivBrandLogo;
    this.buttonThreeDots = buttonThreeDots;
    this.tvProductName = tvProductName;
    this.tvSizeAndColor = tvSizeAndColor;
    this.tvSellerText = tvSellerText;
    this.tvPriceStrikethrough = tvPriceStrikethrough;
    this.tvPriceNormal = tvPriceNormal;
    this.tvTotalPrice = tvTotalPrice;
    this.rvProductNotifications = rvProductNotifications;
    this.btnShopSimilar = btnShopSimilar;
    this.textSaveForLater = textSaveForLater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNorthStarOutOfStockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_width and layout_height attributes produce no layout
    // params at inflation time; whoever adds the root must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNorthStarOutOfStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent so it can build the root's layout params, but it returns the
    // root itself because attachment is false here. addView then attaches only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_north_star_out_of_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNorthStarOutOfStockBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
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

      id = R.id.button_three_dots;
      ImageView buttonThreeDots = ViewBindings.findChildViewById(rootView, id);
      if (buttonThreeDots == null) {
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

      id = R.id.tv_seller_text;
      TextView tvSellerText = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerText == null) {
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

      id = R.id.rv_product_notifications;
      RecyclerView rvProductNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvProductNotifications == null) {
        break missingId;
      }

      id = R.id.btn_shop_similar;
      Button btnShopSimilar = ViewBindings.findChildViewById(rootView, id);
      if (btnShopSimilar == null) {
        break missingId;
      }

      id = R.id.text_save_for_later;
      TextView textSaveForLater = ViewBindings.findChildViewById(rootView, id);
      if (textSaveForLater == null) {
        break missingId;
      }

      // Reached only when none of the twelve lookups broke out.
      return new ItemNorthStarOutOfStockBinding((ConstraintLayout) rootView, ivProductImage, ivBrandLogo, buttonThreeDots, tvProductName, tvSizeAndColor, tvSellerText, tvPriceStrikethrough, tvPriceNormal, tvTotalPrice, rvProductNotifications, btnShopSimilar, textSaveForLater);
    }
    // If several children are missing, id holds the first in lookup order. With tv_price_normal
    // and text_save_for_later both absent, the message names tv_price_normal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
