/*
 * Binds a divider layout whose only reference is its root, so bind simply wraps the view it is
 * given.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.valvirex.mobile.gap.R;

/**
 * A divider line row (root only).
 */
public final class ItemLineSeparatorBinding implements ViewBinding {
    private final View rootView;

    private ItemLineSeparatorBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return this.rootView;
    }

    /**
     * Only this three-argument inflate exists. attachToParent true needs a non-null parent, and
     * the root is added only after it has been inflated unattached.
     */
    public static ItemLineSeparatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_line_separator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLineSeparatorBinding bind(View rootView) {
        // No cast or lookup is done, so a View of any class is accepted as the root.
        return new ItemLineSeparatorBinding(rootView);
    }
}
