/*
 * Binds item_tier_tracker_progress_detail: a LinearLayout root with spent text and progress,
 * card-apply text and Button, and expiry benefits text. Inflation funnels into bind, which looks
 * up the five children in order, casting each to its declared widget type, and returns a binding
 * only if all are present. A missing view stops the lookups and raises a NullPointerException
 * naming its id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_tier_tracker_progress_detail. All of them are non-null once bind returns.
 */
public final class ItemTierTrackerProgressDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spentText;

  @NonNull
  public final LinearProgressIndicator spentProgress;

  @NonNull
  public final TextView applyCardText;

  /**
   * Typed as Button, so the view with apply_card_button must be a Button or a subclass for the
   * lookup assignment to succeed.
   */
  @NonNull
  public final Button applyCardButton;

  @NonNull
  public final TextView expiryBenefitsText;

  /**
   * Private: bind is the only path, and it passes only views it has found.
   */
  private ItemTierTrackerProgressDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView spentText, @NonNull LinearProgressIndicator spentProgress, @NonNull TextView applyCardText, @NonNull Button applyCardButton, @NonNull TextView expiryBenefitsText) {
    this.rootView = rootView;
    this.spentText = spentText;
    this.spentProgress = spentProgress;
    this.applyCardText = applyCardText;
    this.applyCardButton = applyCardButton;
    this.expiryBenefitsText = expiryBenefitsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTierTrackerProgressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTierTrackerProgressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachToParent with a null parent fails at addView
    // below.
    View root = inflater.inflate(R.layout.item_tier_tracker_progress_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTierTrackerProgressDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // id tracks the current lookup, so if apply_card_button is absent after three successes, the
      // message names apply_card_button.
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

      id = R.id.apply_card_text;
      TextView applyCardText = ViewBindings.findChildViewById(rootView, id);
      if (applyCardText == null) {
        break missingId;
      }

      id = R.id.apply_card_button;
      Button applyCardButton = ViewBindings.findChildViewById(rootView, id);
      if (applyCardButton == null) {
        break missingId;
      }

      id = R.id.expiry_benefits_text;
      TextView expiryBenefitsText = ViewBindings.findChildViewById(rootView, id);
      if (expiryBenefitsText == null) {
        break missingId;
      }

      // All five views are present here; the cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      return new ItemTierTrackerProgressDetailBinding((LinearLayout) rootView, spentText, spentProgress, applyCardText, applyCardButton, expiryBenefitsText);
    }
    // Only reached through a break, which leaves id at the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
