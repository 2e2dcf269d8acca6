/*
 * Binding for external_wallet_shimmer, whose root is itself a ShimmerFrameLayout. There are no
 * child lookups, and the root and shimmerFrame are the same view.
 */
package com.valvirex.velmedex.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;

import resources.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ExternalWalletShimmerBinding implements ViewBinding {
    public final ShimmerFrameLayout shimmerFrame;

    /**
     * The root parameter is not stored; shimmerFrame, the same view, is the only reference kept.
     */
    private ExternalWalletShimmerBinding(ShimmerFrameLayout rootView, ShimmerFrameLayout shimmerFrame) {
        this.shimmerFrame = shimmerFrame;
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        // shimmerFrame is returned because it is the root view.
        return shimmerFrame;
    }

    public static ExternalWalletShimmerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ExternalWalletShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then calling addView keeps the view passed to bind the layout
        // root. Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.external_wallet_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExternalWalletShimmerBinding bind(View rootView) {
        // A null view fails here with NullPointerException; a root of any other type fails the
        // cast on the next line with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) rootView;
        return new ExternalWalletShimmerBinding(shimmerFrameLayout, shimmerFrameLayout);
    }
}
