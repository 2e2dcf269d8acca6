/*
 * Binds the item_my_orders_history_image layout, a FrameLayout root holding one ImageView and two
 * TextViews. Either inflate overload inflates the layout and hands it to bind. bind looks up
 * image_product_image, tv_product_count and tv_unavailable_count in that order and throws at the
 * first absent one with its resource name. On success it returns a holder whose four final
 * references never change.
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
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_my_orders_history_image. All of them are non-null once bind
 * returns.
 */
public final class ItemMyOrdersHistoryImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageProductImage;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvUnavailableCount;

  /**
   * The two TextView parameters share a type, so only the argument order in bind keeps
   * tvProductCount and tvUnavailableCount from being swapped.
   */
  private ItemMyOrdersHistoryImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageProductImage, @NonNull TextView tvProductCount, @NonNull TextView tvUnavailableCount) {
    this.rootView = rootView;
    this.imageProductImage = imageProductImage;
    this.tvProductCount = tvProductCount;
    this.tvUnavailableCount = tvUnavailableCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersHistoryImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are resolved against a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersHistoryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.item_my_orders_history_image, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, as addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersHistoryImageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // If only tv_unavailable_count is absent, the first two lookups succeed, id ends as
    // R.id.tv_unavailable_count, and that name appears in the exception.
    missingId: {
      id = R.id.image_product_image;
      ImageView imageProductImage = ViewBindings.findChildViewById(rootView, id);
      if (imageProductImage == null) {
        break missingId;
      }

      id = R.id.tv_product_count;
      TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }

      id = R.id.tv_unavailable_count;
      TextView tvUnavailableCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailableCount == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three children were found, so a root of another
      // type fails here with ClassCastException.
      return new ItemMyOrdersHistoryImageBinding((FrameLayout) rootView, imageProductImage, tvProductCount, tvUnavailableCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
