/*
 * Holds the FrameLayout root of item_wallet_unlock_benefits and exposes no child views. Its single
 * inflate method builds the binding directly, with no bind method or id lookups, so the only
 * failure points are a null parent when attaching and a root that is not a FrameLayout.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.mobile.gap.R;

/**
 * Holds the root of item_wallet_unlock_benefits (the rewards list's blank benefits row).
 */
public final class ItemWalletUnlockBenefitsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemWalletUnlockBenefitsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletUnlockBenefitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the root is returned rather than the parent; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_wallet_unlock_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Casts without any lookup; a root element of another type throws ClassCastException.
    return new ItemWalletUnlockBenefitsBinding((FrameLayout) root);
  }
}
