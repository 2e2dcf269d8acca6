/*
 * Gives typed access to the icon, title and subtitle of the item_button_image_list_dialog layout.
 * inflate creates the layout, adds it to a parent if asked, and then delegates to bind. bind
 * fetches the three children in turn and only then builds the binding, whose fields are final. If
 * a child is absent, bind throws a NullPointerException naming the first missing id, and a root
 * that is not a ConstraintLayout fails on the cast.
 */
package com.valvirex.velmedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemButtonImageListDialogBinding implements ViewBinding {
    public final AppCompatImageView iconView;
    private final ConstraintLayout rootView;
    /**
     * Filled from item_subtitle_view.
     */
    public final MaterialTextView subtitleView;
    /**
     * Filled from item_title_view, not from a view with id title_view.
     */
    public final AppCompatTextView titleView;

    private ItemButtonImageListDialogBinding(ConstraintLayout rootView, AppCompatImageView iconView, AppCompatTextView titleView, MaterialTextView subtitleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemButtonImageListDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent here only supplies layout params; adding the view happens next, and only on
        // request.
        View root = inflater.inflate(R.layout.item_button_image_list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemButtonImageListDialogBinding bind(View rootView) {
        int id = R.id.icon_view;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            // Setting id again before each lookup keeps the error message matched to the view that
            // was not found.
            id = R.id.item_title_view;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = R.id.item_subtitle_view;
                MaterialTextView subtitleView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleView != null) {
                    // The cast runs only after all three lookups succeed, so a missing child is
                    // reported before a wrong root type.
                    return new ItemButtonImageListDialogBinding((ConstraintLayout) rootView, iconView, titleView, subtitleView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemButtonImageListDialogBinding inflate(LayoutInflater inflater) {
        // Null parent: the view is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }
}
