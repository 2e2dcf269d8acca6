/*
 * Binds the view_dropdown_message layout, made of an icon and a text. bind reads
 * dropdown_icon_view into imageClose and dropdown_message_view into textMessage. It builds the
 * binding only when both exist. A missing view ends bind with a NullPointerException naming it.
 */
package com.valvirex.velmedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDropdownMessageBinding implements ViewBinding {
    /**
     * Filled from dropdown_icon_view.
     */
    public final AppCompatImageView imageClose;
    /**
     * Filled from dropdown_message_view.
     */
    public final TextView textMessage;
    private final ConstraintLayout rootView;

    private ViewDropdownMessageBinding(ConstraintLayout rootView, AppCompatImageView imageClose, TextView textMessage) {
        this.rootView = rootView;
        this.imageClose = imageClose;
        this.textMessage = textMessage;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewDropdownMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the view is added to it below only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_dropdown_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewDropdownMessageBinding bind(View rootView) {
        // The icon is checked first, so if both views are absent the message names
        // dropdown_icon_view.
        int id = R.id.dropdown_icon_view;
        AppCompatImageView imageClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageClose != null) {
            id = R.id.dropdown_message_view;
            TextView textMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textMessage != null) {
                // The cast to ConstraintLayout runs only after both children are found.
                return new ViewDropdownMessageBinding((ConstraintLayout) rootView, imageClose, textMessage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ViewDropdownMessageBinding inflate(LayoutInflater inflater) {
        // Null parent and false, so the root is neither attached nor given layout params from a
        // parent.
        return inflate(inflater, null, false);
    }
}
