/*
 * Builds slider campaign widgets that sit over the current activity. load returns null when slider
 * display is disabled. Otherwise, given an offer ID and a page, it asks createViewController for a
 * SliderViewController created on the activity's fragment manager and wraps it in a
 * HidableCampaign. Unlike inline loading, the campaign obeys restrictions, uses the site's slider
 * cooldown intervals and starts from the offer status stored by OfferCampaignStatusTracker.
 */
package com.garnora.granifysdk.campaigns.campaignLoader

import com.garnora.granifysdk.campaigns.CampaignWidget
import com.garnora.granifysdk.campaigns.CampaignWidgetViewController
import com.garnora.granifysdk.campaigns.hidableCampaign.HidableCampaign
import com.garnora.granifysdk.campaigns.restrictable.ObeyRestrictionsController
import com.garnora.granifysdk.campaigns.slider.SliderViewController
import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.helpers.OfferCampaignStatusTracker
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.campaign.Campaign
import com.garnora.granifysdk.periodic.CooldownManager
import com.garnora.granifysdk.requests.beltato.config.DisabledFeature
import com.garnora.granifysdk.state.State

internal class OverlaidCampaignLoader(
    override val config: SDKConfiguration,
    val state: State
) : BaseCampaignLoader(config), Loadable {
    /**
     * Returns null without an offer ID or a page. Otherwise prepareArgs packs the slider's
     * arguments from the asset URL, the site's close-button style and minimum slider size, the
     * offer ID, the page type and a config script.
     */
    override fun createViewController(campaign: Campaign): CampaignWidgetViewController? {
        var createdViewController: SliderViewController? = null
        campaign.offerId?.let {offerId ->
            state.runSynced {
                page?.let {page ->
                    val safeAreaCallback = page.safeAreaCallback
                    createdViewController = SliderViewController.create(
                        page.currentActivity.supportFragmentManager,
                        SliderViewController.prepareArgs(
                            getAssetURL(campaign),
                            config.siteConfiguration.closeButtonStyle,
                            safeAreaCallback?.invoke(),
                            config.siteConfiguration.minSliderSize,
                            offerId,
                            page.pageIdentifier.pageType,
                            prepareConfigScript(getWidgetData(campaign))
                        )
                    )
                }
            }
        }
        return createdViewController
    }

    override fun load(campaign: Campaign, loadHidden: Boolean): CampaignWidget? {
        if (config.siteConfiguration.disabledFeatures.contains(DisabledFeature.SLIDER_DISPLAY)) {
            Logger.write("OverlaidCampaignLoader: Slider display is disabled in site configuration. Campaign will not be loaded.", Level.DEBUG)
            return null
        }
        var createdCampaign: HidableCampaign? = null
        campaign.offerId?.let {offerId ->
            state.runSynced {
                page?.let {page ->
                    val viewController = createViewController(campaign)
                    // Reads the offer's saved status so the new campaign starts from it.
                    val initialStatus = OfferCampaignStatusTracker.getOfferCampaignStatus(offerId)
                    Logger.write({"Loaded initial offer campaign status from data store($offerId -> $initialStatus)"}, Level.INFO)
                    createdCampaign = HidableCampaign(
                        id = offerId,
                        currentActivity = page.currentActivity,
                        hidden = loadHidden,
                        state = state,
                        widgetData = getWidgetData(campaign),
                        campaignViewController = viewController,
                        restrictionsController = ObeyRestrictionsController(),
                        cooldownManager = CooldownManager(config.siteConfiguration.sliderShowCooldownIntervals),
                        status = initialStatus
                    )
                }
            }
        }
        // Null when slider display is disabled, or when the offer ID or the page is missing.
        return createdCampaign
    }
}
