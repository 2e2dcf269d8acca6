/*
 * Wraps the toolbar_product_list_elevated root as a Toolbar with no child lookups. inflate
 * inflates and optionally attaches it, and bind null-checks and casts it.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valvirex.mobile.gap.R;

/**
 * The elevated product-list toolbar. Only its root is used.
 */
public final class ToolbarProductListElevatedBinding implements ViewBinding {
    private final Toolbar rootView;

    private ToolbarProductListElevatedBinding(Toolbar rootView) {
        this.rootView = rootView;
    }

    public Toolbar getRoot() {
        return this.rootView;
    }

    public static ToolbarProductListElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the Toolbar root; attaching to parent
        // happens next, only on request.
        View root = inflater.inflate(R.layout.toolbar_product_list_elevated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarProductListElevatedBinding bind(View rootView) {
        // A null root would pass the cast, so it is rejected here before a binding is built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ToolbarProductListElevatedBinding((Toolbar) rootView);
    }
}
