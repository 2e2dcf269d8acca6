/*
 * Binds item_selde_zo_ratingbar, a LinearLayout with a title, an included overall-rating section
 * and a histogram RecyclerView. The included section is not stored as a raw view: bind finds its
 * root and hands it to LayoutOverallRatingBinding.bind, then keeps the nested holder in a field.
 * Callers reach that section through the nested holder.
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
 * View binding of item_selde_zo_ratingbar.
 */
public final class ItemSeldeZoRatingbarBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textReviewsTitle;

  /**
   * Holds a nested binding rather than a View, built in bind from the view found under
   * layout_overall_rating.
   */
  @NonNull
  public final LayoutOverallRatingBinding layoutOverallRating;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerRatingHistogram;

  private ItemSeldeZoRatingbarBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textReviewsTitle, @NonNull LayoutOverallRatingBinding layoutOverallRating, @NonNull androidx.recyclerview.widget.RecyclerView recyclerRatingHistogram) {
    this.rootView = rootView;
    this.textReviewsTitle = textReviewsTitle;
    this.layoutOverallRating = layoutOverallRating;
    this.recyclerRatingHistogram = recyclerRatingHistogram;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeldeZoRatingbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeldeZoRatingbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selde_zo_ratingbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeldeZoRatingbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_reviews_title;
      android.widget.TextView textReviewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textReviewsTitle == null) {
        break missingId;
      }

      id = R.id.layout_overall_rating;
      View layoutOverallRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverallRating == null) {
        break missingId;
      }
      // The nested bind runs before the histogram lookup. Any exception it throws propagates from
      // here unchanged, so a broken included layout is reported before a missing
      // recycler_rating_histogram would be.
      LayoutOverallRatingBinding binding_layoutOverallRating = LayoutOverallRatingBinding.bind(layoutOverallRating);

      id = R.id.recycler_rating_histogram;
      androidx.recyclerview.widget.RecyclerView recyclerRatingHistogram = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRatingHistogram == null) {
        break missingId;
      }

      // The nested holder, not the raw view, is passed on, so the field always refers to a binding
      // built from this root's subtree.
      return new ItemSeldeZoRatingbarBinding((android.widget.LinearLayout) rootView, textReviewsTitle, binding_layoutOverallRating, recyclerRatingHistogram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
