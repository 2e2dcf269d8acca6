/*
 * Wraps the fragment_wallet layout in a holder of typed references: a progress bar, a
 * LoyaltyInfoCardView and a RecyclerView under a LinearLayout root. Both inflate overloads end in
 * bind, which searches the three ids in order. bind either returns the holder or throws a
 * NullPointerException naming the first missing id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;
import com.valvirex.velmedex.presentation.home.profile.wallet.widget.LoyaltyInfoCardView;

/**
 * Holds typed references to the views of fragment_wallet. All of them are non-null once bind
 * returns.
 */
public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressWallet;

  @NonNull
  public final LoyaltyInfoCardView loyaltyInfoCard;

  @NonNull
  public final RecyclerView recyclerWallet;

  private FragmentWalletBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressWallet, @NonNull LoyaltyInfoCardView loyaltyInfoCard, @NonNull RecyclerView recyclerWallet) {
    this.rootView = rootView;
    this.progressWallet = progressWallet;
    this.loyaltyInfoCard = loyaltyInfoCard;
    this.recyclerWallet = recyclerWallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params; attachment happens in the next step,
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // If loyalty_info_card is missing, id is R.id.loyalty_info_card when the block is left, and
    // recycler_wallet is not looked up.
    missingId: {
      id = R.id.progress_wallet;
      ProgressBar progressWallet = ViewBindings.findChildViewById(rootView, id);
      if (progressWallet == null) {
        break missingId;
      }

      id = R.id.loyalty_info_card;
      // The generic lookup result is cast to LoyaltyInfoCardView on assignment, so a view of
      // another class under this id throws ClassCastException.
      LoyaltyInfoCardView loyaltyInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyInfoCard == null) {
        break missingId;
      }

      id = R.id.recycler_wallet;
      RecyclerView recyclerWallet = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWallet == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a LinearLayout.
      return new FragmentWalletBinding((LinearLayout) rootView, progressWallet, loyaltyInfoCard, recyclerWallet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
