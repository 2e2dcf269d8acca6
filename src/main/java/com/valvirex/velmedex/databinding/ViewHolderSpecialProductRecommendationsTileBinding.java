/*
 * Binds the special recommendation tile, a LinearLayout root with a title and a subtitle text
 * view. Both inflate overloads end in bind. bind looks up the two texts in order and throws a
 * NullPointerException naming the first missing id. Unlike the recommendation cards, this tile's
 * root is a LinearLayout, not a ConstraintLayout.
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
 * View binding of view_holder_special_product_recommendations_tile.
 */
public final class ViewHolderSpecialProductRecommendationsTileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPrSpecialTileTitle;

  @NonNull
  public final TextView txtPrSpecialTileSubtitle;

  /**
   * Called only from bind once both text views are found.
   */
  private ViewHolderSpecialProductRecommendationsTileBinding(@NonNull LinearLayout rootView, @NonNull TextView txtPrSpecialTileTitle, @NonNull TextView txtPrSpecialTileSubtitle) {
    this.rootView = rootView;
    this.txtPrSpecialTileTitle = txtPrSpecialTileTitle;
    this.txtPrSpecialTileSubtitle = txtPrSpecialTileSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSpecialProductRecommendationsTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no layout params from a parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSpecialProductRecommendationsTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, shapes the root's layout params. Adding the view happens only below.
    View root = inflater.inflate(R.layout.view_holder_special_product_recommendations_tile, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSpecialProductRecommendationsTileBinding bind(@NonNull View rootView) {
    int id;
    // If the title lookup fails, the block exits before the subtitle is tried, and the error names
    // the title.
    missingId: {
      id = R.id.txt_pr_special_tile_title;
      TextView txtPrSpecialTileTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPrSpecialTileTitle == null) {
        break missingId;
      }

      id = R.id.txt_pr_special_tile_subtitle;
      TextView txtPrSpecialTileSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPrSpecialTileSubtitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewHolderSpecialProductRecommendationsTileBinding((LinearLayout) rootView, txtPrSpecialTileTitle, txtPrSpecialTileSubtitle);
    }
    // id holds the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
