package com.valvirex.velmedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import hc.LayoutIds;
import hc.ViewIds;

import v1.ViewBinding;
import v1.ViewBindings;

/**
 * Icon and message of the dropdown message view. Both are required and non-null after bind.
 */
public final class ViewDropdownMessageBinding implements ViewBinding {
    public final AppCompatImageView iconView;
    public final TextView messageView;
    private final ConstraintLayout rootView;

    private ViewDropdownMessageBinding(ConstraintLayout rootView, AppCompatImageView iconView, TextView messageView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.messageView = messageView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflating against the parent with false lets it supply layout params without attaching.
     * Attaching happens only via addView below.
     */
    public static ViewDropdownMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.view_dropdown_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The icon is looked up first, so if both views are absent the exception names
     * dropdown_icon_view.
     */
    public static ViewDropdownMessageBinding bind(View rootView) {
        int id = ViewIds.dropdown_icon_view;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            id = ViewIds.dropdown_message_view;
            TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageView != null) {
                return new ViewDropdownMessageBinding((ConstraintLayout) rootView, iconView, messageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ViewDropdownMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
