/*
 * Wraps the view_cdp_filter_sort_new root as a ConstraintLayout with no child lookups. inflate
 * inflates the layout, adds it to parent on request, and passes it to bind, which null-checks and
 * casts it.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvirex.mobile.gap.R;

/**
 * The filter and sort bar of the product list. Only its root is used.
 */
public final class ViewCdpFilterSortNewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ViewCdpFilterSortNewBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewCdpFilterSortNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns this layout's root, the view bind needs, not parent.
        View root = inflater.inflate(R.layout.view_cdp_filter_sort_new, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewCdpFilterSortNewBinding bind(View rootView) {
        // A null root would pass the cast unnoticed, so it is rejected before construction.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewCdpFilterSortNewBinding((ConstraintLayout) rootView);
    }
}
