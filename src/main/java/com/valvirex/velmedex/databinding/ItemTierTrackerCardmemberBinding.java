/*
 * Binds item_tier_tracker_cardmember: a LinearLayout root with two text-and-progress pairs, one
 * for spent and one for earned. inflate builds the tree and calls bind, which resolves the four
 * children in order and returns a binding only when all exist; otherwise it throws naming the
 * first missing id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_tier_tracker_cardmember. All of them are non-null once bind returns.
 */
public final class ItemTierTrackerCardmemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spentText;

  /**
   * Material LinearProgressIndicator; the view under spent_progress must be that type, or the
   * lookup assignment throws ClassCastException.
   */
  @NonNull
  public final LinearProgressIndicator spentProgress;

  @NonNull
  public final TextView earnedText;

  @NonNull
  public final LinearProgressIndicator earnedProgress;

  /**
   * Private: only bind constructs instances, after finding each view it passes in.
   */
  private ItemTierTrackerCardmemberBinding(@NonNull LinearLayout rootView, @NonNull TextView spentText, @NonNull LinearProgressIndicator spentProgress, @NonNull TextView earnedText, @NonNull LinearProgressIndicator earnedProgress) {
    this.rootView = rootView;
    this.spentText = spentText;
    this.spentProgress = spentProgress;
    this.earnedText = earnedText;
    this.earnedProgress = earnedProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTierTrackerCardmemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTierTrackerCardmemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_tier_tracker_cardmember, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTierTrackerCardmemberBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // If, say, earned_text is absent, spent_text and spent_progress have already been found, and
      // id is left at R.id.earned_text for the message.
      id = R.id.spent_text;
      TextView spentText = ViewBindings.findChildViewById(rootView, id);
      if (spentText == null) {
        break missingId;
      }

      id = R.id.spent_progress;
      LinearProgressIndicator spentProgress = ViewBindings.findChildViewById(rootView, id);
      if (spentProgress == null) {
        break missingId;
      }

      id = R.id.earned_text;
      TextView earnedText = ViewBindings.findChildViewById(rootView, id);
      if (earnedText == null) {
        break missingId;
      }

      id = R.id.earned_progress;
      LinearProgressIndicator earnedProgress = ViewBindings.findChildViewById(rootView, id);
      if (earnedProgress == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new ItemTierTrackerCardmemberBinding((LinearLayout) rootView, spentText, spentProgress, earnedText, earnedProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
