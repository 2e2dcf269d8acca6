/*
 * Exposes DeliveryFragment.navigateToWebView as a one-argument function over a String;
 * DeliveryViewModelFactory hands it to AccountLinkDelegate so that delegate can call the fragment.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class WebViewNavigationAdapter extends FunctionReferenceImpl implements Function1 {

    WebViewNavigationAdapter(Object obj) {
        super(1, obj, DeliveryFragment.class, "navigateToWebView", "navigateToWebView(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        navigateToWebView((String) obj);
        return Unit.INSTANCE;
    }

    public final void navigateToWebView(String str) {
        // A null string throws NullPointerException before the fragment is called.
        Intrinsics.checkNotNullParameter(str, "p0");
        ((DeliveryFragment) receiver).navigateToWebView(str);
    }
}
