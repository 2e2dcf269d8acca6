/*
 * Binds item_wallet_quarterly, a LinearLayout holding five TextViews that callers reach through
 * named final fields. inflate creates the tree, optionally adds it to a parent, and passes the
 * root to bind. bind checks each id from text_duration_title through view_points_tracker_title in
 * turn and throws on the first gap, so the constructor only ever receives non-null views.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_wallet_quarterly. All of them are non-null once bind
 * returns.
 */
public final class ItemWalletQuarterlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDurationTitle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTierEnthusiast;

  @NonNull
  public final TextView textTierIcon;

  @NonNull
  public final TextView viewPointsTrackerTitle;

  private ItemWalletQuarterlyBinding(@NonNull LinearLayout rootView, @NonNull TextView textDurationTitle, @NonNull TextView textDescription, @NonNull TextView textTierEnthusiast, @NonNull TextView textTierIcon, @NonNull TextView viewPointsTrackerTitle) {
    this.rootView = rootView;
    this.textDurationTitle = textDurationTitle;
    this.textDescription = textDescription;
    this.textTierEnthusiast = textTierEnthusiast;
    this.textTierIcon = textTierIcon;
    this.viewPointsTrackerTitle = viewPointsTrackerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletQuarterlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout params have no container
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletQuarterlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root, not the parent; with
    // attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_wallet_quarterly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletQuarterlyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // names the missing view. For example, with only text_tier_icon absent, the first three checks
    // pass, id becomes R.id.text_tier_icon, and the exception reports that name.
    missingId: {
      id = R.id.text_duration_title;
      TextView textDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDurationTitle == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_tier_enthusiast;
      TextView textTierEnthusiast = ViewBindings.findChildViewById(rootView, id);
      if (textTierEnthusiast == null) {
        break missingId;
      }

      id = R.id.text_tier_icon;
      TextView textTierIcon = ViewBindings.findChildViewById(rootView, id);
      if (textTierIcon == null) {
        break missingId;
      }

      id = R.id.view_points_tracker_title;
      TextView viewPointsTrackerTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPointsTrackerTitle == null) {
        break missingId;
      }

      // All five lookups have succeeded here; the cast to LinearLayout assumes the layout's root
      // type and throws ClassCastException otherwise.
      return new ItemWalletQuarterlyBinding((LinearLayout) rootView, textDurationTitle, textDescription, textTierEnthusiast, textTierIcon, viewPointsTrackerTitle);
    }
    // Converts the numeric id into its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
