/*
 * Binds the item_general_list_action_header layout, which has a divider and two text views. bind
 * resolves top_separator, header_title_view and header_subtitle_view in that order. It builds the
 * binding only when all three exist, and otherwise throws a NullPointerException naming the first
 * missing id. Both inflate overloads create the root and send it through bind.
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

public final class ItemGeneralListActionHeaderBinding implements ViewBinding {
    public final View dividerView;
    private final ConstraintLayout rootView;
    /**
     * Filled from header_subtitle_view.
     */
    public final AppCompatTextView textHeaderAction;
    public final AppCompatTextView textHeader;

    private ItemGeneralListActionHeaderBinding(ConstraintLayout rootView, View dividerView, AppCompatTextView textHeader, AppCompatTextView textHeaderAction) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.textHeader = textHeader;
        this.textHeaderAction = textHeaderAction;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemGeneralListActionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the view is attached below only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_general_list_action_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGeneralListActionHeaderBinding bind(View rootView) {
        // Because top_separator is looked up first, a layout without it is reported under that
        // name before the text views are checked.
        int id = R.id.top_separator;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView != null) {
            id = R.id.header_title_view;
            AppCompatTextView textHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textHeader != null) {
                id = R.id.header_subtitle_view;
                AppCompatTextView textHeaderAction = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (textHeaderAction != null) {
                    // The root is cast to ConstraintLayout only here, after every lookup has
                    // passed.
                    return new ItemGeneralListActionHeaderBinding((ConstraintLayout) rootView, dividerView, textHeader, textHeaderAction);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemGeneralListActionHeaderBinding inflate(LayoutInflater inflater) {
        // Null parent and false, so nothing is attached.
        return inflate(inflater, null, false);
    }
}
