package com.garnora.granifysdk.models.campaign

import com.garnora.granifysdk.campaigns.campaignLoader.CampaignDisplayType

/**
 * A campaign as the server answers it: its offer, how it is shown, the page it shows (html, served
 * to the web view under assetURL) and, for inline campaigns, the labels (a JSON array of {"name"})
 * of the inline views that may show it.
 */
class Campaign(
    val id: String,
    val offerId: String?,
    val displayType: CampaignDisplayType,
    val html: String,
    val assetURL: String?,
    val inlineLabels: String?
)
