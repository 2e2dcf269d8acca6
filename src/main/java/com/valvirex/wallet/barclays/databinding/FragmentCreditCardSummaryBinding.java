/*
 * Binds the card summary layout by looking up seven views from one id table in a loop, then
 * casting each slot to its field's type. A view is tied to a field only by its position, so the
 * ids array and the casts in the constructor call must stay in the same order. Any missing view
 * throws before any cast runs.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quickbar.QuickBarView;

import com.valvirex.wallet.barclays.R;

/** Binding for fragment_credit_card_summary: the quick bar, the links to all transactions and their search, the month's transactions and the loaders. */
public final class FragmentCreditCardSummaryBinding implements ViewBinding {
    private final LinearLayout root;
    public final QuickBarView quickBar;
    public final Button allTransactionsButton;
    public final Button searchTransactionsButton;
    public final RecyclerView recentTransactionsRecyclerView;
    public final TextView emptyRecentTransactionsText;
    public final ProgressBar recentTransactionsProgressBar;
    public final ProgressBar progressBar;

    private FragmentCreditCardSummaryBinding(LinearLayout root, QuickBarView quickBar, Button allTransactionsButton,
            Button searchTransactionsButton, RecyclerView recentTransactionsRecyclerView, TextView emptyRecentTransactionsText,
            ProgressBar recentTransactionsProgressBar, ProgressBar progressBar) {
        this.root = root;
        this.quickBar = quickBar;
        this.allTransactionsButton = allTransactionsButton;
        this.searchTransactionsButton = searchTransactionsButton;
        this.recentTransactionsRecyclerView = recentTransactionsRecyclerView;
        this.emptyRecentTransactionsText = emptyRecentTransactionsText;
        this.recentTransactionsProgressBar = recentTransactionsProgressBar;
        this.progressBar = progressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentCreditCardSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout's LinearLayout root; it is attached
        // to the parent only when asked.
        View root = inflater.inflate(R.layout.fragment_credit_card_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCreditCardSummaryBinding bind(View rootView) {
        // Index order: 0 quick bar, 1 all-transactions button, 2 search button, 3 recent list, 4
        // empty text, 5 recent loader, 6 the second progress bar. The casts below rely on this
        // order.
        int[] ids = {R.id.quickBar, R.id.allTransactionsButton, R.id.searchTransactionsButton, R.id.recentTransactionsRecyclerView,
                R.id.emptyRecentTransactionsText, R.id.recentTransactionsProgressBar, R.id.progressBar};
        // Sized from ids, so an added id grows the array, but the constructor call still has to be
        // extended by hand.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Stops at the first missing view: a missing searchTransactionsButton throws at i = 2,
            // before recentTransactionsRecyclerView is looked up.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // A found view of the wrong type throws ClassCastException here, not the missing-view
        // exception.
        return new FragmentCreditCardSummaryBinding((LinearLayout) rootView, (QuickBarView) views[0], (Button) views[1],
                (Button) views[2], (RecyclerView) views[3], (TextView) views[4], (ProgressBar) views[5], (ProgressBar) views[6]);
    }
}
