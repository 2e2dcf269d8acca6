package com.valvirex.velmedex.presentation.home.shop.featured;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

/**
 * No-argument click callback bound to the fragment; invoking it calls onBrazeHeaderClick and
 * always returns Unit.INSTANCE.
 */
final class BrazeHeaderClickHandler extends FunctionReferenceImpl implements Function0<Unit> {
    BrazeHeaderClickHandler(Object obj) {
        super(0, obj, FeaturedFragment.class, "onBrazeHeaderClick", "onBrazeHeaderClick()V", 0);
    }

    @Override
    public Unit invoke() {
        onBrazeHeaderClick();
        return Unit.INSTANCE;
    }

    public final void onBrazeHeaderClick() {
        FeaturedFragment.access$onBrazeHeaderClick((FeaturedFragment) this.b);
    }
}
