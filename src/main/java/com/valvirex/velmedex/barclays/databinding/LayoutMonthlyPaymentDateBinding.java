package com.valvirex.velmedex.barclays.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout_monthly_payment_date, the monthly payment date field, included by fragment_auto_payments. Only its root is used.
 */
public final class LayoutMonthlyPaymentDateBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private LayoutMonthlyPaymentDateBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutMonthlyPaymentDateBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutMonthlyPaymentDateBinding((ConstraintLayout) rootView);
    }
}
