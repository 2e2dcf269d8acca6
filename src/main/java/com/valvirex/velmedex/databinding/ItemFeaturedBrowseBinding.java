/*
 * Binds a ConstraintLayout root to its TextView with id browse_text. It offers a three-argument
 * inflate and bind, and carries no nullness annotations.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * The "browse by department" row of the home feed.
 */
public final class ItemFeaturedBrowseBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView browseText;

    private ItemFeaturedBrowseBinding(ConstraintLayout rootView, TextView browseText) {
        this.rootView = rootView;
        this.browseText = browseText;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView throws. With a
     * parent given, the root keeps its layout attributes.
     */
    public static ItemFeaturedBrowseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_featured_browse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFeaturedBrowseBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.browse_text;
            TextView browseText = ViewBindings.findChildViewById(rootView, id);
            if (browseText == null) {
                break missingId;
            }
            return new ItemFeaturedBrowseBinding((ConstraintLayout) rootView, browseText);
        }
        // The resource name is built only after a lookup fails, so a successful bind never calls
        // getResources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
