/*
 * Wraps the root of the item_button_list_dialog layout and exposes only that root. bind still
 * requires button_title_view and divider to exist under the root, and throws a
 * NullPointerException naming the first one missing. Because of this, a successful bind also
 * confirms that the layout has both views. Both inflate overloads end in bind.
 */
package com.valvirex.velmedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemButtonListDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ItemButtonListDialogBinding(ConstraintLayout rootView, MaterialTextView titleView, View divider) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemButtonListDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the branch below adds the view to parent only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_button_list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemButtonListDialogBinding bind(View rootView) {
        // The title is checked before the divider. If the title is missing, the message names
        // button_title_view even when divider is missing as well.
        int id = R.id.button_title_view;
        MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                return new ItemButtonListDialogBinding((ConstraintLayout) rootView, titleView, divider);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemButtonListDialogBinding inflate(LayoutInflater inflater) {
        // No parent, so nothing is attached.
        return inflate(inflater, null, false);
    }
}
