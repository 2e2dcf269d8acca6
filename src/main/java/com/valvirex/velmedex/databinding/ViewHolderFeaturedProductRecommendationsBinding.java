/*
 * Holds typed references to a product recommendation card with image, text, rating and favorite
 * views under a ConstraintLayout root. inflate creates the view tree and bind resolves eight child
 * ids in a fixed order. A caller gets either a binding with every field set or a
 * NullPointerException naming the first missing id. The favorite button here is typed as
 * AppCompatImageView, while the non-featured card exposes it as a plain ImageView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of view_holder_featured_product_recommendations.
 */
public final class ViewHolderFeaturedProductRecommendationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProductRecommendation;

  @NonNull
  public final TextView txtProductRecommendationName;

  @NonNull
  public final TextView txtProductRecommendationPrice;

  @NonNull
  public final TextView txtMarketingFlag;

  @NonNull
  public final TextView tvRatingCountProductRecommendation;

  /**
   * ShimmerFrameLayout comes from the Facebook Shimmer library. Its id is shared with the other
   * recommendation bindings.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerImgProductRecommendation;

  /**
   * The view under favorite_button must be an AppCompatImageView or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView favoriteButton;

  /**
   * The rating bar and its count text are separate views, so each is looked up and can fail on its
   * own.
   */
  @NonNull
  public final RatingBar ratingBarProductRecommendation;

  /**
   * Only bind calls this constructor, after all eight lookups have succeeded, so none of the
   * fields is null.
   */
  private ViewHolderFeaturedProductRecommendationsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgProductRecommendation, @NonNull TextView txtProductRecommendationName, @NonNull TextView txtProductRecommendationPrice, @NonNull TextView txtMarketingFlag, @NonNull TextView tvRatingCountProductRecommendation, @NonNull ShimmerFrameLayout shimmerImgProductRecommendation, @NonNull AppCompatImageView favoriteButton, @NonNull RatingBar ratingBarProductRecommendation) {
    this.rootView = rootView;
    this.imgProductRecommendation = imgProductRecommendation;
    this.txtProductRecommendationName = txtProductRecommendationName;
    this.txtProductRecommendationPrice = txtProductRecommendationPrice;
    this.txtMarketingFlag = txtMarketingFlag;
    this.tvRatingCountProductRecommendation = tvRatingCountProductRecommendation;
    this.shimmerImgProductRecommendation = shimmerImgProductRecommendation;
    this.favoriteButton = favoriteButton;
    this.ratingBarProductRecommendation = ratingBarProductRecommendation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFeaturedProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: no parent is used for layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFeaturedProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent set to false and parent given, the inflated root still gets layout
    // params built for that parent. This suits views that a list adapter adds itself.
    View root = inflater.inflate(R.layout.view_holder_featured_product_recommendations, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFeaturedProductRecommendationsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below either succeeds or breaks out of this block. The id variable records
    // which one failed for the message built after the block.
    missingId: {
      id = R.id.img_product_recommendation;
      ImageView imgProductRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (imgProductRecommendation == null) {
        break missingId;
      }

      id = R.id.txt_product_recommendation_name;
      TextView txtProductRecommendationName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductRecommendationName == null) {
        break missingId;
      }

      id = R.id.txt_product_recommendation_price;
      TextView txtProductRecommendationPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductRecommendationPrice == null) {
        break missingId;
      }

      id = R.id.txt_marketing_flag;
      TextView txtMarketingFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtMarketingFlag == null) {
        break missingId;
      }

      id = R.id.tv_rating_count_product_recommendation;
      TextView tvRatingCountProductRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCountProductRecommendation == null) {
        break missingId;
      }

      id = R.id.shimmer_img_product_recommendation;
      // findChildViewById returns a generic type, so the class check happens at this assignment. A
      // view of another class under this id throws ClassCastException here rather than returning
      // null.
      ShimmerFrameLayout shimmerImgProductRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImgProductRecommendation == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      AppCompatImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.rating_bar_product_recommendation;
      RatingBar ratingBarProductRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarProductRecommendation == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. A different root class throws
      // ClassCastException even after every child was found.
      return new ViewHolderFeaturedProductRecommendationsBinding((ConstraintLayout) rootView, imgProductRecommendation, txtProductRecommendationName, txtProductRecommendationPrice, txtMarketingFlag, tvRatingCountProductRecommendation, shimmerImgProductRecommendation, favoriteButton, ratingBarProductRecommendation);
    }
    // This is reached only through a break, so id names the first missing view. For example, a
    // layout without txt_marketing_flag reports that id even if later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
