/*
 * Gives typed access to a layout rooted in a ConstraintLayout that holds a ViewPager, a nested
 * ConstraintLayout and a LinearLayout. inflate creates the tree detached, optionally adds it to a
 * parent, and passes the root to bind. bind looks the three children up by id in a fixed order and
 * stops at the first one not found. It throws with that view's resource name, so a constructed
 * binding always has every reference set.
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
 * View binding of item_featured_hero_full_width_carousel.
 */
public final class ItemFeaturedHeroFullWidthCarouselBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * ViewPager found by id view_pager_hero_image under the root.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPagerHeroImage;

  /**
   * A ConstraintLayout found by id, separate from the root ConstraintLayout held in rootView.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout scrollImagesIndicator;

  /**
   * LinearLayout found by id linear_scroll_indicator; bind looks it up last.
   */
  @NonNull
  public final android.widget.LinearLayout linearScrollIndicator;

  private ItemFeaturedHeroFullWidthCarouselBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.viewpager.widget.ViewPager viewPagerHeroImage, @NonNull androidx.constraintlayout.widget.ConstraintLayout scrollImagesIndicator, @NonNull android.widget.LinearLayout linearScrollIndicator) {
    this.rootView = rootView;
    this.viewPagerHeroImage = viewPagerHeroImage;
    this.scrollImagesIndicator = scrollImagesIndicator;
    this.linearScrollIndicator = linearScrollIndicator;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedHeroFullWidthCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedHeroFullWidthCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the root is not added during inflation; the addView below attaches
    // it only when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_featured_hero_full_width_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedHeroFullWidthCarouselBinding bind(@NonNull View rootView) {
    // Lookups run ViewPager, then scroll_images_indicator, then linear_scroll_indicator, and id is
    // reassigned before each one; if the first two are found and the LinearLayout is not, the
    // message names linear_scroll_indicator and nothing later is searched.
    int id;
    missingId: {
      id = R.id.view_pager_hero_image;
      androidx.viewpager.widget.ViewPager viewPagerHeroImage = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerHeroImage == null) {
        break missingId;
      }

      id = R.id.scroll_images_indicator;
      androidx.constraintlayout.widget.ConstraintLayout scrollImagesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scrollImagesIndicator == null) {
        break missingId;
      }

      id = R.id.linear_scroll_indicator;
      android.widget.LinearLayout linearScrollIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearScrollIndicator == null) {
        break missingId;
      }

      // All three children were found; the root cast fails with ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new ItemFeaturedHeroFullWidthCarouselBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, viewPagerHeroImage, scrollImagesIndicator, linearScrollIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
