/*
 * Binds the item_account_redesign_tier_tracker layout, a LinearLayout root with a title, a
 * description, a ProgressBar and a call-to-action text. inflate builds the tree and passes its
 * root to bind, which looks each child up by id in that order. All four must be present for the
 * holder to be constructed. The first absent one ends bind with a NullPointerException naming its
 * id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_account_redesign_tier_tracker. All of them are non-null once bind
 * returns.
 */
public final class ItemAccountRedesignTierTrackerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardDescription;

  /**
   * Exposed as ProgressBar so callers can set progress and maximum directly; the holder sets no
   * values on it.
   */
  @NonNull
  public final ProgressBar tierProgress;

  @NonNull
  public final TextView cardCallToAction;

  private ItemAccountRedesignTierTrackerBinding(@NonNull LinearLayout rootView, @NonNull TextView cardTitle, @NonNull TextView cardDescription, @NonNull ProgressBar tierProgress, @NonNull TextView cardCallToAction) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.cardDescription = cardDescription;
    this.tierProgress = tierProgress;
    this.cardCallToAction = cardCallToAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountRedesignTierTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountRedesignTierTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation; attaching is the separate,
    // optional step below.
    View root = inflater.inflate(R.layout.item_account_redesign_tier_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountRedesignTierTrackerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // The order matters for the error message. With both tier_progress and card_call_to_action
    // missing, the break happens at tier_progress, and that is the id reported.
    missingId: {
      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_description;
      TextView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.tier_progress;
      ProgressBar tierProgress = ViewBindings.findChildViewById(rootView, id);
      if (tierProgress == null) {
        break missingId;
      }

      id = R.id.card_call_to_action;
      TextView cardCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (cardCallToAction == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemAccountRedesignTierTrackerBinding((LinearLayout) rootView, cardTitle, cardDescription, tierProgress, cardCallToAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
