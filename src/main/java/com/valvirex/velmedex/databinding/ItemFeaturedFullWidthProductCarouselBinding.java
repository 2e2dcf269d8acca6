/*
 * Gives typed access to a layout rooted in a ConstraintLayout that contains one RecyclerView for
 * products. Inflation goes through inflate, which creates the tree detached, adds it to the parent
 * only on request, and ends in bind. bind finds the RecyclerView by id and either returns a
 * binding with both references set or throws a NullPointerException naming the id it could not
 * find.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of item_featured_full_width_product_carousel.
 */
public final class ItemFeaturedFullWidthProductCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerProducts;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ItemFeaturedFullWidthProductCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerProducts) {
    this.rootView = rootView;
    this.recyclerProducts = recyclerProducts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedFullWidthProductCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedFullWidthProductCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; with attachToParent true
    // a non-null parent is required for the addView call.
    View root = inflater.inflate(R.layout.item_featured_full_width_product_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedFullWidthProductCarouselBinding bind(@NonNull View rootView) {
    // The labelled block lets a failed lookup break out with id still set, so the code after the
    // block can report which view was absent.
    int id;
    missingId: {
      id = R.id.recycler_products;
      RecyclerView recyclerProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProducts == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemFeaturedFullWidthProductCarouselBinding((ConstraintLayout) rootView, recyclerProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
