/*
 * The FeaturedFragment given at construction is passed to FunctionReferenceImpl as the receiver,
 * so the callback keeps that fragment reachable while it is held. Each invoke goes through
 * FeaturedFragment.access$onSelectStoreClicked.
 */
package com.valvirex.velmedex.presentation.home.shop.featured;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

/**
 * No-argument callback that calls onSelectStoreClicked on the fragment and always returns Unit.INSTANCE.
 */
final class SelectStoreHandler extends FunctionReferenceImpl implements Function0<Unit> {
    SelectStoreHandler(Object obj) {
        super(0, obj, FeaturedFragment.class, "onSelectStoreClicked", "onSelectStoreClicked()V", 0);
    }

    @Override
    public Unit invoke() {
        onSelectStoreClicked();
        return Unit.INSTANCE;
    }

    public final void onSelectStoreClicked() {
        // A receiver of any other type fails here with ClassCastException.
        FeaturedFragment.access$onSelectStoreClicked((FeaturedFragment) this.b);
    }
}
