/*
 * Binds the transaction-search layout. The keyword field, the result list, the empty text and the
 * progress bar are required in that order. bind throws for the first one absent, naming it through
 * missing. The root must be a LinearLayout.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.wallet.barclays.R;

/** Binding for fragment_search_transactions: the keyword field, the matching rows, the empty text and the loader. */
public final class FragmentSearchTransactionsBinding implements ViewBinding {
    private final LinearLayout root;
    public final EditText searchInput;
    public final RecyclerView searchResultsRecyclerView;
    public final TextView emptySearchText;
    public final ProgressBar searchProgressBar;

    private FragmentSearchTransactionsBinding(LinearLayout root, EditText searchInput, RecyclerView searchResultsRecyclerView, TextView emptySearchText, ProgressBar searchProgressBar) {
        this.root = root;
        this.searchInput = searchInput;
        this.searchResultsRecyclerView = searchResultsRecyclerView;
        this.emptySearchText = emptySearchText;
        this.searchProgressBar = searchProgressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentSearchTransactionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout's own root; it is added to parent
        // only when asked.
        View root = inflater.inflate(R.layout.fragment_search_transactions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returned rather than thrown, so each check in bind ends with an explicit throw; the message
     * names the missing view's resource.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentSearchTransactionsBinding bind(View rootView) {
        // Holds the id being looked up, so the exception names that view.
        int id;
        id = R.id.searchInput;
        EditText searchInput = ViewBindings.findChildViewById(rootView, id);
        // The first null in lookup order ends bind. If both the field and the list are missing,
        // only searchInput is named.
        if (searchInput == null) throw missing(rootView, id);
        id = R.id.searchResultsRecyclerView;
        RecyclerView searchResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (searchResultsRecyclerView == null) throw missing(rootView, id);
        id = R.id.emptySearchText;
        TextView emptySearchText = ViewBindings.findChildViewById(rootView, id);
        if (emptySearchText == null) throw missing(rootView, id);
        id = R.id.searchProgressBar;
        ProgressBar searchProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (searchProgressBar == null) throw missing(rootView, id);
        // The root is cast only after all four lookups succeed; a non-LinearLayout root throws
        // ClassCastException here.
        return new FragmentSearchTransactionsBinding((LinearLayout) rootView, searchInput, searchResultsRecyclerView, emptySearchText, searchProgressBar);
    }
}
