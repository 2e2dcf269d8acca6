/*
 * Binds the item_account_redesign_switch_option layout. inflate builds the tree and passes the
 * root to bind, which resolves a label, a SwitchCompat and an overlay View by id in that order.
 * Only when all three exist does it construct the holder; otherwise it throws a
 * NullPointerException naming the first missing id. Callers reach the ConstraintLayout root
 * through getRoot and the children through the public final fields.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_account_redesign_switch_option. All of them are non-null once bind
 * returns.
 */
public final class ItemAccountRedesignSwitchOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textSwitchOption;

  @NonNull
  public final SwitchCompat switchOption;

  /**
   * Held as a plain View with no subtype, so only View methods are available on it without a cast.
   * The holder configures none of its children.
   */
  @NonNull
  public final View viewSwitchActionOverlay;

  private ItemAccountRedesignSwitchOptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textSwitchOption, @NonNull SwitchCompat switchOption, @NonNull View viewSwitchActionOverlay) {
    this.rootView = rootView;
    this.textSwitchOption = textSwitchOption;
    this.switchOption = switchOption;
    this.viewSwitchActionOverlay = viewSwitchActionOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountRedesignSwitchOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountRedesignSwitchOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent from receiving the view here, so a true attachToParent adds it
    // exactly once in the following step.
    View root = inflater.inflate(R.layout.item_account_redesign_switch_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountRedesignSwitchOptionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.text_switch_option;
      TextView textSwitchOption = ViewBindings.findChildViewById(rootView, id);
      if (textSwitchOption == null) {
        break missingId;
      }

      id = R.id.switch_option;
      SwitchCompat switchOption = ViewBindings.findChildViewById(rootView, id);
      if (switchOption == null) {
        break missingId;
      }

      id = R.id.view_switch_action_overlay;
      View viewSwitchActionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitchActionOverlay == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; the three children are already non-null at this
      // point.
      return new ItemAccountRedesignSwitchOptionBinding((ConstraintLayout) rootView, textSwitchOption, switchOption, viewSwitchActionOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
