/*
 * Turns FeaturedFragment.launchPhoneIntent(String) into a Function1<String, Unit>, so a string can
 * be handed to the fragment as a callback and Unit.INSTANCE comes back.
 */
package com.valvirex.velmedex.presentation.home.shop.featured;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

final class LaunchPhoneFunction extends FunctionReferenceImpl implements Function1<String, Unit> {
    LaunchPhoneFunction(Object obj) {
        super(1, obj, FeaturedFragment.class, "launchPhoneIntent", "launchPhoneIntent(Ljava/lang/String;)V", 0);
    }

    @Override
    public Unit invoke(String str) {
        launchPhoneIntent(str);
        return Unit.INSTANCE;
    }

    public final void launchPhoneIntent(String p0) {
        // A null string is rejected here. The fragment method is then called directly, not through
        // a FeaturedFragment.access$ method.
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((FeaturedFragment) this.b).launchPhoneIntent(p0);
    }
}
