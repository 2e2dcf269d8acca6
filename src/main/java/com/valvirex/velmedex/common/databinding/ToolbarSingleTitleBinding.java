/*
 * Binds the toolbar_single_title layout, whose root is itself a Toolbar holding a title TextView.
 * bind first casts the root, then looks up toolbar_title_view. The binding stores the root twice,
 * as rootView and as actionBar.
 */
package com.valvirex.velmedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarSingleTitleBinding implements ViewBinding {
    public final Toolbar actionBar;
    private final Toolbar rootView;
    public final TextView titleView;

    private ToolbarSingleTitleBinding(Toolbar rootView, Toolbar toolbar, TextView textView) {
        this.rootView = rootView;
        this.actionBar = toolbar;
        this.titleView = textView;
    }

    public Toolbar getRoot() {
        return this.rootView;
    }

    public static ToolbarSingleTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the root is added to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.toolbar_single_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarSingleTitleBinding bind(View rootView) {
        // Because the cast comes before the lookup, a root that is not a Toolbar fails with
        // ClassCastException even when the title view exists.
        Toolbar toolbar = (Toolbar) rootView;
        int id = R.id.toolbar_title_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            // The same Toolbar goes in as both root and actionBar, so getRoot() and actionBar
            // refer to one object.
            return new ToolbarSingleTitleBinding(toolbar, toolbar, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ToolbarSingleTitleBinding inflate(LayoutInflater inflater) {
        // Null parent, so nothing is attached.
        return inflate(inflater, null, false);
    }
}
