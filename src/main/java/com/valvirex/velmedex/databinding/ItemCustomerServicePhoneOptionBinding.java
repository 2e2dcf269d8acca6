/*
 * Binds an already inflated item_customer_service_phone_option root to its single description
 * TextView. bind is the only entry point, so inflation is the caller's job.
 */
package com.valvirex.velmedex.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_customer_service_phone_option.
 */
public final class ItemCustomerServicePhoneOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  private ItemCustomerServicePhoneOptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerServicePhoneOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      // The search runs below rootView, so a root that itself carries the description ID does not
      // satisfy it.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      return new ItemCustomerServicePhoneOptionBinding((ConstraintLayout) rootView, description);
    }
    // Reached only when the lookup returned null; the resource name of that ID ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
