/*
 * Binds item_product_recommendations: a ConstraintLayout root holding a title text and a
 * RecyclerView for the recommendations. inflate builds the views and passes the root to bind. bind
 * resolves both children before calling the private constructor, or throws naming the first one
 * missing.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of item_product_recommendations.
 */
public final class ItemProductRecommendationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTitleRecommendations;

  @NonNull
  public final RecyclerView recyclerRecommendations;

  private ItemProductRecommendationsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textTitleRecommendations, @NonNull RecyclerView recyclerRecommendations) {
    this.rootView = rootView;
    this.textTitleRecommendations = textTitleRecommendations;
    this.recyclerRecommendations = recyclerRecommendations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches. addView below attaches the view only when attachToParent is true,
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductRecommendationsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the failing id. For example, if the
    // title is present but recycler_recommendations is not, the message names
    // recycler_recommendations.
    int id;
    missingId: {
      id = R.id.text_title_recommendations;
      TextView textTitleRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (textTitleRecommendations == null) {
        break missingId;
      }

      id = R.id.recycler_recommendations;
      RecyclerView recyclerRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecommendations == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new ItemProductRecommendationsBinding((ConstraintLayout) rootView, textTitleRecommendations, recyclerRecommendations);
    }
    // Reached only through a break; the resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
