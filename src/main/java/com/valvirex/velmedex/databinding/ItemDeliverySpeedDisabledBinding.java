/*
 * Binds the disabled delivery speed row, exposing its root and three text views for the option
 * name, the option with date and the price. bind looks up four IDs in order, including a radio
 * button image that it requires but does not keep. It throws naming the first ID it cannot find.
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

/**
 * Uses the same ID set and lookup order as the enabled row binding below, so both layouts must
 * define all four IDs. This class differs only in not exposing the radio image.
 */
public final class ItemDeliverySpeedDisabledBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView textName;
    public final AppCompatTextView textOptionWithDate;
    public final AppCompatTextView textPrice;

    private ItemDeliverySpeedDisabledBinding(ConstraintLayout rootView, AppCompatImageView radioButton, AppCompatTextView textName, AppCompatTextView textOptionWithDate, AppCompatTextView textPrice) {
        this.rootView = rootView;
        this.textName = textName;
        this.textOptionWithDate = textOptionWithDate;
        this.textPrice = textPrice;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemDeliverySpeedDisabledBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; addView does so only when attachToParent is true, so parent
     * must be non-null in that case.
     */
    public static ItemDeliverySpeedDisabledBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_delivery_speed_disabled, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDeliverySpeedDisabledBinding bind(View rootView) {
        // Because i starts at radio_button, a layout without the radio image fails at once, naming
        // radio_button, before any text view is checked.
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
                        return new ItemDeliverySpeedDisabledBinding((ConstraintLayout) rootView, radioButton, textName, textOptionWithDate, textPrice);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
