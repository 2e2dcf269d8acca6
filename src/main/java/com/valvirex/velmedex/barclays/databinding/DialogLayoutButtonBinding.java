/*
 * Inflates or wraps the dialog_layout_button layout and checks that its dialogButton child exists
 * before building the binding.
 */
package com.valvirex.velmedex.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import resources.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for dialog_layout_button. It checks that the dialogButton child exists but keeps only the
 * root, so callers get no reference to the button.
 */
public final class DialogLayoutButtonBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private DialogLayoutButtonBinding(ConstraintLayout rootView, Button button) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogLayoutButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static DialogLayoutButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added by hand, so bind gets the layout root even when
        // attaching. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_layout_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLayoutButtonBinding bind(View rootView) {
        int id = R.id.dialogButton;
        // If the layout lacks dialogButton, this lookup returns null and leads to the exception
        // below, which names R.id.dialogButton.
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            // The cast assumes the layout's root is a ConstraintLayout.
            return new DialogLayoutButtonBinding((ConstraintLayout) rootView, button);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
