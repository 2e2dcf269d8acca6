/*
 * Inflates or binds the item_my_orders_visual_tracker_return layout and returns its LinearLayout
 * root together with two Button children, b and c. Both inflate overloads end in bind. bind looks
 * the buttons up by id in a fixed order and builds the binding only when both exist; otherwise it
 * throws, naming the first absent id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_my_orders_visual_tracker_return. All of them are non-null once bind
 * returns.
 */
public final class ItemMyOrdersVisualTrackerReturnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button b;

  @NonNull
  public final Button c;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * every argument against null.
   */
  private ItemMyOrdersVisualTrackerReturnBinding(@NonNull LinearLayout rootView, @NonNull Button b, @NonNull Button c) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from the
    // parent while still returning the inflated root itself. addView below then attaches it on
    // request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_orders_visual_tracker_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerReturnBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.b;
      Button b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      Button c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      return new ItemMyOrdersVisualTrackerReturnBinding((LinearLayout) rootView, b, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
