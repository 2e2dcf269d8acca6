/*
 * Gives typed access to a secondary account card row whose root is a MaterialCardView holding two
 * images, a title text and a card-number text. inflate builds the card, and bind collects its four
 * children by ID and reuses the root as cardView. Bind throws naming the first absent child.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemAccountBarclaysCardSecondaryBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root is a MaterialCardView, so getRoot returns
   * that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView imageBarclaysWalletGo;

  @NonNull
  public final AppCompatImageView imageWalletBarclaysIcon;

  @NonNull
  public final AppCompatTextView textCardNumberLastFour;

  @NonNull
  public final AppCompatTextView textTitle;

  private ItemAccountBarclaysCardSecondaryBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView imageBarclaysWalletGo,
      @NonNull AppCompatImageView imageWalletBarclaysIcon,
      @NonNull AppCompatTextView textCardNumberLastFour, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageBarclaysWalletGo = imageBarclaysWalletGo;
    this.imageWalletBarclaysIcon = imageWalletBarclaysIcon;
    this.textCardNumberLastFour = textCardNumberLastFour;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBarclaysCardSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBarclaysCardSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false returns the card itself; the parent, if any, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_account_barclays_card_secondary, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBarclaysCardSecondaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The root is cast rather than searched for, so this step needs no ID and never breaks out;
      // a root that is not a MaterialCardView throws ClassCastException here.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // Children are checked in the order of the four IDs below, which decides which one the error
      // names.
      id = R.id.image_barclays_wallet_go;
      AppCompatImageView imageBarclaysWalletGo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBarclaysWalletGo == null) {
        break missingId;
      }

      id = R.id.image_wallet_barclays_icon;
      AppCompatImageView imageWalletBarclaysIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageWalletBarclaysIcon == null) {
        break missingId;
      }

      id = R.id.text_card_number_last_four;
      AppCompatTextView textCardNumberLastFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textCardNumberLastFour == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here for the root field, so root and cardView are the same
      // object.
      return new ItemAccountBarclaysCardSecondaryBinding((MaterialCardView) rootView, cardView,
          imageBarclaysWalletGo, imageWalletBarclaysIcon, textCardNumberLastFour, textTitle);
    }
    // id holds one of the four child IDs at this point, since the cast above never breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
