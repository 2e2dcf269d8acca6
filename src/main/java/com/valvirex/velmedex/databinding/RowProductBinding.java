/*
 * Gives typed access to the views of the product row layout: title, description, price, main and
 * brand images, favorite icon, rating widgets and a shimmer container. inflate creates the layout
 * and passes its root through bind. bind resolves each child by id in a fixed order and fails on
 * the first absent one, naming it. On success every field holds a non-null view from that one
 * hierarchy, and the root must be a ConstraintLayout.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView favoriteButton;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final TextView price;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ConstraintLayout ratingSection;

  @NonNull
  public final ShimmerFrameLayout shimmerImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView ratingCount;

  /**
   * Private, so the only way to get an instance is bind, which has already confirmed that each
   * view exists.
   */
  private RowProductBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull AppCompatImageView favoriteButton, @NonNull ImageView brandImage,
      @NonNull ImageView mainImage, @NonNull TextView price, @NonNull RatingBar ratingBar,
      @NonNull ConstraintLayout ratingSection, @NonNull ShimmerFrameLayout shimmerImage,
      @NonNull TextView title, @NonNull TextView ratingCount) {
    this.rootView = rootView;
    this.description = description;
    this.favoriteButton = favoriteButton;
    this.brandImage = brandImage;
    this.mainImage = mainImage;
    this.price = price;
    this.ratingBar = ratingBar;
    this.ratingSection = ratingSection;
    this.shimmerImage = shimmerImage;
    this.title = title;
    this.ratingCount = ratingCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it; attachToRoot stays
    // false, so the call returns the row root rather than the parent.
    View root = inflater.inflate(R.layout.row_product, parent, false);
    // Requires a non-null parent when true; otherwise parent.addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order listed, and the first null one breaks out with id set to it. For
    // example, a layout missing both price and title is reported as missing price, because that
    // check comes first.
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      // A view with this id that is not an AppCompatImageView fails the cast with
      // ClassCastException, not with the missing-view error.
      AppCompatImageView favoriteButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.image_product_brand;
      ImageView brandImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = R.id.mainImage;
      ImageView mainImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_section;
      ConstraintLayout ratingSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ratingSection == null) {
        break missingId;
      }

      id = R.id.shimmer_img;
      ShimmerFrameLayout shimmerImage = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_rating_count;
      TextView ratingCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      // Because rootView is cast here, a root of another type fails only after all the children
      // have been found.
      return new RowProductBinding((ConstraintLayout) rootView, description, favoriteButton,
          brandImage, mainImage, price, ratingBar, ratingSection, shimmerImage, title, ratingCount);
    }
    // The id left by the last assignment before the break is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
