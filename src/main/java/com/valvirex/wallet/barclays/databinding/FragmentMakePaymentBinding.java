/*
 * Binds the one-time payment form. Thirteen required views are looked up one at a time, in field
 * order, and the first missing one throws through missing. The root must be a FrameLayout. inflate
 * always inflates detached, attaches to the parent on request and then binds.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.wallet.barclays.R;

/** Binding for fragment_make_payment: the one-time payment form (amount, bank account, date), its result and loader. */
public final class FragmentMakePaymentBinding implements ViewBinding {
    private final FrameLayout root;
    public final TextView paymentDueText;
    /**
     * The four amount options are looked up from the root, not from this group, so bind does not
     * check that they sit inside it.
     */
    public final RadioGroup amountOptions;
    public final RadioButton currentBalanceOption;
    public final RadioButton statementBalanceOption;
    public final RadioButton minimumDueOption;
    public final RadioButton customAmountOption;
    public final EditText customAmountInput;
    public final Spinner bankAccountSpinner;
    public final Spinner paymentDateSpinner;
    public final TextView authorizationText;
    public final Button submitPaymentButton;
    public final TextView paymentResultText;
    public final ProgressBar makePaymentProgressBar;

    /**
     * Private, so instances come only from bind, which null-checks every view before constructing.
     */
    private FragmentMakePaymentBinding(FrameLayout root, TextView paymentDueText, RadioGroup amountOptions, RadioButton currentBalanceOption, RadioButton statementBalanceOption, RadioButton minimumDueOption, RadioButton customAmountOption, EditText customAmountInput, Spinner bankAccountSpinner, Spinner paymentDateSpinner, TextView authorizationText, Button submitPaymentButton, TextView paymentResultText, ProgressBar makePaymentProgressBar) {
        this.root = root;
        this.paymentDueText = paymentDueText;
        this.amountOptions = amountOptions;
        this.currentBalanceOption = currentBalanceOption;
        this.statementBalanceOption = statementBalanceOption;
        this.minimumDueOption = minimumDueOption;
        this.customAmountOption = customAmountOption;
        this.customAmountInput = customAmountInput;
        this.bankAccountSpinner = bankAccountSpinner;
        this.paymentDateSpinner = paymentDateSpinner;
        this.authorizationText = authorizationText;
        this.submitPaymentButton = submitPaymentButton;
        this.paymentResultText = paymentResultText;
        this.makePaymentProgressBar = makePaymentProgressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentMakePaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout's own root; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_make_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the exception instead of throwing it, so each caller writes throw missing(...) and
     * the compiler sees that branch end. The message ends with the resource name, such as one
     * ending in id/customAmountInput.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentMakePaymentBinding bind(View rootView) {
        // Holds the id of the current lookup, which is the id missing reports.
        int id;
        id = R.id.paymentDueText;
        TextView paymentDueText = ViewBindings.findChildViewById(rootView, id);
        // Each check runs before the next lookup, so the first missing view in this order is the
        // one reported. With both customAmountInput and bankAccountSpinner missing, the message
        // names customAmountInput.
        if (paymentDueText == null) throw missing(rootView, id);
        id = R.id.amountOptions;
        RadioGroup amountOptions = ViewBindings.findChildViewById(rootView, id);
        if (amountOptions == null) throw missing(rootView, id);
        id = R.id.currentBalanceOption;
        RadioButton currentBalanceOption = ViewBindings.findChildViewById(rootView, id);
        if (currentBalanceOption == null) throw missing(rootView, id);
        id = R.id.statementBalanceOption;
        RadioButton statementBalanceOption = ViewBindings.findChildViewById(rootView, id);
        if (statementBalanceOption == null) throw missing(rootView, id);
        id = R.id.minimumDueOption;
        RadioButton minimumDueOption = ViewBindings.findChildViewById(rootView, id);
        if (minimumDueOption == null) throw missing(rootView, id);
        id = R.id.customAmountOption;
        RadioButton customAmountOption = ViewBindings.findChildViewById(rootView, id);
        if (customAmountOption == null) throw missing(rootView, id);
        id = R.id.customAmountInput;
        EditText customAmountInput = ViewBindings.findChildViewById(rootView, id);
        if (customAmountInput == null) throw missing(rootView, id);
        id = R.id.bankAccountSpinner;
        Spinner bankAccountSpinner = ViewBindings.findChildViewById(rootView, id);
        if (bankAccountSpinner == null) throw missing(rootView, id);
        id = R.id.paymentDateSpinner;
        Spinner paymentDateSpinner = ViewBindings.findChildViewById(rootView, id);
        if (paymentDateSpinner == null) throw missing(rootView, id);
        id = R.id.authorizationText;
        TextView authorizationText = ViewBindings.findChildViewById(rootView, id);
        if (authorizationText == null) throw missing(rootView, id);
        id = R.id.submitPaymentButton;
        Button submitPaymentButton = ViewBindings.findChildViewById(rootView, id);
        if (submitPaymentButton == null) throw missing(rootView, id);
        id = R.id.paymentResultText;
        TextView paymentResultText = ViewBindings.findChildViewById(rootView, id);
        if (paymentResultText == null) throw missing(rootView, id);
        id = R.id.makePaymentProgressBar;
        ProgressBar makePaymentProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (makePaymentProgressBar == null) throw missing(rootView, id);
        // The root cast comes last, so a root of another type throws ClassCastException only when
        // all thirteen views exist.
        return new FragmentMakePaymentBinding((FrameLayout) rootView, paymentDueText, amountOptions, currentBalanceOption, statementBalanceOption, minimumDueOption, customAmountOption, customAmountInput, bankAccountSpinner, paymentDateSpinner, authorizationText, submitPaymentButton, paymentResultText, makePaymentProgressBar);
    }
}
