/*
 * Wraps the root of pickup_product_list_header as a ConstraintLayout with no child references;
 * inflate builds it and passes it to bind, which null-checks and casts it.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvirex.mobile.gap.R;

/**
 * The pickup header of the product list. Only its root is used.
 */
public final class PickupProductListHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private PickupProductListHeaderBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PickupProductListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; adding happens only when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.pickup_product_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PickupProductListHeaderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the view is not a ConstraintLayout.
        return new PickupProductListHeaderBinding((ConstraintLayout) rootView);
    }
}
