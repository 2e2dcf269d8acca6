/*
 * Wraps the inflated product-list grid container so callers get its ConstraintLayout root, with no
 * child lookups. inflate builds the layout and passes it to bind, which only checks for null and
 * casts.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvirex.mobile.gap.R;

/**
 * The items grid container of the product list. Only its root is used.
 */
public final class ContainerProductListItemsGridBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ContainerProductListItemsGridBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ContainerProductListItemsGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.container_product_list_items_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContainerProductListItemsGridBinding bind(View rootView) {
        // A null view fails here with the message rootView rather than inside the cast. A non-null
        // view that is not a ConstraintLayout throws ClassCastException on the next line.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ContainerProductListItemsGridBinding((ConstraintLayout) rootView);
    }
}
