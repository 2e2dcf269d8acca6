/*
 * Binds one applied gift card row. The inflate overloads create the view tree and pass it to bind,
 * which finds four required children by ID and stores them in final fields. The single-argument
 * inflate uses a null parent and never attaches. The three-argument form can add the row to its
 * parent itself. The binding holds no other state and sets no text or listeners.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.mobile.gap.R;

/**
 * Holds the views of item_gift_card_detail: a gift card applied to the order (number, amount paid, balance left, remove).
 */
public final class ItemGiftCardDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtGiftCardName;

  @NonNull
  public final TextView txtGiftCardType;

  @NonNull
  public final TextView txtGiftCardPrice;

  @NonNull
  public final Button buttonRemove;

  private ItemGiftCardDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView txtGiftCardName, @NonNull TextView txtGiftCardType, @NonNull TextView txtGiftCardPrice, @NonNull Button buttonRemove) {
    this.rootView = rootView;
    this.txtGiftCardName = txtGiftCardName;
    this.txtGiftCardType = txtGiftCardType;
    this.txtGiftCardPrice = txtGiftCardPrice;
    this.buttonRemove = buttonRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftCardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached against parent, then added by hand only when asked.
    View root = inflater.inflate(R.layout.item_gift_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCardDetailBinding bind(@NonNull View rootView) {
    // rootView.findViewById also tests the root itself, so an ID placed on the root would satisfy
    // a lookup. Lookups run in the order name, type, price, remove. The first one missing throws
    // with its ID spelled out as plain text.
    TextView txtGiftCardName = rootView.findViewById(R.id.txt_gift_card_name);
    if (txtGiftCardName == null) {
      throw new NullPointerException("Missing required view with ID: txt_gift_card_name");
    }
    TextView txtGiftCardType = rootView.findViewById(R.id.txt_gift_card_type);
    if (txtGiftCardType == null) {
      throw new NullPointerException("Missing required view with ID: txt_gift_card_type");
    }
    TextView txtGiftCardPrice = rootView.findViewById(R.id.txt_gift_card_price);
    if (txtGiftCardPrice == null) {
      throw new NullPointerException("Missing required view with ID: txt_gift_card_price");
    }
    Button buttonRemove = rootView.findViewById(R.id.button_remove);
    if (buttonRemove == null) {
      throw new NullPointerException("Missing required view with ID: button_remove");
    }
    // The cast runs only after all four lookups succeed. A root that is not a LinearLayout
    // therefore fails with ClassCastException rather than a missing-view error.
    return new ItemGiftCardDetailBinding((LinearLayout) rootView, txtGiftCardName, txtGiftCardType, txtGiftCardPrice, buttonRemove);
  }
}
