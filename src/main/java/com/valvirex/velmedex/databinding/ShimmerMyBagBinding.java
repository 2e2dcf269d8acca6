/*
 * Wraps the shimmer_my_bag layout root as a ConstraintLayout and looks up no children. inflate
 * inflates and optionally attaches the root, then bind checks it for null and casts it.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvirex.mobile.gap.R;

/**
 * The shimmer placeholder shown while the bag loads. Only its root is used.
 */
public final class ShimmerMyBagBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ShimmerMyBagBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * There is no parent-less overload here. Callers always pass parent, which must be non-null
     * when attachToParent is true.
     */
    public static ShimmerMyBagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shimmer_my_bag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShimmerMyBagBinding bind(View rootView) {
        // Casting null is legal in Java, so without this check a binding with a null root would be
        // built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ShimmerMyBagBinding((ConstraintLayout) rootView);
    }
}
