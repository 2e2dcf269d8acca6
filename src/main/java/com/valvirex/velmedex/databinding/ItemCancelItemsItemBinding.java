/*
 * Binds one row layout of the cancel items list: a selection checkbox, brand and item images, and
 * text views for item ID, name, color, size, quantity and order price. Either inflate overload
 * inflates the row and hands it to bind. bind walks thirteen child IDs in a fixed order through
 * nested null checks and constructs the binding only when every lookup succeeds. The info
 * container and the three divider or separator views must exist for bind to succeed, but they are
 * not exposed as fields.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are created only by bind through the private constructor, so every public field is
 * non-null once a binding exists.
 */
public final class ItemCancelItemsItemBinding implements ViewBinding {
    public final CheckBox checkboxCancelItem;
    public final AppCompatImageView imageBrand;
    public final AppCompatImageView imageItem;
    private final ConstraintLayout rootView;
    public final TextView tvItemColor;
    public final TextView tvItemId;
    public final TextView tvItemName;
    public final TextView tvItemQuantity;
    public final TextView tvItemSize;
    public final TextView tvOrderPrice;

    /**
     * Takes all thirteen looked-up views plus the root, but stores only the root, the checkbox,
     * the two images and the six text views.
     */
    private ItemCancelItemsItemBinding(ConstraintLayout rootView, CheckBox checkboxCancelItem, ConstraintLayout clItemInfoContainer, AppCompatImageView imageBrand, AppCompatImageView imageItem, TextView tvItemColor, TextView tvItemId, TextView tvItemName, TextView tvItemQuantity, TextView tvItemSize, TextView tvOrderPrice, View viewDivider1, View viewDivider2, View viewSeparator) {
        this.rootView = rootView;
        this.checkboxCancelItem = checkboxCancelItem;
        this.imageBrand = imageBrand;
        this.imageItem = imageItem;
        this.tvItemColor = tvItemColor;
        this.tvItemId = tvItemId;
        this.tvItemName = tvItemName;
        this.tvItemQuantity = tvItemQuantity;
        this.tvItemSize = tvItemSize;
        this.tvOrderPrice = tvOrderPrice;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the inflater has nothing to build layout params from, so the root's own
     * layout_ attributes are not turned into layout params.
     */
    public static ItemCancelItemsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachment off lets the inflater build layout params from parent, while
     * the explicit addView attaches only on request. A null parent with attachToParent true throws
     * at addView.
     */
    public static ItemCancelItemsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cancel_items_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCancelItemsItemBinding bind(View rootView) {
        // i is reassigned before each lookup, so on failure it holds the first missing ID. For
        // example, if the checkbox and container are found but image_brand is absent, the chain
        // stops at the third check, the message names image_brand, and later IDs are never looked
        // up.
        int i = R.id.checkbox_cancel_item;
        CheckBox checkboxCancelItem = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.checkbox_cancel_item);
        if (checkboxCancelItem != null) {
            i = R.id.cl_item_info_container;
            ConstraintLayout clItemInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_item_info_container);
            if (clItemInfoContainer != null) {
                i = R.id.image_brand;
                AppCompatImageView imageBrand = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image_brand);
                if (imageBrand != null) {
                    i = R.id.image_item;
                    AppCompatImageView imageItem = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image_item);
                    if (imageItem != null) {
                        i = R.id.tv_item_color;
                        TextView tvItemColor = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_item_color);
                        if (tvItemColor != null) {
                            i = R.id.tv_item_id;
                            TextView tvItemId = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_item_id);
                            if (tvItemId != null) {
                                i = R.id.tv_item_name;
                                TextView tvItemName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_item_name);
                                if (tvItemName != null) {
                                    i = R.id.tv_item_quantity;
                                    TextView tvItemQuantity = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_item_quantity);
                                    if (tvItemQuantity != null) {
                                        i = R.id.tv_item_size;
                                        TextView tvItemSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_item_size);
                                        if (tvItemSize != null) {
                                            i = R.id.tv_order_price;
                                            TextView tvOrderPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_order_price);
                                            if (tvOrderPrice != null) {
                                                i = R.id.view_divider1;
                                                // The dividers are looked up as plain View with no
                                                // cast, so a view of any type with these IDs
                                                // satisfies the check.
                                                View viewDivider1 = ViewBindings.findChildViewById(rootView, R.id.view_divider1);
                                                if (viewDivider1 != null) {
                                                    i = R.id.view_divider2;
                                                    View viewDivider2 = ViewBindings.findChildViewById(rootView, R.id.view_divider2);
                                                    if (viewDivider2 != null) {
                                                        i = R.id.view_separator;
                                                        View viewSeparator = ViewBindings.findChildViewById(rootView, R.id.view_separator);
                                                        if (viewSeparator != null) {
                                                            // Reached only when all thirteen lookups succeed;
                                                            // the root cast requires the layout root to be a
                                                            // ConstraintLayout.
                                                            return new ItemCancelItemsItemBinding((ConstraintLayout) rootView, checkboxCancelItem, clItemInfoContainer, imageBrand, imageItem, tvItemColor, tvItemId, tvItemName, tvItemQuantity, tvItemSize, tvOrderPrice, viewDivider1, viewDivider2, viewSeparator);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        // The exception type is NullPointerException even though the cause is a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
