/*
 * Log-message supplier building its text from the asset URL when invoked.
 */
package com.garnora.granifysdk.campaigns.webview

internal class LoadingCampaignUrlMessage(private val assetURL: String) : () -> String {
    override fun invoke(): String {
        return "WebView: loading campaign URL: $assetURL"
    }
}
