/*
 * Builds inline campaign widgets. load first checks the site's disabled features, then, when the
 * campaign has an offer ID and a page is available, wraps the result of createViewController in a
 * HidableCampaign. The view controller is an InlineViewController built from the activity's
 * application context, the campaign's asset URL and a config script made from its widget data. The
 * shared web view provider is injected into it. Both methods read the page inside state.runSynced.
 */
package com.garnora.granifysdk.campaigns.campaignLoader

import com.garnora.granifysdk.campaigns.CampaignWidget
import com.garnora.granifysdk.campaigns.CampaignWidgetViewController
import com.garnora.granifysdk.campaigns.hidableCampaign.HidableCampaign
import com.garnora.granifysdk.campaigns.inline.InlineViewController
import com.garnora.granifysdk.campaigns.restrictable.IgnoresRestrictionsController
import com.garnora.granifysdk.campaigns.webview.CampaignWebViewProvider
import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.campaign.Campaign
import com.garnora.granifysdk.periodic.CooldownManager
import com.garnora.granifysdk.requests.beltato.config.DisabledFeature
import com.garnora.granifysdk.state.State

internal class InlineCampaignLoader(
    override val config: SDKConfiguration,
    val state: State,
    val campaignWebViewProvider: CampaignWebViewProvider = CampaignWebViewProvider()
) : BaseCampaignLoader(config), Loadable {
    /**
     * Returns null when the campaign has no offer ID, no page is set, or the page has no current
     * activity.
     */
    override fun createViewController(campaign: Campaign): CampaignWidgetViewController? {
        var viewController: InlineViewController? = null

        campaign.offerId?.let { offerId ->
            state.runSynced {
                page?.let { page ->
                    page.currentActivity?.let {
                        viewController = InlineViewController(
                            state,
                            it.applicationContext, this@InlineCampaignLoader.getAssetURL(campaign), offerId,
                            prepareConfigScript(getWidgetData(campaign)), config,
                            campaignWebViewProvider = campaignWebViewProvider
                        )
                    }
                }
            }
        }
        return viewController
    }

    override fun load(campaign: Campaign, hideOnStart: Boolean): CampaignWidget? {
        // A disabled INLINE_DISPLAY feature overrides everything else: nothing is built and null
        // is returned.
        if (config.siteConfiguration.disabledFeatures.contains(DisabledFeature.INLINE_DISPLAY)) {
            Logger.write("InlineCampaignLoader: Inline display is disabled in site configuration. Campaign will not be loaded.", Level.DEBUG)
            return null
        }
        var hidableCampaign: HidableCampaign? = null

        campaign.offerId?.let { offerId ->
            state.runSynced {
                page?.let { page ->
                    val viewController = createViewController(campaign)
                    // Inline campaigns ignore restrictions and get a cooldown manager with no
                    // intervals.
                    hidableCampaign = HidableCampaign(
                        offerId,
                        page.currentActivity,
                        hideOnStart,
                        state,
                        getWidgetData(campaign),
                        viewController,
                        IgnoresRestrictionsController(),
                        CooldownManager(mutableListOf())
                    )
                }
            }
        }
        // Null when the offer ID or the page is missing.
        return hidableCampaign
    }
}
