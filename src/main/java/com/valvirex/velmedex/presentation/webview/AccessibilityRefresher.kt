/*
 * Suspends for half a second, then marks the activity's underlay view and web view container as
 * important for accessibility and asks the activity to refresh accessibility.
 */
package com.valvirex.velmedex.presentation.webview

import android.view.View
import kotlinx.coroutines.delay

internal class AccessibilityRefresher(
    private val activity: WebViewActivity
) {
    suspend fun refresh() {
        delay(500)
        val binding = activity.binding
        binding.underLayView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        val binding2 = activity.binding
        binding2.rlWebViewContainer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        activity.refreshAccessibility()
    }
}
