/*
 * Binds the item_featured_video_palyer_view layout, whose FrameLayout root must contain an
 * ImageView under image_video_poster. inflate creates the tree and hands it to bind, which
 * resolves that one child and either returns the binding or throws.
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
 * View binding of item_featured_video_palyer_view.
 */
public final class ItemFeaturedVideoPalyerViewBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView imageVideoPoster;

  private ItemFeaturedVideoPalyerViewBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView imageVideoPoster) {
    this.rootView = rootView;
    this.imageVideoPoster = imageVideoPoster;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedVideoPalyerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedVideoPalyerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate is told not to attach, so it returns the new root itself. The addView that may
    // follow requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_featured_video_palyer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedVideoPalyerViewBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view the labeled block has a single exit. If the lookup fails, the
    // break falls through to the throw, and id still holds image_video_poster.
    missingId: {
      id = R.id.image_video_poster;
      android.widget.ImageView imageVideoPoster = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoPoster == null) {
        break missingId;
      }

      // The cast assumes the given view is a FrameLayout. Passing any other root type ends in a
      // ClassCastException rather than the missing-view error.
      return new ItemFeaturedVideoPalyerViewBinding((android.widget.FrameLayout) rootView, imageVideoPoster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
