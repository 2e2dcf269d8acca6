/*
 * Wraps account_redesign_purchase_history_view_all_button_item, whose FrameLayout root holds one
 * required TextView, viewAll. inflate builds the tree and defers to bind, which finds that view or
 * throws an error naming its id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of account_redesign_purchase_history_view_all_button_item. All of them are non-null once bind
 * returns.
 */
public final class AccountRedesignPurchaseHistoryViewAllButtonItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView viewAll;

  private AccountRedesignPurchaseHistoryViewAllButtonItemBinding(@NonNull FrameLayout rootView, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountRedesignPurchaseHistoryViewAllButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no container layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountRedesignPurchaseHistoryViewAllButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value even when parent is given; addView
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.account_redesign_purchase_history_view_all_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountRedesignPurchaseHistoryViewAllButtonItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // With only one lookup, the block has a single exit: either the constructor runs, or control
    // falls to the throw with id equal to R.id.view_all.
    missingId: {
      id = R.id.view_all;
      // The view under view_all must be a TextView or subclass, or the generic result fails on
      // assignment.
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new AccountRedesignPurchaseHistoryViewAllButtonItemBinding((FrameLayout) rootView, viewAll);
    }
    // getResourceName yields the package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
