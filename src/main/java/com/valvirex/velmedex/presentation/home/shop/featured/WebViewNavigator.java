/*
 * Turns FeaturedFragment's goToWebView into a Function2<String, String, Unit>. invoke passes both
 * strings through a static access$ method and returns Unit.INSTANCE.
 */
package com.valvirex.velmedex.presentation.home.shop.featured;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

final class WebViewNavigator extends FunctionReferenceImpl implements kotlin.jvm.functions.Function2<String, String, Unit> {
    WebViewNavigator(Object obj) {
        super(2, obj, FeaturedFragment.class, "goToWebView", "goToWebView(Ljava/lang/String;Ljava/lang/String;)V", 0);
    }

    @Override
    public Unit invoke(String str, String str2) {
        goToWebView(str, str2);
        return Unit.INSTANCE;
    }

    public final void goToWebView(String p0, String p1) {
        // The two checks run in order, so if both arguments are null the reported error names p0.
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        FeaturedFragment.access$goToWebView((FeaturedFragment) this.b, p0, p1);
    }
}
