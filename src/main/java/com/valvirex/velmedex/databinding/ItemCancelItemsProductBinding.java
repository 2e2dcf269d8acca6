/*
 * Binds the product block of a cancel row: a LinearLayout root with two ImageViews and seven
 * TextViews. It can be inflated on its own, but ItemCancelItemsBinding reaches it by passing an
 * already inflated child view to bind. bind checks the nine ids in the order of the field
 * declarations and stops at the first gap. The error message therefore names that id, and views
 * checked later are not reported.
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
 * Holds typed references to the views of item_cancel_items_product (a cancel row's product), under the names CancelItemViewHolder reads: c brand logo, l product image, q name, z product id, d colour, y size, r quantity, n price, h discounted price.
 */
public final class ItemCancelItemsProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView l;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView z;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView y;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView h;

  private ItemCancelItemsProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView c, @NonNull ImageView l, @NonNull TextView q, @NonNull TextView z, @NonNull TextView d, @NonNull TextView y, @NonNull TextView r, @NonNull TextView n, @NonNull TextView h) {
    this.rootView = rootView;
    this.c = c;
    this.l = l;
    this.q = q;
    this.z = z;
    this.d = d;
    this.y = y;
    this.r = r;
    this.n = n;
    this.h = h;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelItemsProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelItemsProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout params but attaches only through the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cancel_items_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelItemsProductBinding bind(@NonNull View rootView) {
    // Tracks the id under test. After a break, the resource name lookup below reports it.
    int id;
    missingId: {
      // The brand image is checked first. For example, with both image_cancel_brand and
      // text_cancel_product_price missing, the exception names only image_cancel_brand.
      id = R.id.image_cancel_brand;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.image_cancel_product;
      ImageView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.text_cancel_product_name;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.text_cancel_product_id;
      TextView z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) {
        break missingId;
      }

      id = R.id.text_cancel_product_color;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.text_cancel_product_size;
      TextView y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      id = R.id.text_cancel_product_quantity;
      TextView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.text_cancel_product_price;
      TextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      // Last check. Passing it means all nine children exist, so the constructor receives no null.
      id = R.id.text_cancel_product_discounted_price;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; a different root type throws ClassCastException.
      return new ItemCancelItemsProductBinding((LinearLayout) rootView, c, l, q, z, d, y, r, n, h);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
