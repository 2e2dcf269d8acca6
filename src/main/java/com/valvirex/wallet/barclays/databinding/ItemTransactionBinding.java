/*
 * Binds one transaction row. bind requires status, concept, location, time and price, in that
 * order, under a RelativeLayout root, and throws naming the first id it cannot find. status is a
 * plain View, so any widget with that id passes, while the other four must be TextViews.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.wallet.barclays.R;

/** Binding for item_transaction: a payment row (status mark, concept, place, day, amount). */
public final class ItemTransactionBinding implements ViewBinding {
    private final RelativeLayout root;
    /**
     * Typed as View, so the layout may use any widget kind for the status mark.
     */
    public final View status;
    public final TextView concept;
    public final TextView location;
    public final TextView time;
    public final TextView price;

    private ItemTransactionBinding(RelativeLayout root, View status, TextView concept, TextView location, TextView time, TextView price) {
        this.root = root;
        this.status = status;
        this.concept = concept;
        this.location = location;
        this.time = time;
        this.price = price;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static ItemTransactionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the row's own root; it is attached to parent
        // only when asked.
        View root = inflater.inflate(R.layout.item_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTransactionBinding bind(View rootView) {
        // id follows each nested lookup. If time is missing, id is R.id.time at the throw and
        // price is never looked up.
        int id = R.id.status;
        View status = ViewBindings.findChildViewById(rootView, id);
        if (status != null) {
            id = R.id.concept;
            TextView concept = ViewBindings.findChildViewById(rootView, id);
            if (concept != null) {
                id = R.id.location;
                TextView location = ViewBindings.findChildViewById(rootView, id);
                if (location != null) {
                    id = R.id.time;
                    TextView time = ViewBindings.findChildViewById(rootView, id);
                    if (time != null) {
                        id = R.id.price;
                        TextView price = ViewBindings.findChildViewById(rootView, id);
                        if (price != null) {
                            // Reached only with all five views present; the root cast to
                            // RelativeLayout is checked only here.
                            return new ItemTransactionBinding((RelativeLayout) rootView, status, concept, location, time, price);
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through the nested ifs to here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
