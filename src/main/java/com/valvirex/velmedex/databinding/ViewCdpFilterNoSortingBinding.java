/*
 * Wraps the view_cdp_filter_no_sorting root as a ConstraintLayout and resolves no children.
 * inflate inflates and optionally attaches the root, then bind null-checks and casts it.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvirex.mobile.gap.R;

/**
 * The filter bar without sorting of the dark product list. Only its root is used.
 */
public final class ViewCdpFilterNoSortingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ViewCdpFilterNoSortingBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewCdpFilterNoSortingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own root for bind, while parent still supplies
        // layout params.
        View root = inflater.inflate(R.layout.view_cdp_filter_no_sorting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewCdpFilterNoSortingBinding bind(View rootView) {
        // Since (ConstraintLayout) null succeeds, this is the only guard against a binding
        // wrapping null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Fails with ClassCastException if the layout's root is any other view type.
        return new ViewCdpFilterNoSortingBinding((ConstraintLayout) rootView);
    }
}
