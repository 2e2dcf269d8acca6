/*
 * Bound one-argument reference to ReviewFragment.navigateToExternalBrowser: invoke takes the link
 * as a String, hands it to the fragment's access method and returns Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.review;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ExternalBrowserLinkOpener extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object obj) {
        handleExternalLinkOpen((String) obj);
        return Unit.INSTANCE;
    }

    public final void handleExternalLinkOpen(String str) {
        // A null link is rejected by checkNotNullParameter before any navigation starts.
        Intrinsics.checkNotNullParameter(str, "p0");
        ReviewFragment.accessNavigateToExternalBrowser((ReviewFragment) this.receiver, str);
    }

    ExternalBrowserLinkOpener(Object obj) {
        super(1, obj, ReviewFragment.class, "navigateToExternalBrowser", "navigateToExternalBrowser(Ljava/lang/String;)V", 0);
    }
}
