/*
 * Binds item_wallet_my_rewards_expired_cash, exposing its LinearLayout root and three TextViews.
 * Either inflate overload inflates the layout, optionally adds it to a parent, and hands the root
 * to bind. bind resolves b, e and f in that order and stops at the first absent one, so a returned
 * binding always holds all three.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_wallet_my_rewards_expired_cash. All of them are non-null once bind
 * returns.
 */
public final class ItemWalletMyRewardsExpiredCashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  private ItemWalletMyRewardsExpiredCashBinding(@NonNull LinearLayout rootView, @NonNull TextView b, @NonNull TextView e, @NonNull TextView f) {
    this.rootView = rootView;
    this.b = b;
    this.e = e;
    this.f = f;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletMyRewardsExpiredCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletMyRewardsExpiredCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself, which bind casts; requesting attachment
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_wallet_my_rewards_expired_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletMyRewardsExpiredCashBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Order affects only error reporting: if both b and f are missing, the exception names b,
    // because its check runs first and breaks out before f is tried.
    missingId: {
      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.e;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.f;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new ItemWalletMyRewardsExpiredCashBinding((LinearLayout) rootView, b, e, f);
    }
    // The message carries the full resource name of the id that stopped the lookups, not its
    // numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
