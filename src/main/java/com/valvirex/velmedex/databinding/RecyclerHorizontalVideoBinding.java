/*
 * Wraps the recycler_horizontal_video layout and exposes only its FrameLayout root; no child views
 * are bound.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvirex.mobile.gap.R;

/**
 * View binding of recycler_horizontal_video.
 */
public final class RecyclerHorizontalVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RecyclerHorizontalVideoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerHorizontalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerHorizontalVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens afterwards under
    // attachToParent.
    View root = inflater.inflate(R.layout.recycler_horizontal_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerHorizontalVideoBinding bind(@NonNull View rootView) {
    // No child lookups are made, so this never throws the missing-view error. The only check is
    // the cast, which throws ClassCastException if the root is not a FrameLayout.
    return new RecyclerHorizontalVideoBinding((FrameLayout) rootView);
  }
}
