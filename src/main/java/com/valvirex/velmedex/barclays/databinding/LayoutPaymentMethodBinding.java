/*
 * Binds the payment method section: the root, the bank account text and the authorization text,
 * looked up by id in bind.
 */
package com.valvirex.velmedex.barclays.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

/**
 * Binding for layout_payment_method, the paying bank account (its row opens the choice of accounts) and the
 * authorization the autopay is sent with, included by fragment_auto_payments.
 */
public final class LayoutPaymentMethodBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView textBankAccount;
    public final TextView textAuthorization;

    private LayoutPaymentMethodBinding(ConstraintLayout rootView, TextView textBankAccount, TextView textAuthorization) {
        this.rootView = rootView;
        this.textBankAccount = textBankAccount;
        this.textAuthorization = textAuthorization;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up textBankAccount, then textAuthorization; id is advanced before each lookup, so if
     * the first is missing the message names textBankAccount and the second is never searched.
     */
    public static LayoutPaymentMethodBinding bind(View rootView) {
        int id = R.id.textBankAccount;
        TextView textBankAccount = ViewBindings.findChildViewById(rootView, id);
        if (textBankAccount != null) {
            id = R.id.textAuthorization;
            TextView textAuthorization = ViewBindings.findChildViewById(rootView, id);
            if (textAuthorization != null) {
                // Both views were found; the root is cast to ConstraintLayout, which throws for
                // any other root type.
                return new LayoutPaymentMethodBinding((ConstraintLayout) rootView, textBankAccount, textAuthorization);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
