/*
 * Binds the password_toggle_root layout, whose FrameLayout root holds one MaterialButton. bind
 * looks up toggle_button and stores it in button. If toggle_button is absent, bind throws a
 * NullPointerException with its resource name. Both inflate overloads go through bind, and getRoot
 * returns the FrameLayout.
 */
package com.valvirex.velmedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;

import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PasswordToggleRootBinding implements ViewBinding {
    public final MaterialButton button;
    private final FrameLayout rootView;

    private PasswordToggleRootBinding(FrameLayout rootView, MaterialButton materialButton) {
        this.rootView = rootView;
        this.button = materialButton;
    }

    public static PasswordToggleRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; addView runs below only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.password_toggle_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PasswordToggleRootBinding bind(View rootView) {
        int id = R.id.toggle_button;
        // The only required child, so the message below can only name toggle_button.
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (materialButton != null) {
            // The root is cast to FrameLayout only after the button is found.
            return new PasswordToggleRootBinding((FrameLayout) rootView, materialButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static PasswordToggleRootBinding inflate(LayoutInflater inflater) {
        // Null parent and false, so the view stays detached.
        return inflate(inflater, null, false);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
