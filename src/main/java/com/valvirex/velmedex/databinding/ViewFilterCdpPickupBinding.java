/*
 * Binds the pickup filter row: a container, two text views and a switch under a ConstraintLayout
 * root. Both inflate overloads end in bind. bind looks up the four children in a fixed order and
 * stops at the first one missing, naming it in a NullPointerException. Every field is final and
 * set once, so a binding never changes which views it points to.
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
 * View binding of view_filter_cdp_pickup.
 */
public final class ViewFilterCdpPickupBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.LinearLayout pickupGroupContainer;

  @NonNull
  public final android.widget.TextView textPickupType;

  @NonNull
  public final android.widget.TextView textStoreName;

  /**
   * Declared as SwitchCompat, so the view under switch_pickup must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchPickup;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so no field is ever
   * null.
   */
  private ViewFilterCdpPickupBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.LinearLayout pickupGroupContainer, @NonNull android.widget.TextView textPickupType, @NonNull android.widget.TextView textStoreName, @NonNull androidx.appcompat.widget.SwitchCompat switchPickup) {
    this.rootView = rootView;
    this.pickupGroupContainer = pickupGroupContainer;
    this.textPickupType = textPickupType;
    this.textStoreName = textStoreName;
    this.switchPickup = switchPickup;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterCdpPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterCdpPickupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done separately so
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.view_filter_cdp_pickup, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterCdpPickupBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which id the error reports. If both text views are missing,
    // the message names text_pickup_type because it is tried first.
    missingId: {
      id = R.id.pickup_group_container;
      android.widget.LinearLayout pickupGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickupGroupContainer == null) {
        break missingId;
      }

      id = R.id.text_pickup_type;
      android.widget.TextView textPickupType = ViewBindings.findChildViewById(rootView, id);
      if (textPickupType == null) {
        break missingId;
      }

      id = R.id.text_store_name;
      android.widget.TextView textStoreName = ViewBindings.findChildViewById(rootView, id);
      if (textStoreName == null) {
        break missingId;
      }

      id = R.id.switch_pickup;
      androidx.appcompat.widget.SwitchCompat switchPickup = ViewBindings.findChildViewById(rootView, id);
      if (switchPickup == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ViewFilterCdpPickupBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, pickupGroupContainer, textPickupType, textStoreName, switchPickup);
    }
    // id still holds the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
