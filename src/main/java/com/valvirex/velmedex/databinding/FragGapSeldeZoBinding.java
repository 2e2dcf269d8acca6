/*
 * Binds frag_gap_selde_zo, a FrameLayout root holding a RecyclerView, a loading ProgressBar and an
 * out-of-stock text. Callers get an instance through inflate or bind. bind checks all three views
 * before building, so every field of a returned instance is non-null and final.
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
 * View binding of frag_gap_selde_zo.
 */
public final class FragGapSeldeZoBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.ProgressBar progressLoading;

  @NonNull
  public final android.widget.TextView textOutOfStock;

  private FragGapSeldeZoBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.ProgressBar progressLoading, @NonNull android.widget.TextView textOutOfStock) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.progressLoading = progressLoading;
    this.textOutOfStock = textOutOfStock;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragGapSeldeZoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGapSeldeZoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root that bind expects,
    // not the parent.
    View root = inflater.inflate(R.layout.frag_gap_selde_zo, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGapSeldeZoBinding bind(@NonNull View rootView) {
    int id;
    // Checks recycler_view, progress_loading and text_out_of_stock in that order. A null result
    // leaves id at that view's id and breaks to the throw, so a layout missing both
    // progress_loading and text_out_of_stock reports progress_loading.
    missingId: {
      id = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      android.widget.ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.text_out_of_stock;
      android.widget.TextView textOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (textOutOfStock == null) {
        break missingId;
      }

      // Reached only with all three views present. The cast requires a FrameLayout root.
      return new FragGapSeldeZoBinding((android.widget.FrameLayout) rootView, recyclerView, progressLoading, textOutOfStock);
    }
    // Builds the message from the resource name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
