/*
 * Binds the monthly payment date section's root and its date TextView, found by id in bind.
 */
package com.valvirex.velmedex.barclays.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

/**
 * Binding for layout_monthly_payment_date, the monthly payment date field (its row opens the choice of days), included
 * by fragment_auto_payments.
 */
public final class LayoutMonthlyPaymentDateBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView textPaymentDate;

    /**
     * Private, so every instance comes from bind with a non-null text view.
     */
    private LayoutMonthlyPaymentDateBinding(ConstraintLayout rootView, TextView textPaymentDate) {
        this.rootView = rootView;
        this.textPaymentDate = textPaymentDate;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * If textPaymentDate is absent under rootView, a NullPointerException carrying its full
     * resource name is thrown instead of returning a binding with a null field.
     */
    public static LayoutMonthlyPaymentDateBinding bind(View rootView) {
        int id = R.id.textPaymentDate;
        TextView textPaymentDate = ViewBindings.findChildViewById(rootView, id);
        if (textPaymentDate != null) {
            return new LayoutMonthlyPaymentDateBinding((ConstraintLayout) rootView, textPaymentDate);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
