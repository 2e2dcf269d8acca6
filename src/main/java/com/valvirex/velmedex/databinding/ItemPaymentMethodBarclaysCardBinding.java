/*
 * Wraps a layout whose root is itself one TextView. The binding therefore has no child fields, and
 * getRoot returns that text view for the caller to fill.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.mobile.gap.R;

/**
 * Holds the view of item_payment_method_barclays_card: one text row, a store credit card or the list's title.
 */
public final class ItemPaymentMethodBarclaysCardBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemPaymentMethodBarclaysCardBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate exists here. Callers must pass a parent argument, and parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemPaymentMethodBarclaysCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_method_barclays_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBarclaysCardBinding bind(@NonNull View rootView) {
    // An explicit runtime null check, because @NonNull is not enforced by the compiler or the
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView fails here with a ClassCastException. There are no children to
    // look up.
    return new ItemPaymentMethodBarclaysCardBinding((TextView) rootView);
  }
}
