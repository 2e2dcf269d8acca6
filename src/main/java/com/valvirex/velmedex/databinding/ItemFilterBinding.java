/*
 * Binds item_filter: a FrameLayout root that wraps a ConstraintLayout container with a filter
 * label, a selected-filters text and an arrow image. Callers either inflate a fresh tree or hand
 * an existing one to bind. Both routes end in the same four lookups. The returned object keeps
 * final references, so later code can update the views without searching again.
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
 * View binding of item_filter.
 */
public final class ItemFilterBinding implements ViewBinding {
  /**
   * Unlike the public fields, the root is reachable only through getRoot, which satisfies
   * ViewBinding with the concrete FrameLayout type.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerFilter;

  @NonNull
  public final android.widget.TextView textFilter;

  @NonNull
  public final android.widget.TextView textSelectedFilters;

  @NonNull
  public final android.widget.ImageView imageArrow;

  private ItemFilterBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout containerFilter, @NonNull android.widget.TextView textFilter, @NonNull android.widget.TextView textSelectedFilters, @NonNull android.widget.ImageView imageArrow) {
    this.rootView = rootView;
    this.containerFilter = containerFilter;
    this.textFilter = textFilter;
    this.textSelectedFilters = textSelectedFilters;
    this.imageArrow = imageArrow;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // containerFilter is looked up by id rather than by child position, so reordering the XML
      // does not break binding as long as the id stays.
      id = R.id.container_filter;
      androidx.constraintlayout.widget.ConstraintLayout containerFilter = ViewBindings.findChildViewById(rootView, id);
      if (containerFilter == null) {
        break missingId;
      }

      id = R.id.text_filter;
      android.widget.TextView textFilter = ViewBindings.findChildViewById(rootView, id);
      if (textFilter == null) {
        break missingId;
      }

      id = R.id.text_selected_filters;
      android.widget.TextView textSelectedFilters = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedFilters == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      android.widget.ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the caller to pass a
      // FrameLayout root, such as the one inflated from item_filter.
      return new ItemFilterBinding((android.widget.FrameLayout) rootView, containerFilter, textFilter, textSelectedFilters, imageArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
