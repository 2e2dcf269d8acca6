/*
 * Binds item_tier_tracker_progress: a LinearLayout root holding a tier icon, a title, benefits
 * text and two LinearProgressIndicators. The inflate overloads create the views and pass the root
 * to bind. bind checks the five children in a fixed order and constructs the binding only when
 * every one exists; the first absent id is reported through a NullPointerException. getRoot hands
 * back the same LinearLayout that bind cast.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_tier_tracker_progress. All of them are non-null once bind returns.
 */
public final class ItemTierTrackerProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tierIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView benefitsText;

  @NonNull
  public final LinearProgressIndicator coreProgress;

  @NonNull
  public final LinearProgressIndicator enthusiastProgress;

  /**
   * Private, so every instance comes through bind with all five views found present.
   */
  private ItemTierTrackerProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView tierIcon, @NonNull TextView title, @NonNull TextView benefitsText, @NonNull LinearProgressIndicator coreProgress, @NonNull LinearProgressIndicator enthusiastProgress) {
    this.rootView = rootView;
    this.tierIcon = tierIcon;
    this.title = title;
    this.benefitsText = benefitsText;
    this.coreProgress = coreProgress;
    this.enthusiastProgress = enthusiastProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTierTrackerProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTierTrackerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below does it when asked, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.item_tier_tracker_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTierTrackerProgressBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // Order matters only for reporting: with tier_icon present but title absent, the break
      // leaves id at R.id.title and no later lookup runs.
      id = R.id.tier_icon;
      ImageView tierIcon = ViewBindings.findChildViewById(rootView, id);
      if (tierIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.benefits_text;
      TextView benefitsText = ViewBindings.findChildViewById(rootView, id);
      if (benefitsText == null) {
        break missingId;
      }

      id = R.id.core_progress;
      // The found view is cast to LinearProgressIndicator on assignment, so a different widget
      // type under core_progress throws ClassCastException instead of breaking out.
      LinearProgressIndicator coreProgress = ViewBindings.findChildViewById(rootView, id);
      if (coreProgress == null) {
        break missingId;
      }

      id = R.id.enthusiast_progress;
      LinearProgressIndicator enthusiastProgress = ViewBindings.findChildViewById(rootView, id);
      if (enthusiastProgress == null) {
        break missingId;
      }

      return new ItemTierTrackerProgressBinding((LinearLayout) rootView, tierIcon, title, benefitsText, coreProgress, enthusiastProgress);
    }
    // getResourceName maps id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
