/*
 * Binds a layout with a LinearLayout root and no referenced children. Both inflate overloads end
 * in bind. bind only casts and wraps the root, so the binding exposes nothing but getRoot.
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
 * Holds typed references to the views of item_membership_tier_icon. All of them are non-null once bind returns.
 */
public final class ItemMembershipTierIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemMembershipTierIconBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembershipTierIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipTierIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when asked, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_membership_tier_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipTierIconBinding bind(@NonNull View rootView) {
    // No lookups are done. The cast throws ClassCastException if the root is not a LinearLayout.
    return new ItemMembershipTierIconBinding((LinearLayout) rootView);
  }
}
