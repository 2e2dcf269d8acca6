/*
 * Binds toolbar_product_list, whose root must itself be an AppCompat Toolbar. bind exposes that
 * one Toolbar twice, through getRoot() and as toolbarProductList, and does no child lookups.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valvirex.mobile.gap.R;

/**
 * The product-list toolbar; toolbarProductList is its root, which takes focus for the search field.
 */
public final class ToolbarProductListBinding implements ViewBinding {
    private final Toolbar rootView;
    /**
     * Same object as rootView, because bind passes the cast root for both constructor arguments.
     */
    public final Toolbar toolbarProductList;

    private ToolbarProductListBinding(Toolbar rootView, Toolbar toolbarProductList) {
        this.rootView = rootView;
        this.toolbarProductList = toolbarProductList;
    }

    public Toolbar getRoot() {
        return this.rootView;
    }

    public static ToolbarProductListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_product_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarProductListBinding bind(View rootView) {
        // Casting null would succeed, so this check is what stops a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException when the layout's root is not an androidx.appcompat Toolbar.
        Toolbar toolbarProductList = (Toolbar) rootView;
        return new ToolbarProductListBinding(toolbarProductList, toolbarProductList);
    }
}
