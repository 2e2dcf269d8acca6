/*
 * Binds the item_account_redesign_sign_out layout, whose FrameLayout root wraps one CardView.
 * inflate builds the view tree, optionally adds it to a parent, and passes the root to bind. bind
 * finds the card by id and returns the holder, or throws when the card is absent.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_account_redesign_sign_out. All of them are non-null once bind
 * returns.
 */
public final class ItemAccountRedesignSignOutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Exposed as CardView, so callers can use its card-specific setters directly.
   */
  @NonNull
  public final CardView cardButton;

  private ItemAccountRedesignSignOutBinding(@NonNull FrameLayout rootView, @NonNull CardView cardButton) {
    this.rootView = rootView;
    this.cardButton = cardButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountRedesignSignOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload delegates here with a null parent and no attaching. When
   * attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ItemAccountRedesignSignOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_redesign_sign_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountRedesignSignOutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.card_button;
      CardView cardButton = ViewBindings.findChildViewById(rootView, id);
      if (cardButton == null) {
        break missingId;
      }

      return new ItemAccountRedesignSignOutBinding((FrameLayout) rootView, cardButton);
    }
    // id equals R.id.card_button here, the only id bind checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
