package com.valvirex.velmedex.presentation.home.shop.featured;

import e00.p_2;

import tz.g0_2;

final class DirectionsIntentLauncher extends p_2 implements d00.p_2<Double, Double, g0_2> {
    DirectionsIntentLauncher(Object obj) {
        super(2, obj, FeaturedFragment.class, "launchDirectionsIntent", "launchDirectionsIntent(DD)V", 0);
    }

    /**
     * Unboxing with doubleValue() throws NullPointerException if either coordinate is null; both
     * values are passed on in the same order.
     */
    @Override
    public g0_2 invoke(Double d, Double d2) {
        invoke(d.doubleValue(), d2.doubleValue());
        return g0_2.a;
    }

    public final void invoke(double d, double d2) {
        ((FeaturedFragment) this.b).launchDirectionsIntent(d, d2);
    }
}
