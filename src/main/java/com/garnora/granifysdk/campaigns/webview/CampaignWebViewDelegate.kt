/*
 * Lists the calls a campaign's page makes into the SDK; the bridge turns each page call's text
 * arguments into typed ones before calling these.
 */
package com.garnora.granifysdk.campaigns.webview

import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.requests.matching.offerEvents.OfferEventType
import kotlinx.serialization.json.JsonElement

/**
 * What a campaign's page can ask of the SDK (through CampaignWebViewProvider's script bridge).
 */
internal interface CampaignWebViewDelegate {
    /**
     * Called from onPageFinished, right after the config script has been evaluated.
     */
    fun campaignWebViewDidFinishLoading()
    fun campaignWebViewClose()
    fun campaignWebViewAddToCart()
    fun campaignWebViewShowCart()
    fun campaignWebViewShowProduct(productId: String, sku: String?)
    /**
     * The bridge upper-cases the page's name to get offerEvent; an unknown name throws there,
     * before this is reached.
     */
    fun campaignWebViewSendOfferEvent(offerEvent: OfferEventType, productId: String?, sku: String?)
    fun campaignWebViewLog(message: String, level: String, sendOnce: Boolean, context: Map<String, JsonElement>?)
    fun campaignWebViewCountOnce(key: String, count: Int)
    fun campaignWebViewCount(key: String, count: Int)
    fun campaignWebViewGetPageType(): PageType?
}
