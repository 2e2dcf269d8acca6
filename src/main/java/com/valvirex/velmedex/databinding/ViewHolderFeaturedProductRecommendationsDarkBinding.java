/*
 * Binds the dark recommendation card: an image, its shimmer container and one text view under a
 * ConstraintLayout root. inflate and bind follow the same path as the other recommendation
 * bindings. Three lookups run in a fixed order, and the first missing id is reported in a
 * NullPointerException. Its text field is bound to txt_product_recommendation, the same id the
 * non-featured cards bind.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of view_holder_featured_product_recommendations_dark.
 */
public final class ViewHolderFeaturedProductRecommendationsDarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProductRecommendation;

  @NonNull
  public final TextView txtProductRecommendation;

  /**
   * Uses the same shimmer id as the light card, so shared code can address both layouts by that
   * id.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerImgProductRecommendation;

  /**
   * Called only from bind once all three views are found.
   */
  private ViewHolderFeaturedProductRecommendationsDarkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgProductRecommendation, @NonNull TextView txtProductRecommendation, @NonNull ShimmerFrameLayout shimmerImgProductRecommendation) {
    this.rootView = rootView;
    this.imgProductRecommendation = imgProductRecommendation;
    this.txtProductRecommendation = txtProductRecommendation;
    this.shimmerImgProductRecommendation = shimmerImgProductRecommendation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFeaturedProductRecommendationsDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), leaving the returned root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFeaturedProductRecommendationsDarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, shapes the root's layout params. The view is attached only by the
    // addView below.
    View root = inflater.inflate(R.layout.view_holder_featured_product_recommendations_dark, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFeaturedProductRecommendationsDarkBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error code after this block, with id set to the view that was
    // missing.
    missingId: {
      id = R.id.img_product_recommendation;
      ImageView imgProductRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (imgProductRecommendation == null) {
        break missingId;
      }

      id = R.id.txt_product_recommendation;
      TextView txtProductRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (txtProductRecommendation == null) {
        break missingId;
      }

      id = R.id.shimmer_img_product_recommendation;
      ShimmerFrameLayout shimmerImgProductRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImgProductRecommendation == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewHolderFeaturedProductRecommendationsDarkBinding((ConstraintLayout) rootView, imgProductRecommendation, txtProductRecommendation, shimmerImgProductRecommendation);
    }
    // Reached only after a break. If img_product_recommendation is missing, the message names it,
    // and the two later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
