/*
 * Gives typed access to the step labels, dividers and constraint groups of the complete checkout
 * stepper. The layout has no root of its own, so inflate adds its children straight into the
 * parent and bind then treats that parent as the root. bind looks up ten ids from a single array
 * and copies the results into the fields by position. The id array and the constructor's indices
 * must therefore stay in the same order.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/** The complete checkout stepper (view_checkout_complete_stepper, a merge layout inflated into StepperCompleteCheckoutView). */
public final class ViewCheckoutCompleteStepperBinding implements ViewBinding {
    private final View rootView;
    public final TextView textShipping;
    public final TextView textPickup;
    public final TextView textPayment;
    public final TextView textReview;
    public final View dividerShipping;
    public final View dividerPickup;
    public final View dividerPayment;
    public final Group groupCheckoutShipping;
    public final Group groupCheckoutPickup;
    public final Group groupCheckoutReview;

    /**
     * bind fills v in id-array order. For example, index 7 holds the view found for
     * group_checkout_shipping and is cast to Group here. A reordered array would cast the wrong
     * view and throw ClassCastException, or silently store a view in the wrong field.
     */
    private ViewCheckoutCompleteStepperBinding(View rootView, View[] v) {
        this.rootView = rootView;
        this.textShipping = (TextView) v[0];
        this.textPickup = (TextView) v[1];
        this.textPayment = (TextView) v[2];
        this.textReview = (TextView) v[3];
        this.dividerShipping = v[4];
        this.dividerPickup = v[5];
        this.dividerPayment = v[6];
        this.groupCheckoutShipping = (Group) v[7];
        this.groupCheckoutPickup = (Group) v[8];
        this.groupCheckoutReview = (Group) v[9];
    }

    /** A merge layout: the parent is required and always receives the views. */
    public static ViewCheckoutCompleteStepperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to the non-null parent, so attachToParent is never
        // read.
        inflater.inflate(R.layout.view_checkout_complete_stepper, parent);
        return bind(parent);
    }

    public static ViewCheckoutCompleteStepperBinding bind(View view) {
        int[] ids = {R.id.text_shipping, R.id.text_pickup, R.id.text_payment, R.id.text_review, R.id.divider_shipping,
                R.id.divider_pickup, R.id.divider_payment, R.id.group_checkout_shipping, R.id.group_checkout_pickup,
                R.id.group_checkout_review};
        View[] views = new View[ids.length];
        // The loop stops at the first id that is not found, and the message names it. Later ids
        // are not checked.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root stored here is the view that was passed in, which for inflate is the caller's
        // parent.
        return new ViewCheckoutCompleteStepperBinding(view, views);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
