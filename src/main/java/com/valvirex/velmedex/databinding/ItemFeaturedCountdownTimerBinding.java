/*
 * Holds a typed reference to the single ComposeView inside a layout rooted in a FrameLayout.
 * inflate builds the tree detached, optionally adds it to the parent, and delegates to bind. bind
 * finds the ComposeView by id and throws with the resource name if it is absent, so a constructed
 * binding always has both references set.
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
 * View binding of item_featured_countdown_timer.
 */
public final class ItemFeaturedCountdownTimerBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Found by bind below the root via findChildViewById; the constructor is only reached after that
   * lookup returned non-null.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView countdownTimerView;

  private ItemFeaturedCountdownTimerBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.compose.ui.platform.ComposeView countdownTimerView) {
    this.rootView = rootView;
    this.countdownTimerView = countdownTimerView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedCountdownTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedCountdownTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with attachToRoot false even when attachToParent is true, so it gets
    // parent's layout params but is added only by the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_featured_countdown_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedCountdownTimerBinding bind(@NonNull View rootView) {
    // If the ComposeView is not found, the break skips the constructor and id still names
    // countdown_timer_view, which getResourceName turns into the exception message.
    int id;
    missingId: {
      id = R.id.countdown_timer_view;
      androidx.compose.ui.platform.ComposeView countdownTimerView = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimerView == null) {
        break missingId;
      }

      return new ItemFeaturedCountdownTimerBinding((android.widget.FrameLayout) rootView, countdownTimerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
