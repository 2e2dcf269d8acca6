/*
 * Holds the LinearLayout root and the single required close button of the
 * dialog_credit_card_number_error layout. Instances are built by inflating that layout or by
 * binding an existing root.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.valvirex.mobile.gap.R;

/**
 * The card number error dialog (dialog_credit_card_number_error): only its close button is read.
 */
public final class DialogCreditCardNumberErrorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button closeButton;

    private DialogCreditCardNumberErrorBinding(LinearLayout rootView, Button closeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload here, so callers without a parent pass null and false.
     * Inflation never attaches on its own; attaching requires a non-null parent.
     */
    public static DialogCreditCardNumberErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_credit_card_number_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCreditCardNumberErrorBinding bind(View rootView) {
        Button closeButton = rootView.findViewById(R.id.close_button);
        // A missing close_button fails right away, with its resource name in the message, instead
        // of leaving a null field.
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.close_button)));
        }
        // The cast throws ClassCastException unless the root is a LinearLayout.
        return new DialogCreditCardNumberErrorBinding((LinearLayout) rootView, closeButton);
    }
}
