/*
 * Turns FeaturedFragment.launchDirectionsIntent(double, double) into a boxed Function2<Double,
 * Double, Unit>, so it can be passed as a two-argument callback.
 */
package com.valvirex.velmedex.presentation.home.shop.featured;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class DirectionsIntentLauncher extends FunctionReferenceImpl implements kotlin.jvm.functions.Function2<Double, Double, Unit> {
    DirectionsIntentLauncher(Object obj) {
        super(2, obj, FeaturedFragment.class, "launchDirectionsIntent", "launchDirectionsIntent(DD)V", 0);
    }

    @Override
    public Unit invoke(Double d, Double d2) {
        // The Doubles are unboxed first, so a null argument throws NullPointerException before the
        // fragment is called.
        invoke(d.doubleValue(), d2.doubleValue());
        return Unit.INSTANCE;
    }

    public final void invoke(double d, double d2) {
        ((FeaturedFragment) this.b).launchDirectionsIntent(d, d2);
    }
}
