/*
 * View binding for the activity_main layout: it inflates or wraps the layout and exposes the
 * required drop-down message view along with the ConstraintLayout root.
 */
package com.valvirex.velmedex.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valvirex.common.ui.view.DropDownMessageView;

import resources.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
    public final DropDownMessageView dropDownMessage;
    private final ConstraintLayout root;

    private ActivityMainBinding(ConstraintLayout rootView, DropDownMessageView dropDownMessage) {
        this.root = rootView;
        this.dropDownMessage = dropDownMessage;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so no parent layout params are applied and nothing is
        // attached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false and added afterwards, so bind always
        // receives the inflated root itself. Passing parent still lets the inflater build layout
        // params for it. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        int id = R.id.dropDownMessage;
        DropDownMessageView dropDownMessage = (DropDownMessageView) ViewBindings.findChildViewById(rootView, id);
        if (dropDownMessage != null) {
            // The cast assumes the layout's root is a ConstraintLayout.
            return new ActivityMainBinding((ConstraintLayout) rootView, dropDownMessage);
        }
        // The message carries the full resource name of the id whose lookup returned null, here
        // dropDownMessage.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
