package app.analytics.errors

import app.analytics.BreadcrumbEvent

/**
 * Called if webview sign in fails.
 *
 * @param error The reason of the error.
 * @param errorMessage The error message.
 *
 */
internal class WebViewSignInError(error: String?, errorMessage: String?) : BreadcrumbEvent("WebView sign in error",
    mapOf("error" to (error ?: ""), "error_message" to (errorMessage ?: "")))
