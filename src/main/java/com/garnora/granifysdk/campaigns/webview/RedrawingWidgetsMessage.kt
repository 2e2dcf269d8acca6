/*
 * Fixed log-message supplier, a no-argument function returning the redraw text.
 */
package com.garnora.granifysdk.campaigns.webview

internal object RedrawingWidgetsMessage : () -> String {
    override fun invoke(): String = "WebView: redrawing widgets"
}
