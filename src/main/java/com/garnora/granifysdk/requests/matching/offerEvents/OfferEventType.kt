package com.garnora.granifysdk.requests.matching.offerEvents

/**
 * What a shopper did with an offer inside a campaign's web view (its name is what the page sends).
 */
enum class OfferEventType {
    VIEW,
    CLICK,
    DISMISS,
    COPY_CODE
}
