package com.garnora.granifysdk.campaigns.campaignLoader

import com.garnora.granifysdk.campaigns.CampaignWidgetViewController
import com.garnora.granifysdk.campaigns.webview.WidgetData
import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.models.campaign.Campaign
import com.garnora.granifysdk.requests.RequestEncoder

/**
 * What slider and inline loaders share: the campaign's page address, its widget data and the script
 * that hands that data to the page once it is loaded.
 */
internal abstract class BaseCampaignLoader(open val config: SDKConfiguration) {

    abstract fun createViewController(campaign: Campaign): CampaignWidgetViewController?

    fun getAssetURL(campaign: Campaign): String = campaign.assetURL ?: "about:blank"

    fun getWidgetData(campaign: Campaign) = WidgetData(campaign, campaign.assetURL)

    fun prepareConfigScript(widgetData: WidgetData): String =
        "window.beltatoWidgetData = ${RequestEncoder().format.encodeToString(WidgetData.serializer(), widgetData)};"
}
