/*
 * Wraps an inflated dialog_checkout_update_exp_date layout and keeps direct references to its
 * expiry and CVV inputs, their layouts, the message text and the two buttons, so callers skip
 * repeated lookups. Callers either use an inflate overload, which always ends in bind, or pass an
 * already inflated root straight to bind. bind resolves every view once and throws if any is
 * absent. Once an instance exists, all of its fields are final.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvirex.mobile.gap.R;

/**
 * The expired card dialog (dialog_checkout_update_exp_date): new expiry and CVV, Update and Cancel.
 */
public final class DialogCheckoutUpdateExpDateBinding implements ViewBinding {
    /**
     * Set from the view given to bind, which casts it to LinearLayout, so binding only works when
     * the layout's root is a LinearLayout.
     */
    private final LinearLayout rootView;
    /**
     * Each public view field is non-null once built, because bind only reaches the constructor
     * after every lookup has returned a view.
     */
    public final Button buttonCancel;
    public final Button buttonUpdate;
    public final TextInputEditText editTextCvvInput;
    public final TextInputEditText editTextExpDateInput;
    public final TextInputLayout textInputLayoutCvv;
    public final TextInputLayout textInputLayoutExpDate;
    public final TextView textViewMessage;

    /**
     * Private so that instances come only from bind, after all arguments have been checked.
     */
    private DialogCheckoutUpdateExpDateBinding(LinearLayout rootView, Button buttonCancel, Button buttonUpdate,
            TextInputEditText editTextCvvInput, TextInputEditText editTextExpDateInput, TextInputLayout textInputLayoutCvv,
            TextInputLayout textInputLayoutExpDate, TextView textViewMessage) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonUpdate = buttonUpdate;
        this.editTextCvvInput = editTextCvvInput;
        this.editTextExpDateInput = editTextExpDateInput;
        this.textInputLayoutCvv = textInputLayoutCvv;
        this.textInputLayoutExpDate = textInputLayoutExpDate;
        this.textViewMessage = textViewMessage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params derived from a parent and stays
     * detached until the caller adds it somewhere.
     */
    public static DialogCheckoutUpdateExpDateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCheckoutUpdateExpDateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand below, so bind always receives the
        // layout's own root rather than the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.dialog_checkout_update_exp_date, parent, false);
        // Passing true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses rootView.findViewById, which also checks rootView itself. Each nested if runs only when
     * the lookup before it succeeded.
     */
    public static DialogCheckoutUpdateExpDateBinding bind(View rootView) {
        // id always holds the id of the most recent lookup, so it names the view that failed. For
        // example, if button_cancel is found but button_update is not, the message names
        // button_update.
        int id = R.id.button_cancel;
        Button buttonCancel = rootView.findViewById(id);
        if (buttonCancel != null) {
            id = R.id.button_update;
            Button buttonUpdate = rootView.findViewById(id);
            if (buttonUpdate != null) {
                id = R.id.edit_text_cvv_input;
                TextInputEditText editTextCvvInput = rootView.findViewById(id);
                if (editTextCvvInput != null) {
                    id = R.id.edit_text_exp_date_input;
                    TextInputEditText editTextExpDateInput = rootView.findViewById(id);
                    if (editTextExpDateInput != null) {
                        id = R.id.text_input_layout_cvv;
                        TextInputLayout textInputLayoutCvv = rootView.findViewById(id);
                        if (textInputLayoutCvv != null) {
                            id = R.id.text_input_layout_exp_date;
                            TextInputLayout textInputLayoutExpDate = rootView.findViewById(id);
                            if (textInputLayoutExpDate != null) {
                                id = R.id.text_view_message;
                                TextView textViewMessage = rootView.findViewById(id);
                                if (textViewMessage != null) {
                                    return new DialogCheckoutUpdateExpDateBinding((LinearLayout) rootView, buttonCancel,
                                            buttonUpdate, editTextCvvInput, editTextExpDateInput, textInputLayoutCvv,
                                            textInputLayoutExpDate, textViewMessage);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. getResourceName turns the numeric id into its
        // resource name for a readable message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
