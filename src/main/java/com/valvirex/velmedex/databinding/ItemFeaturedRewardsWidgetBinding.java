/*
 * Gives typed access to a layout rooted in a FrameLayout that holds one LoyaltyInfoCardView, a
 * view class from the app's wallet widget package. inflate creates the tree detached, adds it to
 * the parent only when attachToParent is true, and then calls bind. bind finds the card view by id
 * and returns a binding with both references set. If the card view is absent, bind throws a
 * NullPointerException carrying its resource name.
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
 * View binding of item_featured_rewards_widget.
 */
public final class ItemFeaturedRewardsWidgetBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Found under the root by id rewards_widget; the lookup's generic return is assigned directly to
   * the LoyaltyInfoCardView type.
   */
  @NonNull
  public final com.valvirex.velmedex.presentation.home.profile.wallet.widget.LoyaltyInfoCardView rewardsWidget;

  /**
   * Private; bind passes only views it has already checked for null.
   */
  private ItemFeaturedRewardsWidgetBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.valvirex.velmedex.presentation.home.profile.wallet.widget.LoyaltyInfoCardView rewardsWidget) {
    this.rootView = rootView;
    this.rewardsWidget = rewardsWidget;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedRewardsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedRewardsWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is not attached during inflation; addView below attaches it when asked and throws
    // on a null parent.
    View root = inflater.inflate(R.layout.item_featured_rewards_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedRewardsWidgetBinding bind(@NonNull View rootView) {
    // On a failed lookup the break leaves id equal to rewards_widget, which the code after the
    // block turns into the exception message.
    int id;
    missingId: {
      id = R.id.rewards_widget;
      com.valvirex.velmedex.presentation.home.profile.wallet.widget.LoyaltyInfoCardView rewardsWidget = ViewBindings.findChildViewById(rootView, id);
      if (rewardsWidget == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a FrameLayout.
      return new ItemFeaturedRewardsWidgetBinding((android.widget.FrameLayout) rootView, rewardsWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
