/*
 * Binds the shipping popup dialog layout, keeping typed references only to its root and the inner
 * dialogChangeToShipping container. bind also requires the shipping image and the update text to
 * be present. It checks all three IDs in order and throws on the first one it does not find.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogShippingPopupBinding implements ViewBinding {
    public final ConstraintLayout dialogChangeToShipping;
    private final ConstraintLayout rootView;

    /**
     * Receives the image and text views that bind verified, but stores only the root and the
     * container, so callers reach the other two only through the view tree.
     */
    private DialogShippingPopupBinding(ConstraintLayout rootView, ConstraintLayout dialogChangeToShipping, AppCompatImageView imageShippingBox, AppCompatTextView txtUpdateItem) {
        this.rootView = rootView;
        this.dialogChangeToShipping = dialogChangeToShipping;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogShippingPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachment forced off and adds the root itself, so parent must be non-null
     * only when attachToParent is true.
     */
    public static DialogShippingPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_shipping_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogShippingPopupBinding bind(View rootView) {
        // Each lookup first records its ID in i, so the thrown message names the view whose lookup
        // returned null.
        int i = R.id.dialog_change_to_shipping;
        ConstraintLayout dialogChangeToShipping = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.dialog_change_to_shipping);
        if (dialogChangeToShipping != null) {
            i = R.id.image_shipping_box;
            AppCompatImageView imageShippingBox = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image_shipping_box);
            if (imageShippingBox != null) {
                i = R.id.txt_update_item;
                AppCompatTextView txtUpdateItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txt_update_item);
                if (txtUpdateItem != null) {
                    return new DialogShippingPopupBinding((ConstraintLayout) rootView, dialogChangeToShipping, imageShippingBox, txtUpdateItem);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
