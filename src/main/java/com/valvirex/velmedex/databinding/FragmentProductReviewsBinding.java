/*
 * Creates a typed holder for the fragment_product_reviews layout: a LinearLayout root holding a
 * toolbar title, a nested overall-rating layout, a progress bar, an empty-state text and the
 * reviews list. inflate feeds the inflated root to bind, which looks the children up in order and
 * binds the nested layout through LayoutOverallRatingBinding along the way. bind throws a
 * NullPointerException naming the first id it cannot find.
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
 * View binding of fragment_product_reviews.
 */
public final class FragmentProductReviewsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textReviewsToolbarTitle;

  /**
   * Holds the nested binding rather than a View; the views inside that sub-layout are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutOverallRatingBinding layoutOverallRating;

  @NonNull
  public final android.widget.ProgressBar progressReviews;

  @NonNull
  public final android.widget.TextView textReviewsEmpty;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerReviews;

  private FragmentProductReviewsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textReviewsToolbarTitle, @NonNull LayoutOverallRatingBinding layoutOverallRating, @NonNull android.widget.ProgressBar progressReviews, @NonNull android.widget.TextView textReviewsEmpty, @NonNull androidx.recyclerview.widget.RecyclerView recyclerReviews) {
    this.rootView = rootView;
    this.textReviewsToolbarTitle = textReviewsToolbarTitle;
    this.layoutOverallRating = layoutOverallRating;
    this.progressReviews = progressReviews;
    this.textReviewsEmpty = textReviewsEmpty;
    this.recyclerReviews = recyclerReviews;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for layout params; addView below does the attaching, so a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_product_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductReviewsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; if text_reviews_empty is missing, id is
    // R.id.text_reviews_empty when the block is left, recycler_reviews is never looked up, and
    // that name goes into the message.
    missingId: {
      id = R.id.text_reviews_toolbar_title;
      android.widget.TextView textReviewsToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textReviewsToolbarTitle == null) {
        break missingId;
      }

      id = R.id.layout_overall_rating;
      View layoutOverallRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverallRating == null) {
        break missingId;
      }
      // The nested layout is bound here, before progress_reviews is checked, so any exception from
      // LayoutOverallRatingBinding.bind propagates ahead of the checks on the later ids.
      LayoutOverallRatingBinding binding_layoutOverallRating = LayoutOverallRatingBinding.bind(layoutOverallRating);

      id = R.id.progress_reviews;
      android.widget.ProgressBar progressReviews = ViewBindings.findChildViewById(rootView, id);
      if (progressReviews == null) {
        break missingId;
      }

      id = R.id.text_reviews_empty;
      android.widget.TextView textReviewsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textReviewsEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_reviews;
      androidx.recyclerview.widget.RecyclerView recyclerReviews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReviews == null) {
        break missingId;
      }

      return new FragmentProductReviewsBinding((android.widget.LinearLayout) rootView, textReviewsToolbarTitle, binding_layoutOverallRating, progressReviews, textReviewsEmpty, recyclerReviews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
