/*
 * Binds the item_general_list_header layout, which has a divider and one title. bind finds
 * top_separator and then header_title_view, and creates the binding from both. The first id that
 * is not found is named in the NullPointerException that bind throws. Fields are final and are set
 * once in the private constructor.
 */
package com.valvirex.velmedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGeneralListHeaderBinding implements ViewBinding {
    public final View dividerView;
    private final ConstraintLayout rootView;
    public final AppCompatTextView titleView;

    private ItemGeneralListHeaderBinding(ConstraintLayout rootView, View dividerView, AppCompatTextView titleView) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.titleView = titleView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemGeneralListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; addView below runs only when attachToParent is true, and
        // then parent must not be null.
        View root = inflater.inflate(R.layout.item_general_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGeneralListHeaderBinding bind(View rootView) {
        int id = R.id.top_separator;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView != null) {
            id = R.id.header_title_view;
            // Looked up only after the divider is found, so if both are missing the message names
            // top_separator.
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                // The cast to ConstraintLayout comes after both lookups, so a missing child is
                // reported before a wrong root type.
                return new ItemGeneralListHeaderBinding((ConstraintLayout) rootView, dividerView, titleView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemGeneralListHeaderBinding inflate(LayoutInflater inflater) {
        // Null parent, so the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }
}
