/*
 * The FeaturedFragment passed in is kept as the reference's receiver, so the fragment stays
 * reachable for as long as this callback is held. Each call goes through FeaturedFragment's static
 * access$goToRewardsFragment.
 */
package com.valvirex.velmedex.presentation.home.shop.featured;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

/**
 * No-argument callback that calls goToRewardsFragment on the fragment and always returns Unit.INSTANCE.
 */
final class RewardsNavigator extends FunctionReferenceImpl implements Function0<Unit> {
    RewardsNavigator(Object obj) {
        super(0, obj, FeaturedFragment.class, "goToRewardsFragment", "goToRewardsFragment()V", 0);
    }

    @Override
    public Unit invoke() {
        goToRewardsFragment();
        return Unit.INSTANCE;
    }

    public final void goToRewardsFragment() {
        // A receiver that is not a FeaturedFragment fails here with ClassCastException, on the
        // first invoke.
        FeaturedFragment.access$goToRewardsFragment((FeaturedFragment) this.b);
    }
}
