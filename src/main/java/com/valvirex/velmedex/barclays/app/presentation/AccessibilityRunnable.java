/*
 * Runnable that marks a WebViewActivity's toolbar root and web view as important for
 * accessibility, then calls the activity's onAccessibilityRestored. It reads the activity's
 * binding through the static accessor twice. A null binding raises Kotlin's uninitialized-property
 * exception, so the runnable must only run after the binding has been assigned.
 */
package com.valvirex.velmedex.barclays.app.presentation;

import android.view.View;

import com.valvirex.velmedex.barclays.databinding.ActivityWebViewBinding;

import kotlin.jvm.internal.Intrinsics;

// Makes the toolbar and the web view reachable by accessibility services again.
public final class AccessibilityRunnable implements Runnable {
    final WebViewActivity activity;

    public AccessibilityRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityWebViewBinding activeViews = WebViewActivity.getBinding(activity);
        ActivityWebViewBinding activeViews1 = null;
        if (activeViews == null) {
            // This call always throws, so the null assignment after it never runs and the next
            // line never sees a null binding.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activeViews = null;
        }
        activeViews.toolbar.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        activeViews1 = WebViewActivity.getBinding(activity);
        if (activeViews1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        activeViews1.webView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // The callback runs last, so by then both views are already marked important for
        // accessibility.
        WebViewActivity.onAccessibilityRestored(activity);
    }
}
