/*
 * Binds toolbar_product_list_dark: a Toolbar root with one required ConstraintLayout child,
 * container_header. inflate inflates without attaching, optionally adds the root to the parent,
 * and hands it to bind. bind looks the child up and throws a NullPointerException naming
 * container_header when it is absent.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * The dark product-list toolbar and its header container, which takes accessibility focus.
 */
public final class ToolbarProductListDarkBinding implements ViewBinding {
    private final Toolbar rootView;
    public final ConstraintLayout containerHeader;

    private ToolbarProductListDarkBinding(Toolbar rootView, ConstraintLayout containerHeader) {
        this.rootView = rootView;
        this.containerHeader = containerHeader;
    }

    public Toolbar getRoot() {
        return this.rootView;
    }

    public static ToolbarProductListDarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the Toolbar root itself, which bind casts.
        View root = inflater.inflate(R.layout.toolbar_product_list_dark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarProductListDarkBinding bind(View rootView) {
        int id;
        // The labelled block lets the single failed lookup jump to the throw below, while the
        // success path returns from inside it.
        missingId: {
            id = R.id.container_header;
            ConstraintLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
            if (containerHeader == null) {
                break missingId;
            }
            // The root must be a Toolbar; only the child's presence was checked, not the root's
            // type.
            return new ToolbarProductListDarkBinding((Toolbar) rootView, containerHeader);
        }
        // id can only hold container_header here, so the message names that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
