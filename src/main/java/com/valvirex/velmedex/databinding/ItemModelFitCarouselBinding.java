/*
 * Binds one carousel item: a FrameLayout root with a single required image. Both inflate overloads
 * end in bind. bind finds the image among the root's descendants and wraps both views. It throws
 * with the missing ID's resource name when the image is absent.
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
 * Holds typed references to the views of item_model_fit_carousel. All of them are non-null once bind returns.
 */
public final class ItemModelFitCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageModelFit;

  private ItemModelFitCarouselBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageModelFit) {
    this.rootView = rootView;
    this.imageModelFit = imageModelFit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelFitCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelFitCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params for the root. Attachment happens only through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_model_fit_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelFitCarouselBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // id is recorded before the lookup so that the failure path can report it.
      id = R.id.image_model_fit;
      ImageView imageModelFit = ViewBindings.findChildViewById(rootView, id);
      if (imageModelFit == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the image is found. A different root class fails with
      // ClassCastException.
      return new ItemModelFitCarouselBinding((FrameLayout) rootView, imageModelFit);
    }
    // getResourceName expands the numeric id into its package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
