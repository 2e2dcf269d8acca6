/*
 * Binds the three required child views of layout_wallet_rewards_widget under a ConstraintLayout
 * root. inflate builds the tree and passes the root to bind, which looks up the view pager, the
 * scroll view and the indicator row in that order and throws at the first missing one, so a
 * returned binding has all fields set.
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
 * View binding of layout_wallet_rewards_widget.
 */
public final class LayoutWalletRewardsWidgetBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final com.valvirex.velmedex.presentation.utils.custom.ExtendedViewPager viewPagerRewardsWidget;

  @NonNull
  public final android.widget.HorizontalScrollView scrollImagesIndicator;

  @NonNull
  public final android.widget.LinearLayout linearScrollIndicator;

  private LayoutWalletRewardsWidgetBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.valvirex.velmedex.presentation.utils.custom.ExtendedViewPager viewPagerRewardsWidget, @NonNull android.widget.HorizontalScrollView scrollImagesIndicator, @NonNull android.widget.LinearLayout linearScrollIndicator) {
    this.rootView = rootView;
    this.viewPagerRewardsWidget = viewPagerRewardsWidget;
    this.scrollImagesIndicator = scrollImagesIndicator;
    this.linearScrollIndicator = linearScrollIndicator;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletRewardsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletRewardsWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wallet_rewards_widget, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletRewardsWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so a break carries the failing id out of the block: if
    // scroll_images_indicator is absent, linear_scroll_indicator is never searched and the message
    // names scroll_images_indicator.
    missingId: {
      id = R.id.view_pager_rewards_widget;
      // findChildViewById looks only among the root's descendants, and the assignment throws
      // ClassCastException if the view found is not an ExtendedViewPager.
      com.valvirex.velmedex.presentation.utils.custom.ExtendedViewPager viewPagerRewardsWidget = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerRewardsWidget == null) {
        break missingId;
      }

      id = R.id.scroll_images_indicator;
      android.widget.HorizontalScrollView scrollImagesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scrollImagesIndicator == null) {
        break missingId;
      }

      id = R.id.linear_scroll_indicator;
      android.widget.LinearLayout linearScrollIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearScrollIndicator == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast needs the layout root to be a
      // ConstraintLayout.
      return new LayoutWalletRewardsWidgetBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, viewPagerRewardsWidget, scrollImagesIndicator, linearScrollIndicator);
    }
    // getResourceName gives the full package:id/name string for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
