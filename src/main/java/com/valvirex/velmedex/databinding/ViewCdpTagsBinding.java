/*
 * Wraps the inflated view_cdp_tags layout and exposes its root. inflate builds the view and hands
 * it to bind, which only checks for null and casts the root to ConstraintLayout.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvirex.mobile.gap.R;

/**
 * The filter tags row of the product list. Only its root is used.
 */
public final class ViewCdpTagsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ViewCdpTagsBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewCdpTagsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater size the root from the
        // parent's layout params without adding it. Attaching happens on the next lines.
        View root = inflater.inflate(R.layout.view_cdp_tags, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewCdpTagsBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other class throws ClassCastException here.
        return new ViewCdpTagsBinding((ConstraintLayout) rootView);
    }
}
