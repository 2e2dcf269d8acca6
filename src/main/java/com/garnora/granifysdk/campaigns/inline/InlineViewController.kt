/*
 * Places an inline campaign in the page. display looks up the labelled inline view and claims it
 * for the offer. In a block run through ThreadDispatcher's runOnMain, it then builds the web view,
 * puts it in the inline view and expands it. destroy undoes those steps in its own runOnMain
 * block. The two fields carry the view and the web view from display to destroy.
 */
package com.garnora.granifysdk.campaigns.inline

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import com.garnora.granifysdk.campaigns.CampaignWidgetViewController
import com.garnora.granifysdk.campaigns.inlineView.BeltatoInlineView
import com.garnora.granifysdk.campaigns.inlineView.BeltatoInlineViewIdentifier
import com.garnora.granifysdk.campaigns.webview.BaseWebViewDelegate
import com.garnora.granifysdk.campaigns.webview.CampaignWebViewProvider
import com.garnora.granifysdk.campaigns.webview.WidgetData
import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.state.State
import com.garnora.granifysdk.util.ThreadDispatcher

/**
 * Shows an inline campaign inside the page's BeltatoInlineView whose label the campaign names: the
 * campaign's web view fills it and the view is expanded (by the host's expand handler) to the
 * site's least campaign height.
 */
internal class InlineViewController(
    private val state: State,
    private val context: Context,
    private val assetURL: String,
    private val offerId: String,
    private val configScript: String,
    private val config: SDKConfiguration,
    private val campaignWebViewProvider: CampaignWebViewProvider = CampaignWebViewProvider()
) : CampaignWidgetViewController {

    private var inlineView: BeltatoInlineView? = null
    private var webView: WebView? = null

    override val pageType: PageType?
        get() = state.runSynced { page?.pageIdentifier?.pageType }

    override fun display(widgetData: WidgetData): Boolean {
        // If no inline view matches the campaign's labels, or the match has no label, nothing is
        // shown and display returns false.
        val view = BeltatoInlineViewIdentifier().identifyInlineView(state, widgetData.campaign.inlineLabels) {} ?: return false
        val label = view.label ?: return false
        inlineView = view
        view.offerId = offerId
        ThreadDispatcher().runOnMain {
            val web = campaignWebViewProvider.provide(context, assetURL, configScript, BaseWebViewDelegate(this, offerId))
            webView = web
            // Clearing first leaves the new web view as the inline view's only child.
            view.removeAllViews()
            view.addView(web, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // The height is in pixels: minSliderSize 120 dp at density 2.0 gives 240.
            view.expand((config.siteConfiguration.minSliderSize * context.resources.displayMetrics.density).toInt(), label)
        }
        // True only means a labelled view was found; the web view itself is built in the block
        // above.
        return true
    }

    override fun destroy() {
        ThreadDispatcher().runOnMain {
            inlineView?.let {
                // The web view is taken out of the inline view before it is destroyed. If display
                // never found a view, only the fields are reset.
                it.collapse(0)
                it.removeAllViews()
                it.offerId = null
            }
            webView?.destroy()
            webView = null
            inlineView = null
        }
    }
}
