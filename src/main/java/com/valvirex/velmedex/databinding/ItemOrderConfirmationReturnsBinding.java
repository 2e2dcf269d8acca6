/*
 * Binds item_order_confirmation_returns, whose ConstraintLayout root must contain a
 * MaterialTextView with id textview_order_confirm_return_legend. getRoot() is the sole accessor,
 * and both inflate overloads end in the one lookup done by bind.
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

public final class ItemOrderConfirmationReturnsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemOrderConfirmationReturnsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView returnLegend) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderConfirmationReturnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderConfirmationReturnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item root, not parent, comes back from the inflater because attachment is deferred to
    // addView.
    View root = inflater.inflate(R.layout.item_order_confirmation_returns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderConfirmationReturnsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required id; if it is missing, id already holds it, so the message below names
      // textview_order_confirm_return_legend.
      id = R.id.textview_order_confirm_return_legend;
      MaterialTextView returnLegend = ViewBindings.findChildViewById(rootView, id);
      if (returnLegend == null) {
        break missingId;
      }

      return new ItemOrderConfirmationReturnsBinding((ConstraintLayout) rootView, returnLegend);
    }
    // A failed lookup leads here, and the NullPointerException carries the resource name of the
    // missing legend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
