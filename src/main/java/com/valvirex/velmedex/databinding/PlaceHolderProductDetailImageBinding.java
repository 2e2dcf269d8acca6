/*
 * Binds place_holder_product_detail_image, a ConstraintLayout root with one required ImageView.
 * inflate builds the tree and passes the root to bind, which finds the image or throws naming its
 * id, so a returned binding always holds it.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of place_holder_product_detail_image.
 */
public final class PlaceHolderProductDetailImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView placeholderImage;

  private PlaceHolderProductDetailImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView placeholderImage) {
    this.rootView = rootView;
    this.placeholderImage = placeholderImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceHolderProductDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceHolderProductDetailImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.place_holder_product_detail_image, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceHolderProductDetailImageBinding bind(@NonNull View rootView) {
    int id = R.id.placeholder_image;
    // Searches below the root only; a view with this id but of another type fails with
    // ClassCastException on assignment.
    ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
    if (placeholderImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException unless the layout root is a ConstraintLayout.
    return new PlaceHolderProductDetailImageBinding((ConstraintLayout) rootView, placeholderImage);
  }
}
