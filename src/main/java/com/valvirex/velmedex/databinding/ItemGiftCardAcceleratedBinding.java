/*
 * Binds item_gift_card_accelerated to its ConstraintLayout root, a title TextView, a Button and a
 * RecyclerView. After inflating, bind looks up each view with findViewById and checks it at once,
 * throwing on the first one missing. The binding is constructed only when all three exist.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valvirex.mobile.gap.R;

/**
 * Holds the views of item_gift_card_accelerated: the one-page review's gift card row (title, add or
 * edit, applied cards).
 */
public final class ItemGiftCardAcceleratedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitleGiftCard;

  @NonNull
  public final Button buttonAddOrEdit;

  /**
   * Only located here; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView giftCardRv;

  private ItemGiftCardAcceleratedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitleGiftCard, @NonNull Button buttonAddOrEdit, @NonNull RecyclerView giftCardRv) {
    this.rootView = rootView;
    this.tvTitleGiftCard = tvTitleGiftCard;
    this.buttonAddOrEdit = buttonAddOrEdit;
    this.giftCardRv = giftCardRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCardAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftCardAcceleratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_card_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCardAcceleratedBinding bind(@NonNull View rootView) {
    // Uses View.findViewById, which also matches the root view itself, rather than the
    // ViewBindings.findChildViewById used by the other bindings here.
    TextView tvTitleGiftCard = rootView.findViewById(R.id.tv_title_gift_card);
    if (tvTitleGiftCard == null) {
      // The id name is written into the message directly, not resolved through getResourceName.
      // Renaming the id in XML therefore needs this text edited as well.
      throw new NullPointerException("Missing required view with ID: tv_title_gift_card");
    }
    Button buttonAddOrEdit = rootView.findViewById(R.id.button_add_or_edit);
    if (buttonAddOrEdit == null) {
      throw new NullPointerException("Missing required view with ID: button_add_or_edit");
    }
    RecyclerView giftCardRv = rootView.findViewById(R.id.gift_card_rv);
    if (giftCardRv == null) {
      throw new NullPointerException("Missing required view with ID: gift_card_rv");
    }
    // The three checks above ensure non-null arguments. The root must still be a ConstraintLayout,
    // or this cast throws.
    return new ItemGiftCardAcceleratedBinding((ConstraintLayout) rootView, tvTitleGiftCard, buttonAddOrEdit, giftCardRv);
  }
}
