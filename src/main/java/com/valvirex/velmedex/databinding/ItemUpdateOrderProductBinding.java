/*
 * Binds the item_update_order_product layout, a LinearLayout root with two ImageViews and six
 * TextViews, into one object with a final field per view. inflate loads the layout and hands its
 * root to bind. bind looks up the eight children by ID in field order and stops at the first
 * absent one, throwing with that ID's resource name; otherwise it builds the instance.
 * ItemUpdateOrderBinding calls bind directly on the view it finds under product_item, so this
 * class also works as a nested binding.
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
 * Holds typed references to the views of item_update_order_product. All of them are non-null once bind returns.
 */
public final class ItemUpdateOrderProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView myBagBrandPicture;

  @NonNull
  public final ImageView myBagItemPicture;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView productIdText;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView priceText;

  private ItemUpdateOrderProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView myBagBrandPicture, @NonNull ImageView myBagItemPicture, @NonNull TextView productNameText, @NonNull TextView productIdText, @NonNull TextView colorText, @NonNull TextView sizeText, @NonNull TextView quantityText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.myBagBrandPicture = myBagBrandPicture;
    this.myBagItemPicture = myBagItemPicture;
    this.productNameText = productNameText;
    this.productIdText = productIdText;
    this.colorText = colorText;
    this.sizeText = sizeText;
    this.quantityText = quantityText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ width, height and margin attributes are not turned into
    // layout params. Use the three-argument overload when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than the parent, so bind receives
    // the view it expects.
    View root = inflater.inflate(R.layout.item_update_order_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateOrderProductBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.my_bag_brand_picture;
      // findChildViewById searches each child of rootView and their descendants, but not rootView
      // itself, so an ID set on the root counts as missing. If an ID is duplicated, the match
      // under the earliest child wins.
      ImageView myBagBrandPicture = ViewBindings.findChildViewById(rootView, id);
      if (myBagBrandPicture == null) {
        break missingId;
      }

      id = R.id.my_bag_item_picture;
      ImageView myBagItemPicture = ViewBindings.findChildViewById(rootView, id);
      if (myBagItemPicture == null) {
        break missingId;
      }

      id = R.id.product_name_text;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.product_id_text;
      TextView productIdText = ViewBindings.findChildViewById(rootView, id);
      if (productIdText == null) {
        break missingId;
      }

      id = R.id.color_text;
      TextView colorText = ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }

      id = R.id.size_text;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.quantity_text;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The cast assumes rootView is a LinearLayout. Any other root type throws
      // ClassCastException, even after all eight lookups have passed.
      return new ItemUpdateOrderProductBinding((LinearLayout) rootView, myBagBrandPicture, myBagItemPicture, productNameText, productIdText, colorText, sizeText, quantityText, priceText);
    }
    // Example: if only size_text is absent, the six earlier lookups succeed and id was last set to
    // R.id.size_text, so the message names that entry. The views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
