/*
 * Binds the toolbar layout: a FrameLayout root holding the Toolbar, either inflated here or bound
 * to an existing view.
 */
package com.valvirex.velmedex.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

/** Binding for toolbar_barclays, the card module's screen toolbar (its title view is toolbarTitle, as setupToolbar reads it). */
public final class ToolbarBarclaysBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Toolbar toolbarBarclays;

    private ToolbarBarclaysBinding(FrameLayout rootView, Toolbar toolbarBarclays) {
        this.rootView = rootView;
        this.toolbarBarclays = toolbarBarclays;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToParent false so inflate returns the layout's own root rather than
     * parent, then adds it to parent only when asked; bind then finds the Toolbar inside it.
     */
    public static ToolbarBarclaysBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_barclays, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing toolbarBarclays child throws a NullPointerException with its full resource name.
     */
    public static ToolbarBarclaysBinding bind(View rootView) {
        int id = R.id.toolbarBarclays;
        Toolbar toolbarBarclays = ViewBindings.findChildViewById(rootView, id);
        if (toolbarBarclays != null) {
            return new ToolbarBarclaysBinding((FrameLayout) rootView, toolbarBarclays);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
