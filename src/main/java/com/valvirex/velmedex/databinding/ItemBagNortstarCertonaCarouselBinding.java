/*
 * Binds the item_bag_nortstar_certona_carousel layout, a LinearLayout root with a section title
 * and a RecyclerView. inflate builds the view tree and passes the root to bind, which finds the
 * title and then the list by id. The holder is constructed only with both present, so neither
 * field is ever null. Otherwise bind throws a NullPointerException naming the first id it could
 * not find.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_bag_nortstar_certona_carousel. All of them are non-null once bind returns.
 */
public final class ItemBagNortstarCertonaCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textBagBestSellersSectionTitle;

  /**
   * The holder only exposes this RecyclerView; setting its adapter and layout manager is left to
   * the caller.
   */
  @NonNull
  public final RecyclerView recyclerProductRecommendationsSection;

  private ItemBagNortstarCertonaCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textBagBestSellersSectionTitle,
      @NonNull RecyclerView recyclerProductRecommendationsSection) {
    this.rootView = rootView;
    this.textBagBestSellersSectionTitle = textBagBestSellersSectionTitle;
    this.recyclerProductRecommendationsSection = recyclerProductRecommendationsSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBagNortstarCertonaCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBagNortstarCertonaCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves the inflated root unattached, so bind receives it rather than the
    // parent, and attaching happens at most once below.
    View root = inflater.inflate(R.layout.item_bag_nortstar_certona_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBagNortstarCertonaCarouselBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.text_bag_best_sellers_section_title;
      TextView textBagBestSellersSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBagBestSellersSectionTitle == null) {
        break missingId;
      }

      // Reached only after the title was found. If the list is missing here, id holds
      // R.id.recycler_product_recommendations_section and the message names it.
      id = R.id.recycler_product_recommendations_section;
      RecyclerView recyclerProductRecommendationsSection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProductRecommendationsSection == null) {
        break missingId;
      }

      return new ItemBagNortstarCertonaCarouselBinding((LinearLayout) rootView, textBagBestSellersSectionTitle, recyclerProductRecommendationsSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
