/*
 * Gives typed access to the eleven required child views of the item_my_bag_savings_calculator
 * layout, whose root is a ConstraintLayout. Either inflate overload builds the view tree and
 * forwards it to bind. bind finds each child by ID in a fixed order and stops at the first one
 * that is absent, throwing with that view's resource name. Otherwise it stores all references in a
 * new instance, so callers read the fields instead of repeating the lookups.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_my_bag_savings_calculator. All of them are non-null once bind returns.
 */
public final class ItemMyBagSavingsCalculatorBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its ConstraintLayout type is enforced by the cast at the end of
   * bind, not by the lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardPromotionDescription;

  @NonNull
  public final TextView discountNumber;

  @NonNull
  public final TextView textEstimatedTotal;

  @NonNull
  public final TextView textEstimatedTotalNumber;

  @NonNull
  public final TextView textSavings;

  @NonNull
  public final TextView textSavingsNumber;

  @NonNull
  public final TextView textEstimatedTotalWithCard;

  @NonNull
  public final TextView textTotalWithCard;

  @NonNull
  public final TextView textOfferDetails;

  /**
   * Typed as Button, so a view with this ID but another class makes bind throw ClassCastException
   * rather than report a missing view.
   */
  @NonNull
  public final Button buttonSavingCalculatorApplyNow;

  private ItemMyBagSavingsCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardImage,
      @NonNull TextView cardPromotionDescription,
      @NonNull TextView discountNumber,
      @NonNull TextView textEstimatedTotal,
      @NonNull TextView textEstimatedTotalNumber,
      @NonNull TextView textSavings,
      @NonNull TextView textSavingsNumber,
      @NonNull TextView textEstimatedTotalWithCard,
      @NonNull TextView textTotalWithCard,
      @NonNull TextView textOfferDetails,
      @NonNull Button buttonSavingCalculatorApplyNow) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardPromotionDescription = cardPromotionDescription;
    this.discountNumber = discountNumber;
    this.textEstimatedTotal = textEstimatedTotal;
    this.textEstimatedTotalNumber = textEstimatedTotalNumber;
    this.textSavings = textSavings;
    this.textSavingsNumber = textSavingsNumber;
    this.textEstimatedTotalWithCard = textEstimatedTotalWithCard;
    this.textTotalWithCard = textTotalWithCard;
    this.textOfferDetails = textOfferDetails;
    this.buttonSavingCalculatorApplyNow = buttonSavingCalculatorApplyNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBagSavingsCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBagSavingsCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, when given, only shapes the root's
    // layout parameters, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_my_bag_savings_calculator, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBagSavingsCalculatorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // If card_image is absent, the block is left on the first lookup with id still set to
    // R.id.card_image, none of the ten later lookups run, and the message names card_image.
    missingId: {
      id = R.id.card_image;
      // The lookup searches the views beneath rootView and returns null when no view carries this
      // ID.
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_promotion_description;
      TextView cardPromotionDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardPromotionDescription == null) {
        break missingId;
      }

      id = R.id.discount_number;
      TextView discountNumber = ViewBindings.findChildViewById(rootView, id);
      if (discountNumber == null) {
        break missingId;
      }

      id = R.id.text_estimated_total;
      TextView textEstimatedTotal = ViewBindings.findChildViewById(rootView, id);
      if (textEstimatedTotal == null) {
        break missingId;
      }

      id = R.id.text_estimated_total_number;
      TextView textEstimatedTotalNumber = ViewBindings.findChildViewById(rootView, id);
      if (textEstimatedTotalNumber == null) {
        break missingId;
      }

      id = R.id.text_savings;
      TextView textSavings = ViewBindings.findChildViewById(rootView, id);
      if (textSavings == null) {
        break missingId;
      }

      id = R.id.text_savings_number;
      TextView textSavingsNumber = ViewBindings.findChildViewById(rootView, id);
      if (textSavingsNumber == null) {
        break missingId;
      }

      id = R.id.text_estimated_total_with_card;
      TextView textEstimatedTotalWithCard = ViewBindings.findChildViewById(rootView, id);
      if (textEstimatedTotalWithCard == null) {
        break missingId;
      }

      id = R.id.text_total_with_card;
      TextView textTotalWithCard = ViewBindings.findChildViewById(rootView, id);
      if (textTotalWithCard == null) {
        break missingId;
      }

      id = R.id.text_offer_details;
      TextView textOfferDetails = ViewBindings.findChildViewById(rootView, id);
      if (textOfferDetails == null) {
        break missingId;
      }

      id = R.id.button_saving_calculator_apply_now;
      Button buttonSavingCalculatorApplyNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonSavingCalculatorApplyNow == null) {
        break missingId;
      }

      // Reached only after all eleven views were found; the ConstraintLayout cast is the last
      // check and throws ClassCastException for a root of another type.
      return new ItemMyBagSavingsCalculatorBinding((ConstraintLayout) rootView, cardImage, cardPromotionDescription, discountNumber, textEstimatedTotal, textEstimatedTotalNumber, textSavings, textSavingsNumber, textEstimatedTotalWithCard, textTotalWithCard, textOfferDetails, buttonSavingCalculatorApplyNow);
    }
    // Converts the ID left in id into its full resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
