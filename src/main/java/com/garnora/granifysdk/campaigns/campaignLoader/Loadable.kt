package com.garnora.granifysdk.campaigns.campaignLoader

import com.garnora.granifysdk.campaigns.CampaignWidget
import com.garnora.granifysdk.models.campaign.Campaign

/** Turns a campaign into a widget ready to show (hidden until shown when hideOnStart). */
internal interface Loadable {
    fun load(campaign: Campaign, hideOnStart: Boolean): CampaignWidget?
}
