/*
 * Wraps SeldeZoFragment's navigateToReviews as a no-argument Kotlin function reference, so the
 * reviews navigation can be passed around as a callback.
 */
package com.valvirex.velmedex.presentation.home.shop.drarelor;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class NavigateToReviewsAction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    NavigateToReviewsAction(Object obj) {
        super(0, obj, SeldeZoFragment.class, "navigateToReviews", "navigateToReviews()V", 0);
    }

    @Override
    public Object invoke() {
        invokeNavigateToReviews();
        return Unit.INSTANCE;
    }

    public final void invokeNavigateToReviews() {
        // The cast requires that the object bound at construction is a SeldeZoFragment.
        SeldeZoFragment.accessNavigateToReviews((SeldeZoFragment) this.b);
    }
}
