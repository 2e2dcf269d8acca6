/*
 * Inflates one product row of the visual order tracker and binds eleven children into a typed
 * holder. There are three images (product, brand logo and promo check) and eight texts (name, SKU,
 * size and color, quantity, promos and three prices). Both inflate overloads end in bind, which
 * resolves the ids in field order. bind builds the holder only when every id is found; otherwise
 * it throws, naming the first id not found.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_my_orders_visual_tracker_product. All of them are non-null once bind
 * returns.
 */
public final class ItemMyOrdersVisualTrackerProductBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageProductItem;

  @NonNull
  public final ImageView imageBrandLogo;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textSkuId;

  @NonNull
  public final TextView textSizeAndColor;

  @NonNull
  public final TextView textQuantity;

  @NonNull
  public final ImageView imagePromosGreenCheck;

  @NonNull
  public final TextView textPromos;

  @NonNull
  public final TextView textRegularPrice;

  /**
   * bind sets no paint flags or text on this view; it only locates it.
   */
  @NonNull
  public final TextView textStrikethroughPrice;

  @NonNull
  public final TextView textDiscountedPrice;

  /**
   * Twelve parameters, eight of them TextView, so a swapped argument still compiles. The call in
   * bind passes them in the same order as the fields are declared.
   */
  private ItemMyOrdersVisualTrackerProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageProductItem, @NonNull ImageView imageBrandLogo, @NonNull TextView textProductName, @NonNull TextView textSkuId, @NonNull TextView textSizeAndColor, @NonNull TextView textQuantity, @NonNull ImageView imagePromosGreenCheck, @NonNull TextView textPromos, @NonNull TextView textRegularPrice, @NonNull TextView textStrikethroughPrice, @NonNull TextView textDiscountedPrice) {
    this.rootView = rootView;
    this.imageProductItem = imageProductItem;
    this.imageBrandLogo = imageBrandLogo;
    this.textProductName = textProductName;
    this.textSkuId = textSkuId;
    this.textSizeAndColor = textSizeAndColor;
    this.textQuantity = textQuantity;
    this.imagePromosGreenCheck = imagePromosGreenCheck;
    this.textPromos = textPromos;
    this.textRegularPrice = textRegularPrice;
    this.textStrikethroughPrice = textStrikethroughPrice;
    this.textDiscountedPrice = textDiscountedPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root returns without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps inflate returning the inflated root rather than parent, which is the view
    // bind must search. addView below attaches it only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_orders_visual_tracker_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerProductBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // The eleven lookups run in field order, and id is reassigned before each. For example, with
      // text_sku_id and text_promos both absent, the break at text_sku_id leaves id holding that
      // value and text_promos is never checked.
      id = R.id.image_product_item;
      // findChildViewById searches only beneath rootView, not rootView itself. Its result is cast
      // to the declared type at assignment, so an id that points to a different widget type throws
      // ClassCastException.
      ImageView imageProductItem = ViewBindings.findChildViewById(rootView, id);
      if (imageProductItem == null) {
        break missingId;
      }

      id = R.id.image_brand_logo;
      ImageView imageBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageBrandLogo == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.text_sku_id;
      TextView textSkuId = ViewBindings.findChildViewById(rootView, id);
      if (textSkuId == null) {
        break missingId;
      }

      id = R.id.text_size_and_color;
      TextView textSizeAndColor = ViewBindings.findChildViewById(rootView, id);
      if (textSizeAndColor == null) {
        break missingId;
      }

      id = R.id.text_quantity;
      TextView textQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textQuantity == null) {
        break missingId;
      }

      id = R.id.image_promos_green_check;
      ImageView imagePromosGreenCheck = ViewBindings.findChildViewById(rootView, id);
      if (imagePromosGreenCheck == null) {
        break missingId;
      }

      id = R.id.text_promos;
      TextView textPromos = ViewBindings.findChildViewById(rootView, id);
      if (textPromos == null) {
        break missingId;
      }

      id = R.id.text_regular_price;
      TextView textRegularPrice = ViewBindings.findChildViewById(rootView, id);
      if (textRegularPrice == null) {
        break missingId;
      }

      id = R.id.text_strikethrough_price;
      TextView textStrikethroughPrice = ViewBindings.findChildViewById(rootView, id);
      if (textStrikethroughPrice == null) {
        break missingId;
      }

      id = R.id.text_discounted_price;
      TextView textDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountedPrice == null) {
        break missingId;
      }

      return new ItemMyOrdersVisualTrackerProductBinding((LinearLayout) rootView, imageProductItem, imageBrandLogo, textProductName, textSkuId, textSizeAndColor, textQuantity, imagePromosGreenCheck, textPromos, textRegularPrice, textStrikethroughPrice, textDiscountedPrice);
    }
    // Runs only after a break. getResourceName renders the stored id as "package:id/entry", which
    // ends in "id/text_sku_id" for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
