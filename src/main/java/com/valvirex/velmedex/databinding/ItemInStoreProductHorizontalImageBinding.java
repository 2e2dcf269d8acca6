/*
 * Binds a FrameLayout root holding one required product image. Both inflate overloads end in bind.
 * bind either returns a binding with a non-null imageProduct or throws a NullPointerException
 * built from the resource name of the missing ID.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of item_in_store_product_horizontal_image.
 */
public final class ItemInStoreProductHorizontalImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageProduct;

  private ItemInStoreProductHorizontalImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageProduct) {
    this.rootView = rootView;
    this.imageProduct = imageProduct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInStoreProductHorizontalImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInStoreProductHorizontalImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is used only for layout params here. Attaching is left to the addView call that
    // follows.
    View root = inflater.inflate(R.layout.item_in_store_product_horizontal_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInStoreProductHorizontalImageBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.image_product;
      // ViewBindings.findChildViewById searches only the root's descendants and returns null when
      // nothing matches.
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      return new ItemInStoreProductHorizontalImageBinding((FrameLayout) rootView, imageProduct);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
