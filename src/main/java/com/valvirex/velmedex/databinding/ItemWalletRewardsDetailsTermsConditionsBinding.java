/*
 * Binds item_wallet_rewards_details_terms_conditions, a LinearLayout root exposing a single
 * TextView named description. Both inflate overloads delegate to bind, which performs one lookup
 * and either returns the binding or throws with the missing id's resource name.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_wallet_rewards_details_terms_conditions. All of them are non-null once bind returns.
 */
public final class ItemWalletRewardsDetailsTermsConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  private ItemWalletRewardsDetailsTermsConditionsBinding(@NonNull LinearLayout rootView, @NonNull TextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletRewardsDetailsTermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletRewardsDetailsTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; attachToParent true then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_wallet_rewards_details_terms_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletRewardsDetailsTermsConditionsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // With a single lookup, the break path is taken only when description is absent, so the error
    // always names that id.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast assumes the root element is a LinearLayout.
      return new ItemWalletRewardsDetailsTermsConditionsBinding((LinearLayout) rootView, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
