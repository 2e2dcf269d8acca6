/*
 * Gives typed access to a layout rooted in a ConstraintLayout that holds an inner
 * ConstraintLayout, a title TextView and a RecyclerView. inflate builds the tree detached,
 * optionally adds it to a parent, and passes the root to bind. bind looks the three children up by
 * id in order and stops at the first one it cannot find. It then throws a NullPointerException
 * carrying that id's resource name, so a returned binding always holds non-null views.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of item_featured_product_recommendations.
 */
public final class ItemFeaturedProductRecommendationsBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by id background; it is a different view from rootView even
   * though both have the same type.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout background;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Private; bind supplies every argument after checking each for null.
   */
  private ItemFeaturedProductRecommendationsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout background, @NonNull android.widget.TextView textTitle, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.background = background;
    this.textTitle = textTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the root detached during inflation; the addView below attaches it
    // when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_featured_product_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedProductRecommendationsBinding bind(@NonNull View rootView) {
    // Lookups run background, then text_title, then recycler_view; id is updated before each, so a
    // layout lacking text_title reports text_title and the RecyclerView is never searched.
    int id;
    missingId: {
      id = R.id.background;
      androidx.constraintlayout.widget.ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.text_title;
      android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemFeaturedProductRecommendationsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, background, textTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
