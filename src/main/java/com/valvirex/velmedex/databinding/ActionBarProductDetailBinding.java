/*
 * Wraps the action_bar_product_detail layout by holding only its ConstraintLayout root. No child
 * views are looked up, so bind accepts any ConstraintLayout and fails only on null or on a root of
 * another type.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvirex.mobile.gap.R;

/**
 * The action bar of the product page. Only its root is used.
 */
public final class ActionBarProductDetailBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ActionBarProductDetailBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActionBarProductDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value, and addView attaches it only when
        // asked.
        View root = inflater.inflate(R.layout.action_bar_product_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionBarProductDetailBinding bind(View rootView) {
        // A null root fails here with a message naming the parameter, before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new ActionBarProductDetailBinding((ConstraintLayout) rootView);
    }
}
