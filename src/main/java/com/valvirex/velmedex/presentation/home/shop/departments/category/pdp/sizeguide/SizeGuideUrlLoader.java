/*
 * Callback that loads a URL, fixed when the callback is built, into the size guide fragment's
 * WebView. Before loading, it registers that view with the FullStory instrumentation.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.sizeguide;

import android.webkit.WebView;

import com.fullstory.instrumentation.InstrumentInjector;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class SizeGuideUrlLoader extends Lambda implements Function1 {
    final SizeGuideFragment fragment;
    final String url;

    public final void invoke(String it) {
        // The string argument is only null-checked and is otherwise ignored. The page always comes
        // from the url field.
        Intrinsics.checkNotNullParameter(it, "it");
        WebView root = SizeGuideFragment.getBinding(this.fragment).webView;
        String url = this.url;
        InstrumentInjector.trackWebView(root);
        root.loadUrl(url);
    }

    @Override
    public Object invoke(Object obj) {
        // Generic entry point. A non-String argument throws ClassCastException here, and the call
        // always returns Unit.
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    SizeGuideUrlLoader(SizeGuideFragment sizeGuideFragment, String str) {
        super(1);
        this.fragment = sizeGuideFragment;
        this.url = str;
    }
}
