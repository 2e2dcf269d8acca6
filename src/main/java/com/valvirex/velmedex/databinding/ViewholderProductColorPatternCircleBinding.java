/*
 * Binds viewholder_product_color_pattern_circle, a FrameLayout root containing a CardView, two
 * ShapeableImageViews and two FrameLayouts. inflate builds the tree, and bind resolves the five
 * children in order. The binding is constructed only when each child is found; the first missing
 * one is named in a NullPointerException. Each field is final and fixed for the binding's
 * lifetime.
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
 * View binding of viewholder_product_color_pattern_circle.
 */
public final class ViewholderProductColorPatternCircleBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.cardview.widget.CardView containerProductColorPattern;

  /**
   * Two ShapeableImageView fields are bound under distinct IDs, img_product_color_pattern and
   * image_color_pattern; both IDs must be present for bind to succeed.
   */
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView imgProductColorPattern;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView imageColorPattern;

  /**
   * viewSelectionBorder and viewDisabledOverlay must be FrameLayouts or subclasses; a different
   * view class under either ID makes bind throw ClassCastException.
   */
  @NonNull
  public final android.widget.FrameLayout viewSelectionBorder;

  @NonNull
  public final android.widget.FrameLayout viewDisabledOverlay;

  private ViewholderProductColorPatternCircleBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.cardview.widget.CardView containerProductColorPattern, @NonNull com.google.android.material.imageview.ShapeableImageView imgProductColorPattern, @NonNull com.google.android.material.imageview.ShapeableImageView imageColorPattern, @NonNull android.widget.FrameLayout viewSelectionBorder, @NonNull android.widget.FrameLayout viewDisabledOverlay) {
    this.rootView = rootView;
    this.containerProductColorPattern = containerProductColorPattern;
    this.imgProductColorPattern = imgProductColorPattern;
    this.imageColorPattern = imageColorPattern;
    this.viewSelectionBorder = viewSelectionBorder;
    this.viewDisabledOverlay = viewDisabledOverlay;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderProductColorPatternCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderProductColorPatternCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout root for bind to cast; parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.viewholder_product_color_pattern_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderProductColorPatternCircleBinding bind(@NonNull View rootView) {
    int id;
    // Order is card, img pattern, image pattern, selection border, disabled overlay; if
    // img_product_color_pattern is present but image_color_pattern is not, the third break fires
    // and the message names image_color_pattern.
    missingId: {
      id = R.id.container_product_color_pattern;
      androidx.cardview.widget.CardView containerProductColorPattern = ViewBindings.findChildViewById(rootView, id);
      if (containerProductColorPattern == null) {
        break missingId;
      }

      id = R.id.img_product_color_pattern;
      com.google.android.material.imageview.ShapeableImageView imgProductColorPattern = ViewBindings.findChildViewById(rootView, id);
      if (imgProductColorPattern == null) {
        break missingId;
      }

      id = R.id.image_color_pattern;
      com.google.android.material.imageview.ShapeableImageView imageColorPattern = ViewBindings.findChildViewById(rootView, id);
      if (imageColorPattern == null) {
        break missingId;
      }

      id = R.id.view_selection_border;
      android.widget.FrameLayout viewSelectionBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectionBorder == null) {
        break missingId;
      }

      id = R.id.view_disabled_overlay;
      android.widget.FrameLayout viewDisabledOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewDisabledOverlay == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException for a root of another class,
      // even after all five children were found.
      return new ViewholderProductColorPatternCircleBinding((android.widget.FrameLayout) rootView, containerProductColorPattern, imgProductColorPattern, imageColorPattern, viewSelectionBorder, viewDisabledOverlay);
    }
    // getResourceName is called only on this failure path, turning the int in id into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
