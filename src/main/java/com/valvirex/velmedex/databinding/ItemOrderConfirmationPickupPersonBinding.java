/*
 * Binds item_order_confirmation_pickup_person, a ConstraintLayout root with three
 * MaterialTextViews: a pick-up label, a pick-up name and a store info label. Only the name view is
 * kept on the binding, but bind requires all three ids and throws NullPointerException naming the
 * first one absent. inflate builds the tree and hands it to bind, so both routes share that check.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemOrderConfirmationPickupPersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child view kept on the binding; it comes from textview_pick_up_name.
   */
  @NonNull
  public final MaterialTextView pickupName;

  private ItemOrderConfirmationPickupPersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView pickupLabel, @NonNull MaterialTextView pickupName,
      @NonNull MaterialTextView storeInfoLabel) {
    this.rootView = rootView;
    this.pickupName = pickupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderConfirmationPickupPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderConfirmationPickupPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the item root that bind needs;
    // addView below handles attachment when requested.
    View root = inflater.inflate(R.layout.item_order_confirmation_pickup_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderConfirmationPickupPersonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error text: pick-up label, then name, then store info label,
      // and the first one absent is the one reported.
      id = R.id.textview_pick_up_label;
      MaterialTextView pickupLabel = ViewBindings.findChildViewById(rootView, id);
      if (pickupLabel == null) {
        break missingId;
      }

      id = R.id.textview_pick_up_name;
      MaterialTextView pickupName = ViewBindings.findChildViewById(rootView, id);
      if (pickupName == null) {
        break missingId;
      }

      id = R.id.textview_store_info_label;
      MaterialTextView storeInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoLabel == null) {
        break missingId;
      }

      // Every lookup is typed MaterialTextView, so any of the three ids bound to a plain TextView
      // throws ClassCastException on assignment before this line.
      return new ItemOrderConfirmationPickupPersonBinding((ConstraintLayout) rootView, pickupLabel,
          pickupName, storeInfoLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
