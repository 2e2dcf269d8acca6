/*
 * Binds item_order_confirmation_dralatix_email, a layout whose ConstraintLayout root holds a
 * MaterialTextView legend. Both inflate overloads lead to the same single lookup in bind, and a
 * successful bind returns an object whose getRoot() is the one handle callers get.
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

/**
 * Only the root is exposed. bind still fails unless textview_order_confirm_dralatix_email_legend
 * exists in the layout.
 */
public final class ItemOrderConfirmationDralatixEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemOrderConfirmationDralatixEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView emailLegend) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderConfirmationDralatixEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built with no parent, so callers must add it to a container and it gets no
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderConfirmationDralatixEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root because the inflater is told not to attach; if attachToParent is true,
    // the root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_order_confirmation_dralatix_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderConfirmationDralatixEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textview_order_confirm_dralatix_email_legend;
      // The result type is MaterialTextView, so a legend declared as a plain TextView would throw
      // ClassCastException here instead of reaching the message below.
      MaterialTextView emailLegend = ViewBindings.findChildViewById(rootView, id);
      if (emailLegend == null) {
        break missingId;
      }

      // Also throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemOrderConfirmationDralatixEmailBinding((ConstraintLayout) rootView, emailLegend);
    }
    // The message names the one required id, e.g.
    // "...:id/textview_order_confirm_dralatix_email_legend".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
