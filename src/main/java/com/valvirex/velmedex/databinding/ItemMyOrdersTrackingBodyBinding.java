/*
 * Binds the item_my_orders_tracking_body layout, giving typed access to an items-amount text view,
 * a RecyclerView and a MaterialButton under a ConstraintLayout root. Callers either inflate the
 * layout or pass an existing tree to bind, which checks the three ids in order and creates the
 * instance only when all are found.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;
import com.google.android.material.button.MaterialButton;

public final class ItemMyOrdersTrackingBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemsAmount;

  /**
   * Filled from the view whose id is recycler; the field name and the id differ, so search for
   * R.id.recycler when editing the layout.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton trackButton;

  private ItemMyOrdersTrackingBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemsAmount, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton trackButton) {
    this.rootView = rootView;
    this.itemsAmount = itemsAmount;
    this.recyclerView = recyclerView;
    this.trackButton = trackButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersTrackingBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersTrackingBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the item root; if the inflater attached, it would
    // hand back parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_my_orders_tracking_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersTrackingBodyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.items_amount;
      AppCompatTextView itemsAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemsAmount == null) {
        break missingId;
      }

      // A view with this id that is not a RecyclerView makes the assignment throw
      // ClassCastException instead of taking the missing-id path.
      id = R.id.recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.track_button;
      MaterialButton trackButton = ViewBindings.findChildViewById(rootView, id);
      if (trackButton == null) {
        break missingId;
      }

      return new ItemMyOrdersTrackingBodyBinding((ConstraintLayout) rootView, itemsAmount,
          recyclerView, trackButton);
    }
    // Reached only through a break, with id left on the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
