/*
 * Gives typed access to the root LinearLayout and two TextViews of the
 * view_holder_special_product_recommendations_tile_dark layout. The inflate overloads create the
 * view tree and hand it to bind. bind looks up each child by its ID in a fixed order and builds
 * the binding only when both are found; otherwise it throws, naming the first missing ID. getRoot
 * returns the same root every time.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of view_holder_special_product_recommendations_tile_dark.
 */
public final class ViewHolderSpecialProductRecommendationsTileDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPrEmptyTileTitle;

  @NonNull
  public final TextView txtPrEmptyTileSubtitle;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private ViewHolderSpecialProductRecommendationsTileDarkBinding(@NonNull LinearLayout rootView, @NonNull TextView txtPrEmptyTileTitle, @NonNull TextView txtPrEmptyTileSubtitle) {
    this.rootView = rootView;
    this.txtPrEmptyTileTitle = txtPrEmptyTileTitle;
    this.txtPrEmptyTileSubtitle = txtPrEmptyTileSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSpecialProductRecommendationsTileDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are generated and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSpecialProductRecommendationsTileDarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the returned view is the layout's own root rather than the parent; attaching
    // is done below, after inflation, when requested.
    View root = inflater.inflate(R.layout.view_holder_special_product_recommendations_tile_dark, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSpecialProductRecommendationsTileDarkBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break leaves it naming the missing view: with
    // the title present and the subtitle absent, the second break runs and the exception names
    // txt_pr_empty_tile_subtitle.
    missingId: {
      id = R.id.txt_pr_empty_tile_title;
      TextView txtPrEmptyTileTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPrEmptyTileTitle == null) {
        break missingId;
      }

      id = R.id.txt_pr_empty_tile_subtitle;
      TextView txtPrEmptyTileSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPrEmptyTileSubtitle == null) {
        break missingId;
      }

      return new ViewHolderSpecialProductRecommendationsTileDarkBinding((LinearLayout) rootView, txtPrEmptyTileTitle, txtPrEmptyTileSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
