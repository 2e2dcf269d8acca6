/*
 * Holds per-session state: the matching group, the session id, active offers keyed by offer id, a
 * forced campaign and the tracked products.
 */
package com.garnora.granifysdk.state

import com.garnora.granifysdk.campaigns.CampaignWidget
import com.garnora.granifysdk.models.MatchingGroup
import java.util.LinkedHashMap

class SessionInfo {
    companion object {
        private const val TRACKED_PRODUCT_LIMIT = 10000
        @JvmStatic
        var forceMatchCampaignHolder: String? = null
    }

    var matchingGroup: MatchingGroup? = null
    var sessionId: Long? = null
    var activeOffers: MutableMap<String, CampaignWidget> = LinkedHashMap()
    /**
     * Read from the shared holder once per instance, so later writes to the holder only reach
     * sessions created afterwards.
     */
    var forceMatchCampaign: String? = forceMatchCampaignHolder
    val trackedProducts = TrackedProducts(TRACKED_PRODUCT_LIMIT)

    internal fun getActiveOffer(offerId: String): CampaignWidget? {
        return this.activeOffers[offerId]
    }
}
