/*
 * Holds the three step label views of the checkout stepper. inflate puts the layout's children
 * into the given parent and binds against that parent. getRoot therefore returns the caller's
 * view, not a newly created one.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valvirex.mobile.gap.R;

/**
 * The three step labels of the checkout stepper (view_checkout_stepper, a merge layout: the parent
 * is the StepperCheckoutView itself).
 */
public final class ViewCheckoutStepperBinding implements ViewBinding {
    private final View rootView;
    public final AppCompatTextView textDelivery;
    public final AppCompatTextView textPayment;
    public final AppCompatTextView textReview;

    private ViewCheckoutStepperBinding(View rootView, AppCompatTextView textDelivery, AppCompatTextView textPayment,
            AppCompatTextView textReview) {
        this.rootView = rootView;
        this.textDelivery = textDelivery;
        this.textPayment = textPayment;
        this.textReview = textReview;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewCheckoutStepperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // parent is known to be non-null here, so this call attaches the children to it.
        // attachToParent has no effect.
        inflater.inflate(R.layout.view_checkout_stepper, parent);
        return bind(parent);
    }

    /**
     * id always holds the last id tried, so a null lookup falls through the nested ifs to the
     * throw with that id. If text_delivery is found but text_payment is not, the message names
     * text_payment. rootView itself is also searched by findViewById.
     */
    public static ViewCheckoutStepperBinding bind(View rootView) {
        int id = R.id.text_delivery;
        AppCompatTextView textDelivery = rootView.findViewById(id);
        if (textDelivery != null) {
            id = R.id.text_payment;
            AppCompatTextView textPayment = rootView.findViewById(id);
            if (textPayment != null) {
                id = R.id.text_review;
                AppCompatTextView textReview = rootView.findViewById(id);
                if (textReview != null) {
                    return new ViewCheckoutStepperBinding(rootView, textDelivery, textPayment, textReview);
                }
            }
        }
        // This line is reached only when some lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
