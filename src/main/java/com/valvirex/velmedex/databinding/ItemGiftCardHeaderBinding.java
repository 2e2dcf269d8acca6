/*
 * Binds the header row above the applied gift cards. Both inflate overloads end in bind, which
 * requires a title TextView and a total-price TextView. bind returns a binding only when both are
 * found and the root is a LinearLayout. The binding only holds these references and never changes
 * the views.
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
import com.valvirex.mobile.gap.R;

/**
 * Holds the views of item_gift_card_header: the applied gift cards' count and total.
 */
public final class ItemGiftCardHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtGiftCardsTitle;

  @NonNull
  public final TextView txtGiftCardsTotalPrice;

  private ItemGiftCardHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView txtGiftCardsTitle, @NonNull TextView txtGiftCardsTotalPrice) {
    this.rootView = rootView;
    this.txtGiftCardsTitle = txtGiftCardsTitle;
    this.txtGiftCardsTotalPrice = txtGiftCardsTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftCardHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent still supplies layout params while the row stays
    // detached. When true, the parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_gift_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCardHeaderBinding bind(@NonNull View rootView) {
    // The title is checked before the total. If both are absent, the exception names
    // txt_gift_cards_title.
    TextView txtGiftCardsTitle = rootView.findViewById(R.id.txt_gift_cards_title);
    if (txtGiftCardsTitle == null) {
      throw new NullPointerException("Missing required view with ID: txt_gift_cards_title");
    }
    TextView txtGiftCardsTotalPrice = rootView.findViewById(R.id.txt_gift_cards_total_price);
    if (txtGiftCardsTotalPrice == null) {
      throw new NullPointerException("Missing required view with ID: txt_gift_cards_total_price");
    }
    // The LinearLayout cast happens last, after both lookups have passed.
    return new ItemGiftCardHeaderBinding((LinearLayout) rootView, txtGiftCardsTitle, txtGiftCardsTotalPrice);
  }
}
