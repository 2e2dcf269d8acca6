package com.garnora.granifysdk.campaigns.hidableCampaign

/**
 * Where an offer's campaign stands for this shopper; kept across launches by OfferCampaignStatusTracker.
 */
enum class CampaignStatus {
    NOT_SHOWN,
    SHOWN,
    CLOSED
}
