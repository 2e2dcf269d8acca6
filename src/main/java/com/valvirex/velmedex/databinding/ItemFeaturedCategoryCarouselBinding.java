/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding a MaterialButton and a
 * RecyclerView. Both inflate overloads build the view tree detached, add it to the parent only
 * when asked, and then hand the root to bind. bind looks up each child by id and builds the
 * immutable holder only when every lookup succeeds, so a constructed binding never holds a null
 * view.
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
import com.google.android.material.button.MaterialButton;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of item_featured_category_carousel.
 */
public final class ItemFeaturedCategoryCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnShowAll;

  @NonNull
  public final RecyclerView rvCategories;

  /**
   * Private so that instances come only from bind, which has already checked that btnShowAll and
   * rvCategories were found.
   */
  private ItemFeaturedCategoryCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnShowAll, @NonNull RecyclerView rvCategories) {
    this.rootView = rootView;
    this.btnShowAll = btnShowAll;
    this.rvCategories = rvCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedCategoryCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedCategoryCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_featured_category_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedCategoryCarouselBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a break leaves it naming the view that
    // was not found; for example, a layout without rv_categories passes the button check and then
    // reports the resource name of rv_categories.
    int id;
    missingId: {
      id = R.id.btn_show_all;
      MaterialButton btnShowAll = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAll == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ItemFeaturedCategoryCarouselBinding((ConstraintLayout) rootView, btnShowAll, rvCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
