/*
 * Binds the five required views of layout_savings_calculator_accelerated to typed fields under a
 * LinearLayout root. Both inflate overloads build the view tree and pass its root to bind, which
 * looks up each id and throws at the first one not found, so a binding exists only with all fields
 * filled. When the view is not attached here, callers add getRoot to the screen themselves.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.mobile.gap.R;

/**
 * Holds the views of layout_savings_calculator_accelerated: the card savings calculator under a payment method on the one-page review (card image, discount, promotion, offer details, apply now).
 */
public final class LayoutSavingsCalculatorAcceleratedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCardImage;

  @NonNull
  public final TextView discountNumber;

  @NonNull
  public final TextView cardPromotionDescription;

  @NonNull
  public final TextView textOfferDetails;

  @NonNull
  public final Button buttonSavingCalculatorApplyNow;

  private LayoutSavingsCalculatorAcceleratedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCardImage, @NonNull TextView discountNumber, @NonNull TextView cardPromotionDescription, @NonNull TextView textOfferDetails, @NonNull Button buttonSavingCalculatorApplyNow) {
    this.rootView = rootView;
    this.ivCardImage = ivCardImage;
    this.discountNumber = discountNumber;
    this.cardPromotionDescription = cardPromotionDescription;
    this.textOfferDetails = textOfferDetails;
    this.buttonSavingCalculatorApplyNow = buttonSavingCalculatorApplyNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSavingsCalculatorAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no params from a container and nothing is
    // attached, so the caller must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSavingsCalculatorAcceleratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the explicit addView below is the only place attaching occurs; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_savings_calculator_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSavingsCalculatorAcceleratedBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its whole subtree. Lookups run in field order, so the
    // message names the first missing id: a layout lacking both discount_number and
    // text_offer_details reports discount_number.
    ImageView ivCardImage = rootView.findViewById(R.id.iv_card_image);
    if (ivCardImage == null) {
      throw new NullPointerException("Missing required view with ID: iv_card_image");
    }
    TextView discountNumber = rootView.findViewById(R.id.discount_number);
    if (discountNumber == null) {
      throw new NullPointerException("Missing required view with ID: discount_number");
    }
    TextView cardPromotionDescription = rootView.findViewById(R.id.card_promotion_description);
    if (cardPromotionDescription == null) {
      throw new NullPointerException("Missing required view with ID: card_promotion_description");
    }
    TextView textOfferDetails = rootView.findViewById(R.id.text_offer_details);
    if (textOfferDetails == null) {
      throw new NullPointerException("Missing required view with ID: text_offer_details");
    }
    Button buttonSavingCalculatorApplyNow = rootView.findViewById(R.id.button_saving_calculator_apply_now);
    if (buttonSavingCalculatorApplyNow == null) {
      throw new NullPointerException("Missing required view with ID: button_saving_calculator_apply_now");
    }
    // The cast throws ClassCastException unless the layout's root is a LinearLayout.
    return new LayoutSavingsCalculatorAcceleratedBinding((LinearLayout) rootView, ivCardImage, discountNumber, cardPromotionDescription, textOfferDetails, buttonSavingCalculatorApplyNow);
  }
}
