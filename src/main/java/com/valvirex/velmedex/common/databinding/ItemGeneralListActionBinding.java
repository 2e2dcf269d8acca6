/*
 * Holds typed references to the text, the image and the top separator of the
 * item_general_list_action layout. bind looks up action_title_view, action_image_view and
 * top_separator in that order. It passes them to the private constructor, which stores them in
 * final fields. A missing view stops bind with a NullPointerException naming it, so bind never
 * returns a binding with a null field.
 */
package com.valvirex.velmedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGeneralListActionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Filled from top_separator.
     */
    public final View separator;
    /**
     * Filled from action_title_view, which bind first reads into a local named titleView.
     */
    public final TextView textDescription;
    public final ImageView imageView;

    /**
     * Parameters come in the order text, image, separator, matching the call in bind.
     */
    private ItemGeneralListActionBinding(ConstraintLayout rootView, TextView textDescription, ImageView imageView, View separator) {
        this.rootView = rootView;
        this.textDescription = textDescription;
        this.imageView = imageView;
        this.separator = separator;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemGeneralListActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the root is added to parent by hand only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_general_list_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGeneralListActionBinding bind(View rootView) {
        // Example: if only action_image_view is missing, id holds that value at the throw, so the
        // message names action_image_view.
        int id = R.id.action_title_view;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = R.id.action_image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.top_separator;
                View separator = ViewBindings.findChildViewById(rootView, id);
                if (separator != null) {
                    return new ItemGeneralListActionBinding((ConstraintLayout) rootView, titleView, imageView, separator);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemGeneralListActionBinding inflate(LayoutInflater inflater) {
        // Null parent, so the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }
}
