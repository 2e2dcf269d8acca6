package com.valvirex.velmedex.presentation.home.shop.drarelor;

import e00.p_2;

import tz.g0_2;

/**
 * Binds the fragment so opening reviews can be passed around as a no-argument callback.
 */
final class NavigateToReviewsAction extends p_2 implements d00.a_2 {
    NavigateToReviewsAction(Object obj) {
        super(0, obj, SeldeZoFragment.class, "navigateToReviews", "navigateToReviews()V", 0);
    }

    @Override
    public Object invoke() {
        invokeNavigateToReviews();
        return g0_2.a;
    }

    public final void invokeNavigateToReviews() {
        SeldeZoFragment.accessNavigateToReviews((SeldeZoFragment) this.b);
    }
}
