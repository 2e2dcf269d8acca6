/*
 * Wraps the ConstraintLayout root of layout_container_reviews_option and keeps no child fields. It
 * offers only the three-argument inflate, and bind rejects a null root explicitly before the cast.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvirex.mobile.gap.R;

/**
 * The reviews option row of the product page. Only its root is used.
 */
public final class LayoutContainerReviewsOptionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private LayoutContainerReviewsOptionBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutContainerReviewsOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; addView below does so on request and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_container_reviews_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutContainerReviewsOptionBinding bind(View rootView) {
        // Without this check a null root would pass the cast and be stored, since casting null
        // succeeds.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutContainerReviewsOptionBinding((ConstraintLayout) rootView);
    }
}
