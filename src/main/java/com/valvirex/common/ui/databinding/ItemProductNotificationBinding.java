/*
 * Gives typed access to the colour bar, icon and two text views of the product notification
 * layout. inflate builds the tree with the layout params of the given parent and passes it to
 * bind, which finds the four views under the root in a fixed order. The first one missing stops
 * the search and raises a NullPointerException that names its resource, so an instance exists only
 * with all four views present.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * Left colour bar, icon and two text lines of the product notification.
 */
public final class ItemProductNotificationBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View leftBackgroundView;
    public final ImageView productIcon;
    public final TextView firstLineText;
    public final TextView secondLineText;

    private ItemProductNotificationBinding(ConstraintLayout rootView, View leftBackgroundView, ImageView productIcon, TextView firstLineText, TextView secondLineText) {
        this.rootView = rootView;
        this.leftBackgroundView = leftBackgroundView;
        this.productIcon = productIcon;
        this.firstLineText = firstLineText;
        this.secondLineText = secondLineText;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only this three-argument form exists here; attachToParent true needs a non-null parent, or
     * addView throws.
     */
    public static ItemProductNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemProductNotificationBinding bind(View rootView) {
        // id always holds the view currently sought, and breaking out of the labelled block leaves
        // it there for the message below.
        int id;
        missingId: {
            id = R.id.left_background_view;
            View leftBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (leftBackgroundView == null) {
                break missingId;
            }
            id = R.id.product_icon;
            ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
            if (productIcon == null) {
                break missingId;
            }
            id = R.id.first_line_text;
            TextView firstLineText = ViewBindings.findChildViewById(rootView, id);
            if (firstLineText == null) {
                break missingId;
            }
            id = R.id.second_line_text;
            TextView secondLineText = ViewBindings.findChildViewById(rootView, id);
            if (secondLineText == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; any other root throws ClassCastException.
            return new ItemProductNotificationBinding((ConstraintLayout) rootView, leftBackgroundView, productIcon, firstLineText, secondLineText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
