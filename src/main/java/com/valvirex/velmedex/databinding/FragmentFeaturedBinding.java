/*
 * Binds fragment_featured, a FrameLayout root holding a featured RecyclerView and a ProgressBar.
 * Callers use inflate or bind. bind checks both views and builds an instance only if both exist;
 * otherwise it throws an exception naming the first missing one.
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
 * View binding of fragment_featured.
 */
public final class FragmentFeaturedBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerFeatured;

  @NonNull
  public final android.widget.ProgressBar progressFeatured;

  private FragmentFeaturedBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerFeatured, @NonNull android.widget.ProgressBar progressFeatured) {
    this.rootView = rootView;
    this.recyclerFeatured = recyclerFeatured;
    this.progressFeatured = progressFeatured;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so bind receives the FrameLayout root rather than a parent.
    View root = inflater.inflate(R.layout.fragment_featured, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturedBinding bind(@NonNull View rootView) {
    int id;
    // recycler_featured is checked first. If both views are missing, only recycler_featured is
    // reported, since the first null breaks out with id set to it.
    missingId: {
      id = R.id.recycler_featured;
      androidx.recyclerview.widget.RecyclerView recyclerFeatured = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeatured == null) {
        break missingId;
      }

      id = R.id.progress_featured;
      android.widget.ProgressBar progressFeatured = ViewBindings.findChildViewById(rootView, id);
      if (progressFeatured == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new FragmentFeaturedBinding((android.widget.FrameLayout) rootView, recyclerFeatured, progressFeatured);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
