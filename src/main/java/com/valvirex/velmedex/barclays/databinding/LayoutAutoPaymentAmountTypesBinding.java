package com.valvirex.velmedex.barclays.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout_auto_payment_amount_types, the autopay amount choices, included by fragment_auto_payments. Only its root is used.
 */
public final class LayoutAutoPaymentAmountTypesBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private LayoutAutoPaymentAmountTypesBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutAutoPaymentAmountTypesBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutAutoPaymentAmountTypesBinding((ConstraintLayout) rootView);
    }
}
