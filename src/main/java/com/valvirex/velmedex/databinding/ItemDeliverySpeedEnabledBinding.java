/*
 * Binds the enabled delivery speed row, exposing the root, the radio button image and three text
 * views for name, option with date and price. It looks up the same four IDs in the same order as
 * the disabled row binding. Unlike that binding, it keeps all four, so the radio image is
 * reachable directly.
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

public final class ItemDeliverySpeedEnabledBinding implements ViewBinding {
    public final AppCompatImageView radioButton;
    private final ConstraintLayout rootView;
    public final AppCompatTextView textName;
    public final AppCompatTextView textOptionWithDate;
    public final AppCompatTextView textPrice;

    /**
     * Every argument comes from a successful lookup in bind, so each stored field is non-null.
     */
    private ItemDeliverySpeedEnabledBinding(ConstraintLayout rootView, AppCompatImageView radioButton, AppCompatTextView textName, AppCompatTextView textOptionWithDate, AppCompatTextView textPrice) {
        this.rootView = rootView;
        this.radioButton = radioButton;
        this.textName = textName;
        this.textOptionWithDate = textOptionWithDate;
        this.textPrice = textPrice;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the root is created without a parent and left
     * unattached.
     */
    public static ItemDeliverySpeedEnabledBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDeliverySpeedEnabledBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_delivery_speed_enabled, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDeliverySpeedEnabledBinding bind(View rootView) {
        // i follows each lookup. For example, a failure after radio_button and text_name are found
        // reports text_option_with_date.
        int i = R.id.radio_button;
        AppCompatImageView radioButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.radio_button);
        if (radioButton != null) {
            i = R.id.text_name;
            AppCompatTextView textName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_name);
            if (textName != null) {
                i = R.id.text_option_with_date;
                AppCompatTextView textOptionWithDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_option_with_date);
                if (textOptionWithDate != null) {
                    i = R.id.text_price;
                    AppCompatTextView textPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_price);
                    if (textPrice != null) {
                        // Reached only after all four lookups succeed; a root that is not a
                        // ConstraintLayout fails the cast with ClassCastException.
                        return new ItemDeliverySpeedEnabledBinding((ConstraintLayout) rootView, radioButton, textName, textOptionWithDate, textPrice);
                    }
                }
            }
        }
        // The message uses the resource name of the ID held in i, so it names the view rather than
        // showing a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
