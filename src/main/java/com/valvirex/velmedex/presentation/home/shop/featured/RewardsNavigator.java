package com.valvirex.velmedex.presentation.home.shop.featured;

import d00.a_2;

import e00.p_2;

import tz.g0_2;

/**
 * No-argument callback that calls goToRewardsFragment on the fragment and always returns g0_2.a.
 */
final class RewardsNavigator extends p_2 implements a_2<g0_2> {
    RewardsNavigator(Object obj) {
        super(0, obj, FeaturedFragment.class, "goToRewardsFragment", "goToRewardsFragment()V", 0);
    }

    @Override
    public g0_2 invoke() {
        goToRewardsFragment();
        return g0_2.a;
    }

    public final void goToRewardsFragment() {
        FeaturedFragment.access$goToRewardsFragment((FeaturedFragment) this.b);
    }
}
