/*
 * Wraps a layout that has no bound children, so only the root LinearLayout is held. bind does
 * nothing but cast the given root.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.mobile.gap.R;

/**
 * Holds the root of item_payment_method_covered: the static "gift card covers total payment" row.
 */
public final class ItemPaymentMethodCoveredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemPaymentMethodCoveredBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodCoveredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodCoveredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_payment_method_covered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodCoveredBinding bind(@NonNull View rootView) {
    // No child lookups and no null check are done. A root of another type throws a
    // ClassCastException, and nothing inside the layout is verified.
    return new ItemPaymentMethodCoveredBinding((LinearLayout) rootView);
  }
}
