package com.valvirex.velmedex.presentation.home.shop.featured;

import d00.l_2;

import e00.p_2;
import e00.s_2;

import tz.g0_2;

/**
 * Forwards one String to the fragment's public launchPhoneIntent; the arity of 1 in the super call
 * matches that single parameter.
 */
final class LaunchPhoneFunction extends p_2 implements l_2<String, g0_2> {
    LaunchPhoneFunction(Object obj) {
        super(1, obj, FeaturedFragment.class, "launchPhoneIntent", "launchPhoneIntent(Ljava/lang/String;)V", 0);
    }

    @Override
    public g0_2 invoke(String str) {
        launchPhoneIntent(str);
        return g0_2.a;
    }

    public final void launchPhoneIntent(String p0) {
        s_2.g(p0, "p0");
        ((FeaturedFragment) this.b).launchPhoneIntent(p0);
    }
}
