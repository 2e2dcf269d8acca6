/*
 * Binds the payment-history layout. inflate attaches to the parent only when asked. bind then
 * looks up the list, the empty text and the progress bar in that order and throws on the first one
 * that is missing. The root is cast to FrameLayout, so a layout with another root type throws
 * ClassCastException.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.wallet.barclays.R;

/** Binding for fragment_credit_card_payment_history: the payment rows, the empty text and the loader. */
public final class FragmentCreditCardPaymentHistoryBinding implements ViewBinding {
    private final FrameLayout root;
    public final RecyclerView paymentHistoryRecyclerView;
    public final TextView emptyPaymentHistoryText;
    public final ProgressBar paymentHistoryProgressBar;

    private FragmentCreditCardPaymentHistoryBinding(FrameLayout root, RecyclerView paymentHistoryRecyclerView,
            TextView emptyPaymentHistoryText, ProgressBar paymentHistoryProgressBar) {
        this.root = root;
        this.paymentHistoryRecyclerView = paymentHistoryRecyclerView;
        this.emptyPaymentHistoryText = emptyPaymentHistoryText;
        this.paymentHistoryProgressBar = paymentHistoryProgressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentCreditCardPaymentHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that root is the layout's root and not the parent; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_credit_card_payment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCreditCardPaymentHistoryBinding bind(View rootView) {
        // id is reassigned before each lookup, so a failure reports the view that failed. If the
        // list and the empty text are found but the progress bar is not, id holds
        // paymentHistoryProgressBar at the throw.
        int id = R.id.paymentHistoryRecyclerView;
        RecyclerView paymentHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (paymentHistoryRecyclerView != null) {
            id = R.id.emptyPaymentHistoryText;
            TextView emptyPaymentHistoryText = ViewBindings.findChildViewById(rootView, id);
            if (emptyPaymentHistoryText != null) {
                id = R.id.paymentHistoryProgressBar;
                ProgressBar paymentHistoryProgressBar = ViewBindings.findChildViewById(rootView, id);
                if (paymentHistoryProgressBar != null) {
                    // The root cast runs only after all three lookups have succeeded.
                    return new FragmentCreditCardPaymentHistoryBinding((FrameLayout) rootView, paymentHistoryRecyclerView,
                            emptyPaymentHistoryText, paymentHistoryProgressBar);
                }
            }
        }
        // Reached only when a lookup returned null; any views found before it are dropped.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
