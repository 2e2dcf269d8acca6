/*
 * Binds row_favorite_product, a ConstraintLayout row with two favorite image views, a
 * ShimmerFrameLayout, a product image, and name and price text. bind looks up six children in a
 * fixed order and stops at the first that is missing, throwing a NullPointerException that names
 * it. When all six are present, it builds the binding in one step. The inflate overloads only add
 * layout inflation and optional attaching in front of bind.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of row_favorite_product. All of them are non-null once bind returns.
 */
public final class RowFavoriteProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favoriteImageView;

  /**
   * Typed as AppCompatImageView, unlike the plain ImageView fields, so callers get the AppCompat
   * subclass API without a cast.
   */
  @NonNull
  public final AppCompatImageView imageFavorite;

  @NonNull
  public final ImageView imageProduct;

  /**
   * A ShimmerFrameLayout from the Shimmer library, so callers can start or stop its shimmer effect
   * through this field.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerImage;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPrice;

  private RowFavoriteProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favoriteImageView,
      @NonNull AppCompatImageView imageFavorite, @NonNull ImageView imageProduct,
      @NonNull ShimmerFrameLayout shimmerImage, @NonNull TextView textName,
      @NonNull TextView textPrice) {
    this.rootView = rootView;
    this.favoriteImageView = favoriteImageView;
    this.imageFavorite = imageFavorite;
    this.imageProduct = imageProduct;
    this.shimmerImage = shimmerImage;
    this.textName = textName;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFavoriteProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFavoriteProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater hands back the row root itself, which is what bind and
    // getRoot expect.
    View root = inflater.inflate(R.layout.row_favorite_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFavoriteProductBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // The lookup order decides which ID the error names. With both image_product and text_name
    // absent, the check at image_product breaks first, so the message names image_product.
    missingId: {
      id = R.id.favorite_image_view;
      ImageView favoriteImageView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImageView == null) {
        break missingId;
      }

      id = R.id.image_favorite;
      AppCompatImageView imageFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageFavorite == null) {
        break missingId;
      }

      id = R.id.image_product;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.shimmer_image;
      ShimmerFrameLayout shimmerImage = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImage == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      return new RowFavoriteProductBinding((ConstraintLayout) rootView, favoriteImageView, imageFavorite,
          imageProduct, shimmerImage, textName, textPrice);
    }
    // getResourceName turns the numeric ID back into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
