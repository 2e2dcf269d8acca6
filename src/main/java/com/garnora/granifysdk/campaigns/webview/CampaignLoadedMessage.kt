/*
 * Fixed log-message supplier, a no-argument function returning the load-complete text.
 */
package com.garnora.granifysdk.campaigns.webview

internal object CampaignLoadedMessage : () -> String {
    override fun invoke(): String = "WebView: completed loading campaign"
}
