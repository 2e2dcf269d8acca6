/*
 * Pairs a campaign with its optional asset URL. Serialization goes through WidgetDataSerializer.
 */
package com.garnora.granifysdk.campaigns.webview

import com.garnora.granifysdk.models.campaign.Campaign
import com.garnora.granifysdk.serializers.WidgetDataSerializer
import kotlinx.serialization.Serializable

@Serializable(with = WidgetDataSerializer::class)
internal class WidgetData(val campaign: Campaign, val assetURL: String?) {
    /**
     * Constant, never false.
     */
    val shouldDisplay = true
}
