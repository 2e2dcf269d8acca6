/*
 * Binds layout_overall_rating, holding the LinearLayout root with an average-rating TextView, a
 * RatingBar and a review-count TextView. bind checks the three IDs in the order
 * text_average_rating, rating_overall, text_review_count, and creates the binding only if all
 * resolve. Otherwise the NullPointerException names the first one missing. Both inflate overloads
 * delegate to bind.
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
 * View binding of layout_overall_rating.
 */
public final class LayoutOverallRatingBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textAverageRating;

  @NonNull
  public final android.widget.RatingBar ratingOverall;

  @NonNull
  public final android.widget.TextView textReviewCount;

  private LayoutOverallRatingBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textAverageRating, @NonNull android.widget.RatingBar ratingOverall, @NonNull android.widget.TextView textReviewCount) {
    this.rootView = rootView;
    this.textAverageRating = textAverageRating;
    this.ratingOverall = ratingOverall;
    this.textReviewCount = textReviewCount;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverallRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverallRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attachment to the addView call below, which needs a non-null parent
    // when attachToParent is true; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_overall_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverallRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_average_rating;
      android.widget.TextView textAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (textAverageRating == null) {
        break missingId;
      }

      id = R.id.rating_overall;
      // The generic lookup is assigned to a RatingBar, so a different widget at rating_overall
      // throws ClassCastException rather than returning null.
      android.widget.RatingBar ratingOverall = ViewBindings.findChildViewById(rootView, id);
      if (ratingOverall == null) {
        break missingId;
      }

      id = R.id.text_review_count;
      android.widget.TextView textReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textReviewCount == null) {
        break missingId;
      }

      return new LayoutOverallRatingBinding((android.widget.LinearLayout) rootView, textAverageRating, ratingOverall, textReviewCount);
    }
    // For example, with both text views present but no rating_overall, id equals
    // R.id.rating_overall when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
