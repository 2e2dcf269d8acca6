package com.garnora.granifysdk.helpers

import com.garnora.granifysdk.campaigns.hidableCampaign.CampaignStatus
import kotlinx.coroutines.runBlocking

/**
 * The status of each offer's campaign, kept in LocalDataStore under "offer_status_<offerId>" (the
 * status' ordinal), so a reloaded campaign starts from what the shopper already saw. Called on the
 * SDK's worker thread.
 */
internal object OfferCampaignStatusTracker {
    private fun key(offerId: String) = "offer_status_$offerId"

    fun getOfferCampaignStatus(offerId: String): CampaignStatus =
        runBlocking { LocalDataStore.retrieveInt(key(offerId)) }
            ?.let { CampaignStatus.entries.getOrNull(it) } ?: CampaignStatus.NOT_SHOWN

    fun setOfferCampaignStatus(offerId: String, status: CampaignStatus) {
        LocalDataStore.storeInt(key(offerId), status.ordinal)
    }
}
