/*
 * Binds the monthly-transactions layout. bind requires the month spinner, the list, the empty text
 * and the progress bar in that order under a LinearLayout root, and throws naming the first one it
 * cannot find. inflate always inflates detached and attaches only when asked.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.wallet.barclays.R;

/** Binding for fragment_transactions_by_month: the month list, the transaction rows, the empty text and the loader. */
public final class FragmentTransactionsByMonthBinding implements ViewBinding {
    private final LinearLayout root;
    public final Spinner monthSpinner;
    public final RecyclerView transactionsRecyclerView;
    public final TextView emptyTransactionsText;
    public final ProgressBar transactionsProgressBar;

    private FragmentTransactionsByMonthBinding(LinearLayout root, Spinner monthSpinner, RecyclerView transactionsRecyclerView,
            TextView emptyTransactionsText, ProgressBar transactionsProgressBar) {
        this.root = root;
        this.monthSpinner = monthSpinner;
        this.transactionsRecyclerView = transactionsRecyclerView;
        this.emptyTransactionsText = emptyTransactionsText;
        this.transactionsProgressBar = transactionsProgressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentTransactionsByMonthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout's root, not the parent.
        View root = inflater.inflate(R.layout.fragment_transactions_by_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTransactionsByMonthBinding bind(View rootView) {
        // id is reassigned before each nested lookup, so the throw below reports the failing one.
        // With the spinner and list present but emptyTransactionsText missing, id is
        // R.id.emptyTransactionsText and the progress bar is never looked up.
        int id = R.id.monthSpinner;
        Spinner monthSpinner = ViewBindings.findChildViewById(rootView, id);
        if (monthSpinner != null) {
            id = R.id.transactionsRecyclerView;
            RecyclerView transactionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (transactionsRecyclerView != null) {
                id = R.id.emptyTransactionsText;
                TextView emptyTransactionsText = ViewBindings.findChildViewById(rootView, id);
                if (emptyTransactionsText != null) {
                    id = R.id.transactionsProgressBar;
                    ProgressBar transactionsProgressBar = ViewBindings.findChildViewById(rootView, id);
                    if (transactionsProgressBar != null) {
                        // Reached only when all four views exist; the root cast to LinearLayout is
                        // the last check.
                        return new FragmentTransactionsByMonthBinding((LinearLayout) rootView, monthSpinner,
                                transactionsRecyclerView, emptyTransactionsText, transactionsProgressBar);
                    }
                }
            }
        }
        // Every failed lookup falls through the nested ifs to here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
