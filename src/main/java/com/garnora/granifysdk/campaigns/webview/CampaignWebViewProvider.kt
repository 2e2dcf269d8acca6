package com.garnora.granifysdk.campaigns.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.requests.matching.offerEvents.OfferEventType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/**
 * Builds the web view a campaign is shown in. Its page is the one the SDK received for assetURL
 * (kept in pages), or else loaded from assetURL; once it has loaded, the config script hands it its
 * widget data, and its script calls window.Beltato.* to reach the delegate.
 */
internal class CampaignWebViewProvider {

    @SuppressLint("SetJavaScriptEnabled")
    fun provide(context: Context, assetURL: String, configScript: String, delegate: CampaignWebViewDelegate): WebView {
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(ScriptBridge(delegate), "Beltato")
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                Logger.write(CampaignLoadedMessage, Level.DEBUG)
                view.evaluateJavascript(configScript, null)
                delegate.campaignWebViewDidFinishLoading()
            }
        }
        Logger.write(LoadingCampaignUrlMessage(assetURL), Level.DEBUG)
        val page = synchronized(pages) { pages[assetURL] }
        if (page != null) {
            webView.loadDataWithBaseURL(assetURL, page, "text/html", "utf-8", null)
        } else {
            webView.loadUrl(assetURL)
        }
        return webView
    }

    /** The page's window.Beltato. */
    private class ScriptBridge(private val delegate: CampaignWebViewDelegate) {
        @JavascriptInterface fun close() = delegate.campaignWebViewClose()
        @JavascriptInterface fun addToCart() = delegate.campaignWebViewAddToCart()
        @JavascriptInterface fun showCart() = delegate.campaignWebViewShowCart()
        @JavascriptInterface fun showProduct(productId: String, sku: String?) = delegate.campaignWebViewShowProduct(productId, sku)
        @JavascriptInterface fun sendOfferEvent(type: String, productId: String?, sku: String?) =
            delegate.campaignWebViewSendOfferEvent(OfferEventType.valueOf(type.uppercase()), productId, sku)
        @JavascriptInterface fun log(message: String, level: String, sendOnce: Boolean, context: String?) =
            delegate.campaignWebViewLog(message, level, sendOnce, context?.let { Json.parseToJsonElement(it).jsonObject })
        @JavascriptInterface fun countOnce(key: String, count: Int) = delegate.campaignWebViewCountOnce(key, count)
        @JavascriptInterface fun count(key: String, count: Int) = delegate.campaignWebViewCount(key, count)
        @JavascriptInterface fun getPageType(): String? = delegate.campaignWebViewGetPageType()?.name
    }

    companion object {
        /** The campaign pages the SDK received, by their asset URL. */
        val pages = HashMap<String, String>()
    }
}
