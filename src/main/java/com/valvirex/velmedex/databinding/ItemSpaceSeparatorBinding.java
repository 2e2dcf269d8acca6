/*
 * Gives a typed handle on the item_space_separator layout, which has no child views to look up, so
 * bind only stores whatever view it is given.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.valvirex.mobile.gap.R;

/**
 * A blank spacer row (root only).
 */
public final class ItemSpaceSeparatorBinding implements ViewBinding {
    private final View rootView;

    private ItemSpaceSeparatorBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return this.rootView;
    }

    public static ItemSpaceSeparatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_space_separator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSpaceSeparatorBinding bind(View rootView) {
        return new ItemSpaceSeparatorBinding(rootView);
    }
}
