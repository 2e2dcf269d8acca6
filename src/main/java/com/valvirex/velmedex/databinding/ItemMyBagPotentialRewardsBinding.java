/*
 * Binds the bag row that shows potential points and a sign-in-or-create-account button under a
 * LinearLayout root. Both inflate overloads end in bind, which requires the points TextView first
 * and then the Button. bind returns a binding only when both exist. Otherwise it throws with the
 * resource name of the ID being tried. The binding holds references only and attaches no listener
 * to the button.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * Typed view references for item_my_bag_potential_rewards, the guest's potential rewards row of the bag.
 */
public final class ItemMyBagPotentialRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView myBagPotentialPointsText;

  @NonNull
  public final Button myBagSignInOrCreateAccountButton;

  private ItemMyBagPotentialRewardsBinding(@NonNull LinearLayout rootView, @NonNull TextView myBagPotentialPointsText, @NonNull Button myBagSignInOrCreateAccountButton) {
    this.rootView = rootView;
    this.myBagPotentialPointsText = myBagPotentialPointsText;
    this.myBagSignInOrCreateAccountButton = myBagSignInOrCreateAccountButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBagPotentialRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBagPotentialRewardsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached against parent. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_my_bag_potential_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBagPotentialRewardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it on the missing view's ID.
      id = R.id.my_bag_potential_points_text;
      TextView myBagPotentialPointsText = ViewBindings.findChildViewById(rootView, id);
      if (myBagPotentialPointsText == null) {
        break missingId;
      }

      id = R.id.my_bag_sign_in_or_create_account_button;
      // If a view under this ID is not a Button, the generic lookup's assignment throws
      // ClassCastException instead of the missing-view error.
      Button myBagSignInOrCreateAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (myBagSignInOrCreateAccountButton == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so missing children are reported before a wrong root
      // type.
      return new ItemMyBagPotentialRewardsBinding((LinearLayout) rootView, myBagPotentialPointsText, myBagSignInOrCreateAccountButton);
    }
    // Reached only by a break. getResourceName turns id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
