/*
 * View binding for dialog_layout_title: it exposes the ConstraintLayout root and the title
 * TextView found under the dialogTitle id, and throws at once when that view is absent.
 */
package com.valvirex.velmedex.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import resources.R;

import androidx.viewbinding.ViewBinding;

public final class DialogLayoutTitleBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final TextView title;

    private DialogLayoutTitleBinding(ConstraintLayout rootView, TextView title) {
        this.root = rootView;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static DialogLayoutTitleBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent; nothing is attached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static DialogLayoutTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching happens after inflation through addView, so bind still receives the layout's
        // own root. parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_layout_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLayoutTitleBinding bind(View rootView) {
        int id = R.id.dialogTitle;
        // A null result means the layout lacks dialogTitle, and the exception message then carries
        // that resource name.
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            return new DialogLayoutTitleBinding((ConstraintLayout) rootView, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
