/*
 * Wraps the root of the loader layout as a ConstraintLayout with no child references; inflate
 * builds it and passes it to bind, which only null-checks and casts it.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvirex.mobile.gap.R;

/**
 * The loader overlay included by the checkout, pickup, shipping and list screens. Only its root is used.
 */
public final class LoaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private LoaderBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LoaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here; the root is added only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoaderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LoaderBinding((ConstraintLayout) rootView);
    }
}
