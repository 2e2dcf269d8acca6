/*
 * Binds a tooltip layout: a top arrow image, a description TextView and a bottom arrow image
 * inside a LinearLayout. Both inflate overloads end in bind, which finds the three children in
 * that order. It returns a binding only when all are present, otherwise it throws with the missing
 * id's resource name.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_north_star_product_card_tooltip. All of them are non-null once bind returns.
 */
public final class ItemNorthStarProductCardTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both arrows are always bound, and this class changes the visibility of neither one.
   */
  @NonNull
  public final ImageView topArrow;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView bottomArrow;

  private ItemNorthStarProductCardTooltipBinding(@NonNull LinearLayout rootView, @NonNull ImageView topArrow, @NonNull TextView descriptionText, @NonNull ImageView bottomArrow) {
    this.rootView = rootView;
    this.topArrow = topArrow;
    this.descriptionText = descriptionText;
    this.bottomArrow = bottomArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNorthStarProductCardTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNorthStarProductCardTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the tooltip root as the returned view, while the parent still
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_north_star_product_card_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNorthStarProductCardTooltipBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // If description_text is missing, the top arrow was already found, bottom_arrow is never
    // searched, and the exception names description_text.
    missingId: {
      id = R.id.top_arrow;
      ImageView topArrow = ViewBindings.findChildViewById(rootView, id);
      if (topArrow == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.bottom_arrow;
      ImageView bottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (bottomArrow == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ItemNorthStarProductCardTooltipBinding((LinearLayout) rootView, topArrow, descriptionText, bottomArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
