/*
 * Binds the autopay amount section: a RadioGroup with three options, the custom-amount input and
 * its error text. bind looks up the six views under the given root in a fixed order and, only when
 * all are present, wraps them with the root in one binding; the fields then give callers typed
 * access without further lookups.
 */
package com.valvirex.velmedex.barclays.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

/**
 * Binding for layout_auto_payment_amount_types, the autopay amount choices (minimum due, statement balance or an
 * amount of the shopper's), included by fragment_auto_payments.
 */
public final class LayoutAutoPaymentAmountTypesBinding implements ViewBinding {
    /**
     * The root is kept private and exposed through getRoot, as ViewBinding requires.
     */
    private final ConstraintLayout rootView;
    public final RadioGroup amountTypeGroup;
    public final RadioButton optionMinimumDue;
    public final RadioButton optionStatementBalance;
    public final RadioButton optionCustomAmount;
    public final EditText inputCustomAmount;
    public final TextView textCustomAmountError;

    /**
     * Private: instances come only from bind, which guarantees every field is non-null.
     */
    private LayoutAutoPaymentAmountTypesBinding(ConstraintLayout rootView, RadioGroup amountTypeGroup, RadioButton optionMinimumDue, RadioButton optionStatementBalance, RadioButton optionCustomAmount, EditText inputCustomAmount, TextView textCustomAmountError) {
        this.rootView = rootView;
        this.amountTypeGroup = amountTypeGroup;
        this.optionMinimumDue = optionMinimumDue;
        this.optionStatementBalance = optionStatementBalance;
        this.optionCustomAmount = optionCustomAmount;
        this.inputCustomAmount = inputCustomAmount;
        this.textCustomAmountError = textCustomAmountError;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * id always holds the id being looked up, so when a lookup fails the exception names that
     * view. For example, with the group and minimum-due button found but optionStatementBalance
     * missing, id is R.id.optionStatementBalance, the message ends with its full resource name,
     * and later views are not searched.
     */
    public static LayoutAutoPaymentAmountTypesBinding bind(View rootView) {
        int id = R.id.amountTypeGroup;
        RadioGroup amountTypeGroup = ViewBindings.findChildViewById(rootView, id);
        if (amountTypeGroup != null) {
            id = R.id.optionMinimumDue;
            RadioButton optionMinimumDue = ViewBindings.findChildViewById(rootView, id);
            if (optionMinimumDue != null) {
                id = R.id.optionStatementBalance;
                RadioButton optionStatementBalance = ViewBindings.findChildViewById(rootView, id);
                if (optionStatementBalance != null) {
                    id = R.id.optionCustomAmount;
                    RadioButton optionCustomAmount = ViewBindings.findChildViewById(rootView, id);
                    if (optionCustomAmount != null) {
                        id = R.id.inputCustomAmount;
                        EditText inputCustomAmount = ViewBindings.findChildViewById(rootView, id);
                        if (inputCustomAmount != null) {
                            id = R.id.textCustomAmountError;
                            TextView textCustomAmountError = ViewBindings.findChildViewById(rootView, id);
                            if (textCustomAmountError != null) {
                                // Reached only with all six views non-null; the root itself must
                                // be a ConstraintLayout or the cast throws.
                                return new LayoutAutoPaymentAmountTypesBinding((ConstraintLayout) rootView, amountTypeGroup, optionMinimumDue, optionStatementBalance, optionCustomAmount, inputCustomAmount, textCustomAmountError);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
