package com.valvirex.velmedex.presentation.home.shop.featured;

import e00.p_2;
import e00.s_2;

import tz.g0_2;

final class WebViewNavigator extends p_2 implements d00.p_2<String, String, g0_2> {
    WebViewNavigator(Object obj) {
        super(2, obj, FeaturedFragment.class, "goToWebView", "goToWebView(Ljava/lang/String;Ljava/lang/String;)V", 0);
    }

    @Override
    public g0_2 invoke(String str, String str2) {
        goToWebView(str, str2);
        return g0_2.a;
    }

    /**
     * Argument order must match goToWebView(String, String) on the fragment; the arity of 2 in the
     * super call matches both parameters.
     */
    public final void goToWebView(String p0, String p1) {
        s_2.g(p0, "p0");
        s_2.g(p1, "p1");
        FeaturedFragment.access$goToWebView((FeaturedFragment) this.b, p0, p1);
    }
}
