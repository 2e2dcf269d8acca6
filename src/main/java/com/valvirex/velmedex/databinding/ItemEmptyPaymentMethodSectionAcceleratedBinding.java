/*
 * Binds item_empty_payment_method_section_accelerated to its add Button under a LinearLayout root.
 * inflate builds the view and attaches it if asked, and bind checks that the button is present
 * before building the binding.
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
import com.valvirex.mobile.gap.R;

/**
 * Holds the views of item_empty_payment_method_section_accelerated: the add-payment-method button.
 */
public final class ItemEmptyPaymentMethodSectionAcceleratedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAdd;

  private ItemEmptyPaymentMethodSectionAcceleratedBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAdd) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyPaymentMethodSectionAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyPaymentMethodSectionAcceleratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so parent only supplies layout params; attachToParent then adds
    // the root explicitly and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_empty_payment_method_section_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyPaymentMethodSectionAcceleratedBinding bind(@NonNull View rootView) {
    // View.findViewById searches the whole subtree and also tests rootView itself, unlike the
    // child-only ViewBindings search used elsewhere.
    Button buttonAdd = rootView.findViewById(R.id.button_add);
    if (buttonAdd == null) {
      // The ID name in the message is a literal, so no Resources lookup happens on this path.
      throw new NullPointerException("Missing required view with ID: button_add");
    }
    // A root that is not a LinearLayout throws ClassCastException here, after the button check.
    return new ItemEmptyPaymentMethodSectionAcceleratedBinding((LinearLayout) rootView, buttonAdd);
  }
}
