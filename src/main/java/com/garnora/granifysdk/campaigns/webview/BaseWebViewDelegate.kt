/*
 * Turns callbacks from a campaign web view into SDK-wide effects: notifier publications, counter
 * updates, campaign log entries and page-type lookups on the owning view controller. The close,
 * add-to-cart, show-cart and show-product callbacks all go through executeCallToAction, which runs
 * on the main thread and ends by publishing the offer's view-closed event and destroying the view
 * controller. Callbacks tied to an offer publish nothing while offerId is null. Counting and page
 * type do not depend on it.
 */
package com.garnora.granifysdk.campaigns.webview

import com.garnora.granifysdk.campaigns.CampaignLogger
import com.garnora.granifysdk.campaigns.CampaignWidgetViewController
import com.garnora.granifysdk.campaigns.calltoaction.ShowProductHandler
import com.garnora.granifysdk.helpers.AddToCartNotifier
import com.garnora.granifysdk.helpers.LoadCompleteNotifier
import com.garnora.granifysdk.helpers.OfferEventNotifier
import com.garnora.granifysdk.helpers.ShowCartNotifier
import com.garnora.granifysdk.helpers.ShowProductNotifier
import com.garnora.granifysdk.helpers.ViewClosedNotifier
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.metrics.Counter
import com.garnora.granifysdk.models.OfferEventInfo
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.requests.matching.offerEvents.OfferEventType
import com.garnora.granifysdk.util.ThreadDispatcher
import kotlinx.serialization.json.JsonElement

internal open class BaseWebViewDelegate(
    val viewController: CampaignWidgetViewController,
    open val offerId: String?
) :
    CampaignWebViewDelegate {
    override fun campaignWebViewDidFinishLoading() {
        Logger.write({ "Slider: Loaded" }, Level.DEBUG)
        // Without an offer id, only the debug line is written.
        offerId?.let {
            LoadCompleteNotifier.publish(it)
        }
    }

    override fun campaignWebViewClose() {
        // Closing itself is done by executeCallToAction
        executeCallToAction { }
    }

    override fun campaignWebViewAddToCart() {
        executeCallToAction {
            AddToCartNotifier.publish { }
        }
    }

    override fun campaignWebViewShowCart() {
        executeCallToAction {
            ShowCartNotifier.publish { }
        }
    }

    override fun campaignWebViewShowProduct(productId: String, sku: String?) {
        executeCallToAction {
            ShowProductNotifier.publish(ShowProductHandler.ResultParams(productId, sku))
        }
    }

    override fun campaignWebViewSendOfferEvent(
        offerEvent: OfferEventType,
        productId: String?,
        sku: String?
    ) {
        // Events with no offer id are dropped, since OfferEventInfo is built around it.
        offerId?.let {
            val info = OfferEventInfo(offerEvent, it, productId, sku)
            OfferEventNotifier.publish(info)
        }
    }

    override fun campaignWebViewLog(
        message: String,
        level: String,
        sendOnce: Boolean,
        context: Map<String, JsonElement>?
    ) {
        offerId?.let {
            CampaignLogger.write(it, message, level, sendOnce, context)
        }
    }

    override fun campaignWebViewCountOnce(key: String, count: Int) {
        Counter.countOnce(key, count)
    }

    override fun campaignWebViewCount(key: String, count: Int) {
        Counter.count(key, count)
    }

    override fun campaignWebViewGetPageType(): PageType? {
        return viewController.pageType
    }

    /**
     * The action's notifier publish happens before ViewClosedNotifier and before destroy, all
     * within one main-thread block. Close passes an empty action to get just the close-and-destroy
     * part.
     */
    private fun executeCallToAction(action: () -> Unit) {
        ThreadDispatcher().runOnMain {
            Logger.write({ "Slider: Executing CTA handler" }, Level.DEBUG)
            action.invoke()
            offerId?.let {
                ViewClosedNotifier.publish(it)
            }
            // Runs whether or not offerId is set, so the view is torn down either way.
            viewController.destroy()
        }
    }
}
