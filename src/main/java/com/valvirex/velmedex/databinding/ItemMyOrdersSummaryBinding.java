/*
 * Wraps the item_my_orders_summary layout and exposes its root ConstraintLayout and the two value
 * text views for the order number and the order-placed entry. bind looks up four text views, the
 * two labels as well as the two values, and only the values are stored on the instance. Both
 * inflate and bind share one failure mode: a missing id ends in a NullPointerException that names
 * it.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

public final class ItemMyOrdersSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textOrderNumberValue;

  @NonNull
  public final AppCompatTextView textOrderPlacedValue;

  private ItemMyOrdersSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textOrderNumberLabel,
      @NonNull AppCompatTextView textOrderNumberValue,
      @NonNull AppCompatTextView textOrderPlacedLabel,
      @NonNull AppCompatTextView textOrderPlacedValue) {
    this.rootView = rootView;
    this.textOrderNumberValue = textOrderNumberValue;
    this.textOrderPlacedValue = textOrderPlacedValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params fit for parent; the
    // separate addView call attaches it only when asked, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_orders_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The label ids are checked alongside the value ids, so a layout that drops a label fails
      // bind just as one that drops a value would.
      id = R.id.text_order_number_label;
      AppCompatTextView textOrderNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (textOrderNumberLabel == null) {
        break missingId;
      }

      id = R.id.text_order_number_value;
      AppCompatTextView textOrderNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (textOrderNumberValue == null) {
        break missingId;
      }

      id = R.id.text_order_placed_label;
      AppCompatTextView textOrderPlacedLabel = ViewBindings.findChildViewById(rootView, id);
      if (textOrderPlacedLabel == null) {
        break missingId;
      }

      id = R.id.text_order_placed_value;
      AppCompatTextView textOrderPlacedValue = ViewBindings.findChildViewById(rootView, id);
      if (textOrderPlacedValue == null) {
        break missingId;
      }

      return new ItemMyOrdersSummaryBinding((ConstraintLayout) rootView, textOrderNumberLabel,
          textOrderNumberValue, textOrderPlacedLabel, textOrderPlacedValue);
    }
    // getResourceName turns the int id back into its package:type/entry form, so the message reads
    // like ...:id/text_order_placed_label rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
