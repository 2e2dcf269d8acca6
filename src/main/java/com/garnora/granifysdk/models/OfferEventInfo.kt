package com.garnora.granifysdk.models

import com.garnora.granifysdk.requests.matching.offerEvents.OfferEventType

/**
 * An offer event of a shown campaign, with the product it concerns when there is one.
 */
data class OfferEventInfo(val type: OfferEventType, val offerId: String, val productId: String?, val sku: String?)
