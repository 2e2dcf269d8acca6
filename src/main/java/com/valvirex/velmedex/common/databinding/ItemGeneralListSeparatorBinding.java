/*
 * Binds the item_general_list_separator layout, a row made of a top and a bottom separator view.
 * bind requires both: it looks up top_separator first and bottom_separator second. It throws a
 * NullPointerException naming whichever is missing first. inflate creates the layout, attaches it
 * if asked, and returns what bind produces.
 */
package com.valvirex.velmedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGeneralListSeparatorBinding implements ViewBinding {
    public final View bottomSeparator;
    private final ConstraintLayout rootView;
    public final View topSeparator;

    private ItemGeneralListSeparatorBinding(ConstraintLayout rootView, View topSeparator, View bottomSeparator) {
        this.rootView = rootView;
        this.topSeparator = topSeparator;
        this.bottomSeparator = bottomSeparator;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemGeneralListSeparatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by hand in the next branch.
        View root = inflater.inflate(R.layout.item_general_list_separator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGeneralListSeparatorBinding bind(View rootView) {
        // If both separators are missing, the message names top_separator, since bind stops at the
        // first null.
        int id = R.id.top_separator;
        View topSeparator = ViewBindings.findChildViewById(rootView, id);
        if (topSeparator != null) {
            id = R.id.bottom_separator;
            View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
            if (bottomSeparator != null) {
                // Reached only when both lookups found their views; the root is cast to
                // ConstraintLayout here.
                return new ItemGeneralListSeparatorBinding((ConstraintLayout) rootView, topSeparator, bottomSeparator);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemGeneralListSeparatorBinding inflate(LayoutInflater inflater) {
        // Null parent and false, so the view is neither attached nor given layout params from a
        // parent.
        return inflate(inflater, null, false);
    }
}
