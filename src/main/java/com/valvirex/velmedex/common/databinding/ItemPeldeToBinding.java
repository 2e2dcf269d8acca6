/*
 * Binds the layout inflated from item_promo_drawer, which has a ConstraintLayout root and one
 * image. bind fetches promo_image_view and, if it is found, builds the binding from the root, cast
 * once and used twice. Without that image, bind throws a NullPointerException naming its id.
 */
package com.valvirex.velmedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPeldeToBinding implements ViewBinding {
    public final ImageView imageView;
    /**
     * Same object as rootView, because bind passes the single cast root for both.
     */
    public final ConstraintLayout layout;
    private final ConstraintLayout rootView;

    private ItemPeldeToBinding(ConstraintLayout rootView, ImageView imageView, ConstraintLayout layout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.layout = layout;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemPeldeToBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is added to parent by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_promo_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPeldeToBinding bind(View rootView) {
        int id = R.id.promo_image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            // Cast only after the image is found, so a missing image is reported before a wrong
            // root type.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            return new ItemPeldeToBinding(layout, imageView, layout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemPeldeToBinding inflate(LayoutInflater inflater) {
        // Null parent, so the root is never attached.
        return inflate(inflater, null, false);
    }
}
