/*
 * Gives typed access to a show-or-hide-all row: an icon image and a text label on a
 * ConstraintLayout root. inflate passes the new tree to bind, which finds both views by ID, and
 * the result exposes them as final public fields for callers to update.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

public final class ItemAcceleratedShowOrHideAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivShowOrHideIcon;

  @NonNull
  public final TextView tvShowOrHideText;

  private ItemAcceleratedShowOrHideAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivShowOrHideIcon, @NonNull TextView tvShowOrHideText) {
    this.rootView = rootView;
    this.ivShowOrHideIcon = ivShowOrHideIcon;
    this.tvShowOrHideText = tvShowOrHideText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcceleratedShowOrHideAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcceleratedShowOrHideAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, but attaching is left to the branch below, so the
    // inflated row is what gets bound.
    View root = inflater.inflate(R.layout.item_accelerated_show_or_hide_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcceleratedShowOrHideAllBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // The icon is checked first, so a layout missing both views reports iv_show_or_hide_icon.
    missingId: {
      id = R.id.iv_show_or_hide_icon;
      // findChildViewById searches beneath rootView and returns null when no view has the ID,
      // which sends control to the throw.
      AppCompatImageView ivShowOrHideIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShowOrHideIcon == null) {
        break missingId;
      }

      id = R.id.tv_show_or_hide_text;
      TextView tvShowOrHideText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowOrHideText == null) {
        break missingId;
      }

      // Reached only once both lookups returned non-null views, so every field of the new binding
      // is set.
      return new ItemAcceleratedShowOrHideAllBinding((ConstraintLayout) rootView, ivShowOrHideIcon,
          tvShowOrHideText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
