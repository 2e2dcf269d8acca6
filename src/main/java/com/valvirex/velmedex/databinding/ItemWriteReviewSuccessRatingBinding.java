/*
 * Wraps item_write_review_success_rating, keeping its LinearLayout root and the RatingBar child.
 * Instances come only from bind, reached directly or through the inflate overloads. bind resolves
 * rating_review among the root's descendants and throws a NullPointerException carrying that ID's
 * resource name if the layout lacks it.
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
 * View binding of item_write_review_success_rating.
 */
public final class ItemWriteReviewSuccessRatingBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.RatingBar ratingReview;

  private ItemWriteReviewSuccessRatingBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.RatingBar ratingReview) {
    this.rootView = rootView;
    this.ratingReview = ratingReview;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriteReviewSuccessRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteReviewSuccessRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the inflater never attaches the view
    // itself, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_write_review_success_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteReviewSuccessRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rating_review;
      // findChildViewById returns null when the root is not a ViewGroup, which also ends in the
      // missing-view error.
      android.widget.RatingBar ratingReview = ViewBindings.findChildViewById(rootView, id);
      if (ratingReview == null) {
        break missingId;
      }

      return new ItemWriteReviewSuccessRatingBinding((android.widget.LinearLayout) rootView, ratingReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
