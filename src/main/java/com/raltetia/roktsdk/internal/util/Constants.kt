package com.raltetia.roktsdk.internal.util

object Constants {

    /** What a diagnostic sent to the offers server is about. */
    enum class DiagnosticsErrorType { WEBVIEW }

    /** The page the link screen shows in place of one that failed to load. */
    const val ERROR_HTML = "<html><body style=\"font-family:sans-serif;text-align:center;padding:48px\">" +
        "<p>This page could not be loaded.</p></body></html>"
}
