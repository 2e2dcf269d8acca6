/*
 * Holds typed references to the light product recommendation card with image, text, rating and
 * favorite views under a ConstraintLayout root. inflate builds the tree and passes it to bind.
 * bind resolves eight child ids in the order listed, and every field is set once in the
 * constructor. A missing id ends bind with a NullPointerException naming it, so a returned binding
 * never has a null field.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of view_holder_product_recommendations.
 */
public final class ViewHolderProductRecommendationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProductRecommendation;

  /**
   * Shares its id with the other recommendation bindings.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerImgProductRecommendation;

  /**
   * Typed as plain ImageView, so any ImageView subclass under favorite_button satisfies the
   * lookup.
   */
  @NonNull
  public final ImageView favoriteButton;

  /**
   * Bound to txt_product_recommendation_marketing_flag, while the featured card binds
   * txt_marketing_flag.
   */
  @NonNull
  public final TextView txtProductRecommendationMarketingFlag;

  @NonNull
  public final TextView txtProductRecommendation;

  @NonNull
  public final TextView txtProductRecommendationPrice;

  @NonNull
  public final RatingBar ratingBarProductRecommendation;

  @NonNull
  public final TextView tvRatingCountProductRecommendation;

  /**
   * Called only from bind after all eight lookups succeeded.
   */
  private ViewHolderProductRecommendationsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgProductRecommendation, @NonNull ShimmerFrameLayout shimmerImgProductRecommendation, @NonNull ImageView favoriteButton, @NonNull TextView txtProductRecommendationMarketingFlag, @NonNull TextView txtProductRecommendation, @NonNull TextView txtProductRecommendationPrice, @NonNull RatingBar ratingBarProductRecommendation, @NonNull TextView tvRatingCountProductRecommendation) {
    this.rootView = rootView;
    this.imgProductRecommendation = imgProductRecommendation;
    this.shimmerImgProductRecommendation = shimmerImgProductRecommendation;
    this.favoriteButton = favoriteButton;
    this.txtProductRecommendationMarketingFlag = txtProductRecommendationMarketingFlag;
    this.txtProductRecommendation = txtProductRecommendation;
    this.txtProductRecommendationPrice = txtProductRecommendationPrice;
    this.ratingBarProductRecommendation = ratingBarProductRecommendation;
    this.tvRatingCountProductRecommendation = tvRatingCountProductRecommendation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent gives the root matching layout params without attaching it. The view is
    // attached only if the flag asks for it.
    View root = inflater.inflate(R.layout.view_holder_product_recommendations, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderProductRecommendationsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks here to the error path. id keeps the value of the
    // failed lookup, so the exception names exactly that view.
    missingId: {
      id = R.id.img_product_recommendation;
      ImageView imgProductRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (imgProductRecommendation == null) {
        break missingId;
      }

      id = R.id.shimmer_img_product_recommendation;
      // The assignment checks the class, so a view of another type under this id throws
      // ClassCastException instead of breaking to the error path.
      ShimmerFrameLayout shimmerImgProductRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImgProductRecommendation == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.txt_product_recommendation_marketing_flag;
      TextView txtProductRecommendationMarketingFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtProductRecommendationMarketingFlag == null) {
        break missingId;
      }

      id = R.id.txt_product_recommendation;
      TextView txtProductRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (txtProductRecommendation == null) {
        break missingId;
      }

      id = R.id.txt_product_recommendation_price;
      TextView txtProductRecommendationPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductRecommendationPrice == null) {
        break missingId;
      }

      id = R.id.rating_bar_product_recommendation;
      RatingBar ratingBarProductRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarProductRecommendation == null) {
        break missingId;
      }

      id = R.id.tv_rating_count_product_recommendation;
      TextView tvRatingCountProductRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCountProductRecommendation == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Another root class throws ClassCastException after
      // all children were found.
      return new ViewHolderProductRecommendationsBinding((ConstraintLayout) rootView, imgProductRecommendation, shimmerImgProductRecommendation, favoriteButton, txtProductRecommendationMarketingFlag, txtProductRecommendation, txtProductRecommendationPrice, ratingBarProductRecommendation, tvRatingCountProductRecommendation);
    }
    // For a layout missing both the price and the rating bar, this names
    // txt_product_recommendation_price, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
