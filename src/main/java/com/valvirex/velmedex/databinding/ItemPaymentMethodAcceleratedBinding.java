/*
 * Wraps one inflated payment-method row and exposes its title, card icon, card text, edit button
 * and notification view, plus a nested binding for an included sub-layout. inflate builds the tree
 * and passes it to bind. bind checks each id in turn, throws on the first absent one, binds the
 * included layout through that binding's own bind, and only then builds this instance. Fields are
 * final, so the binding and its nested binding stay tied to the tree given to bind.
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
 * Holds the views of item_payment_method_accelerated: the one-page review's payment method row (PaymentMethodViewHolder): card icon and label, edit, the card notification and the savings calculator.
 */
public final class ItemPaymentMethodAcceleratedBinding implements ViewBinding {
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
   * A custom view type. The element with this id must be an instance of it or of a subclass, or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CustomNotificationView paymentMethodNotification;

  /**
   * Held as a binding rather than a view. Its own fields reach the views inside the included
   * layout, and its root is the view found under savings_calculator.
   */
  @NonNull
  public final LayoutSavingsCalculatorAcceleratedBinding savingsCalculator;

  private ItemPaymentMethodAcceleratedBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitlePaymentMethod, @NonNull ImageView ivCreditCardIcon, @NonNull TextView tvPaymentMethod, @NonNull Button buttonEdit, @NonNull CustomNotificationView paymentMethodNotification, @NonNull LayoutSavingsCalculatorAcceleratedBinding savingsCalculator) {
    this.rootView = rootView;
    this.tvTitlePaymentMethod = tvTitlePaymentMethod;
    this.ivCreditCardIcon = ivCreditCardIcon;
    this.tvPaymentMethod = tvPaymentMethod;
    this.buttonEdit = buttonEdit;
    this.paymentMethodNotification = paymentMethodNotification;
    this.savingsCalculator = savingsCalculator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodAcceleratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned. A non-null parent only
    // supplies layout params, and attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_payment_method_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodAcceleratedBinding bind(@NonNull View rootView) {
    // findViewById tests rootView and then its descendants, returning the first match. The first
    // absent id in this order throws, and later ids are not examined.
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
    // Found as a plain View because only the nested binding needs its concrete type. The null
    // check here reports the include's own id before any lookup inside it runs.
    View savingsCalculatorView = rootView.findViewById(R.id.savings_calculator);
    if (savingsCalculatorView == null) {
      throw new NullPointerException("Missing required view with ID: savings_calculator");
    }
    // An exception thrown by the nested bind propagates out of this method, and no instance of
    // this class is built.
    LayoutSavingsCalculatorAcceleratedBinding savingsCalculator = LayoutSavingsCalculatorAcceleratedBinding.bind(savingsCalculatorView);
    // The root cast runs last, so a root that is not a LinearLayout fails only after every child
    // and the nested binding were found.
    return new ItemPaymentMethodAcceleratedBinding((LinearLayout) rootView, tvTitlePaymentMethod, ivCreditCardIcon, tvPaymentMethod, buttonEdit, paymentMethodNotification, savingsCalculator);
  }
}
