/*
 * Wraps the root of layout_product_rating_snippet as a ConstraintLayout binding with no child
 * references. inflate builds the view and hands it to bind, which only null-checks and casts it.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvirex.mobile.gap.R;

/**
 * The rating snippet of the product page. Only its root is used.
 */
public final class LayoutProductRatingSnippetBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private LayoutProductRatingSnippetBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutProductRatingSnippetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent supply layout params for the root's
        // layout attributes, while attaching happens only in the next step; attachToParent true
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_product_rating_snippet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutProductRatingSnippetBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the view passed is not a ConstraintLayout.
        return new LayoutProductRatingSnippetBinding((ConstraintLayout) rootView);
    }
}
