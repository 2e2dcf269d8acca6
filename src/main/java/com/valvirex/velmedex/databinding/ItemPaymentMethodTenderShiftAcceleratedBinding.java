/*
 * Wraps one inflated payment-method row and exposes the title, card icon, card text, edit button
 * and notification view, a LinearLayout section with an icon, message and use-card button, and a
 * nested binding for an included message layout. inflate builds the tree and passes it to bind.
 * bind finds each child in a fixed order, throws on the first absent id, binds the included layout
 * through that binding's own bind, and only then builds the instance. All fields are final and set
 * once, so one binding stays tied to one tree.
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
import com.valvirex.common.ui.view.CustomNotificationView;
import com.valvirex.mobile.gap.R;

/**
 * Holds the views of item_payment_method_tender_shift_accelerated: the payment method row with the tender-shift offer (TenderShiftPaymentViewHolder): the row, its notification, the use-card section and the branded-card message.
 */
public final class ItemPaymentMethodTenderShiftAcceleratedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitlePaymentMethod;

  @NonNull
  public final ImageView ivCreditCardIcon;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final Button buttonEdit;

  /**
   * A custom view type. The element with this id must be an instance of it or a subclass, or bind
   * throws a ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final CustomNotificationView paymentMethodNotification;

  /**
   * Bound as a LinearLayout, so the element with this id must be a LinearLayout or a subclass. Its
   * visibility can be changed as a unit through this field.
   */
  @NonNull
  public final LinearLayout tenderShiftSection;

  @NonNull
  public final ImageView ivBrandCardIcon;

  @NonNull
  public final TextView tvTenderShiftMessage;

  /**
   * A Button distinct from buttonEdit. Each has its own id, so callers can give them separate
   * click handling.
   */
  @NonNull
  public final Button buttonUseCard;

  /**
   * Held as a nested binding. Its own fields reach views inside the included layout, and its root
   * is the view found under branded_card_message.
   */
  @NonNull
  public final LayoutBrandedCardMessageBinding brandedCardMessage;

  /**
   * Private, so instances come only from bind after every lookup and the nested bind have
   * succeeded.
   */
  private ItemPaymentMethodTenderShiftAcceleratedBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitlePaymentMethod, @NonNull ImageView ivCreditCardIcon, @NonNull TextView tvPaymentMethod, @NonNull Button buttonEdit, @NonNull CustomNotificationView paymentMethodNotification, @NonNull LinearLayout tenderShiftSection, @NonNull ImageView ivBrandCardIcon, @NonNull TextView tvTenderShiftMessage, @NonNull Button buttonUseCard, @NonNull LayoutBrandedCardMessageBinding brandedCardMessage) {
    this.rootView = rootView;
    this.tvTitlePaymentMethod = tvTitlePaymentMethod;
    this.ivCreditCardIcon = ivCreditCardIcon;
    this.tvPaymentMethod = tvPaymentMethod;
    this.buttonEdit = buttonEdit;
    this.paymentMethodNotification = paymentMethodNotification;
    this.tenderShiftSection = tenderShiftSection;
    this.ivBrandCardIcon = ivBrandCardIcon;
    this.tvTenderShiftMessage = tvTenderShiftMessage;
    this.buttonUseCard = buttonUseCard;
    this.brandedCardMessage = brandedCardMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodTenderShiftAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodTenderShiftAcceleratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned. A non-null parent only
    // supplies layout params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_payment_method_tender_shift_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodTenderShiftAcceleratedBinding bind(@NonNull View rootView) {
    // findViewById tests rootView and then its descendants, returning the first match. The checks
    // stop at the first absent id, which the message names as a fixed string.
    TextView tvTitlePaymentMethod = rootView.findViewById(R.id.tv_title_payment_method);
    if (tvTitlePaymentMethod == null) {
      throw new NullPointerException("Missing required view with ID: tv_title_payment_method");
    }
    ImageView ivCreditCardIcon = rootView.findViewById(R.id.iv_credit_card_icon);
    if (ivCreditCardIcon == null) {
      throw new NullPointerException("Missing required view with ID: iv_credit_card_icon");
    }
    TextView tvPaymentMethod = rootView.findViewById(R.id.tv_payment_method);
    if (tvPaymentMethod == null) {
      throw new NullPointerException("Missing required view with ID: tv_payment_method");
    }
    Button buttonEdit = rootView.findViewById(R.id.button_edit);
    if (buttonEdit == null) {
      throw new NullPointerException("Missing required view with ID: button_edit");
    }
    CustomNotificationView paymentMethodNotification = rootView.findViewById(R.id.payment_method_notification);
    if (paymentMethodNotification == null) {
      throw new NullPointerException("Missing required view with ID: payment_method_notification");
    }
    // Looked up by its own id, independent of the icon, message and button found next. Those
    // lookups succeed wherever those ids appear in the tree, not only inside this section.
    LinearLayout tenderShiftSection = rootView.findViewById(R.id.tender_shift_section);
    if (tenderShiftSection == null) {
      throw new NullPointerException("Missing required view with ID: tender_shift_section");
    }
    ImageView ivBrandCardIcon = rootView.findViewById(R.id.iv_brand_card_icon);
    if (ivBrandCardIcon == null) {
      throw new NullPointerException("Missing required view with ID: iv_brand_card_icon");
    }
    TextView tvTenderShiftMessage = rootView.findViewById(R.id.tv_tender_shift_message);
    if (tvTenderShiftMessage == null) {
      throw new NullPointerException("Missing required view with ID: tv_tender_shift_message");
    }
    Button buttonUseCard = rootView.findViewById(R.id.button_use_card);
    if (buttonUseCard == null) {
      throw new NullPointerException("Missing required view with ID: button_use_card");
    }
    // Found as a plain View because only the nested binding needs its concrete type. This check
    // reports the include's id before any lookup inside it runs.
    View brandedCardMessageView = rootView.findViewById(R.id.branded_card_message);
    if (brandedCardMessageView == null) {
      throw new NullPointerException("Missing required view with ID: branded_card_message");
    }
    // An exception from the nested bind propagates out of this method unchanged, and no instance
    // of this class is created.
    LayoutBrandedCardMessageBinding brandedCardMessage = LayoutBrandedCardMessageBinding.bind(brandedCardMessageView);
    // The root cast runs last, so a root that is not a LinearLayout fails only after all ten
    // children and the nested binding were found.
    return new ItemPaymentMethodTenderShiftAcceleratedBinding((LinearLayout) rootView, tvTitlePaymentMethod, ivCreditCardIcon, tvPaymentMethod, buttonEdit, paymentMethodNotification, tenderShiftSection, ivBrandCardIcon, tvTenderShiftMessage, buttonUseCard, brandedCardMessage);
  }
}
