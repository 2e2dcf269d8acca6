/*
 * Runs against a WebViewActivity: marks its loader root and web view as important for
 * accessibility, then calls its finishAccessibilitySetup.
 */
package com.valvirex.wallet.barclays.app.presentation

import android.view.View

class AccessibilityRunnable(
    private val activity: WebViewActivity
) : Runnable {
    override fun run() {
        activity.binding.loader.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        activity.binding.webView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        activity.finishAccessibilitySetup()
    }
}
