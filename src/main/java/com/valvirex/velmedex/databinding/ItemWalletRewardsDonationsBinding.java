/*
 * Binds item_wallet_rewards_donations: a LinearLayout root, an inner LinearLayout, an ImageView, a
 * TextView, and a nested binding built from the view under layout_donate. Inflation delegates to
 * bind, which first checks that all four ids are present and then constructs the binding. Unlike
 * the other bindings, only the three-argument inflate exists.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_wallet_rewards_donations (the earn-and-redeem donations row).
 */
public final class ItemWalletRewardsDonationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout containerSelectOrganization;
  @NonNull
  public final ImageView iconOrganization;
  @NonNull
  public final TextView textOrganizationName;
  /**
   * Holds a nested binding rather than a view; its own bind call validates the subtree under
   * layout_donate.
   */
  @NonNull
  public final LayoutWalletDonateBinding layoutDonate;

  private ItemWalletRewardsDonationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerSelectOrganization, @NonNull ImageView iconOrganization,
      @NonNull TextView textOrganizationName, @NonNull LayoutWalletDonateBinding layoutDonate) {
    this.rootView = rootView;
    this.containerSelectOrganization = containerSelectOrganization;
    this.iconOrganization = iconOrganization;
    this.textOrganizationName = textOrganizationName;
    this.layoutDonate = layoutDonate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletRewardsDonationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so bind receives the layout root; callers with no parent pass null and
    // false, since attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wallet_rewards_donations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletRewardsDonationsBinding bind(@NonNull View rootView) {
    // The array order sets which missing id is reported: if both icon_organization and
    // layout_donate are absent, icon_organization is named.
    int[] ids = {R.id.container_select_organization, R.id.icon_organization, R.id.text_organization_name, R.id.layout_donate};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
    }
    // Presence checks and assignment use separate lookups: the loop only tests existence, and the
    // constructor arguments come from rootView.findViewById. The view found under layout_donate is
    // handed to LayoutWalletDonateBinding.bind, so that binding's requirements also apply before
    // this one is returned.
    return new ItemWalletRewardsDonationsBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.container_select_organization), rootView.findViewById(R.id.icon_organization),
        rootView.findViewById(R.id.text_organization_name),
        LayoutWalletDonateBinding.bind(rootView.findViewById(R.id.layout_donate)));
  }
}
