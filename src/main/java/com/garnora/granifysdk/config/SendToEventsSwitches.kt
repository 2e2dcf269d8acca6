/*
 * Decides whether each kind of event is forwarded to events, using one flag per feature area.
 * shouldSendEvent maps every EventTypes value to one of the thirteen flags. Paired START and END
 * types share a flag, so both halves of a pair are sent or neither is.
 */
package com.garnora.granifysdk.config

import com.garnora.granifysdk.requests.matching.events.EventTypes

class SendToEventsSwitches(
    val sendGroupAssignmentsToEvents: Boolean,
    val sendMessageShownToEvents: Boolean,
    val sendOrderTrackingToEvents: Boolean,
    val sendActivationToEvents: Boolean,
    val sendShopperIdClearedToEvents: Boolean,
    val sendProductSetToEvents: Boolean,
    val sendRestrictionStateSetToEvents: Boolean,
    val sendShopperIdSetToEvents: Boolean,
    val sendCampaignShownToEvents: Boolean,
    val sendCartTrackingToEvents: Boolean,
    val sendPageViewTrackingToEvents: Boolean,
    val sendProductTrackingToEvents: Boolean,
    val sendWishlistTrackingToEvents: Boolean) {

    /**
     * The when has no else branch and serves as the return value, so it must cover every
     * EventTypes constant; adding a constant without a case here stops compilation. For example,
     * with sendCartTrackingToEvents false, both TRACK_CART_START and TRACK_CART_END return false.
     */
    fun shouldSendEvent(eventType : EventTypes): Boolean {
        return when(eventType) {
            // GROUP_ASSIGNED, MESSAGE_SHOWN and ACTIVATED are single events, so each one has a
            // flag to itself.
            EventTypes.GROUP_ASSIGNED -> sendGroupAssignmentsToEvents
            EventTypes.MESSAGE_SHOWN -> sendMessageShownToEvents
            // The order tracking flag covers three types: RECEIPT_PAGE as well as the start and
            // end of order tracking.
            EventTypes.RECEIPT_PAGE -> sendOrderTrackingToEvents
            EventTypes.TRACK_ORDER_START -> sendOrderTrackingToEvents
            EventTypes.TRACK_ORDER_END -> sendOrderTrackingToEvents
            EventTypes.ACTIVATED -> sendActivationToEvents
            EventTypes.CLEAR_SHOPPER_ID_START -> sendShopperIdClearedToEvents
            EventTypes.CLEAR_SHOPPER_ID_END -> sendShopperIdClearedToEvents
            EventTypes.SET_PRODUCT_START -> sendProductSetToEvents
            EventTypes.SET_PRODUCT_END -> sendProductSetToEvents
            EventTypes.SET_RESTRICTION_STATE_START -> sendRestrictionStateSetToEvents
            EventTypes.SET_RESTRICTION_STATE_END -> sendRestrictionStateSetToEvents
            EventTypes.SET_SHOPPER_ID_START -> sendShopperIdSetToEvents
            EventTypes.SET_SHOPPER_ID_END -> sendShopperIdSetToEvents
            EventTypes.SHOW_CAMPAIGN_START -> sendCampaignShownToEvents
            EventTypes.SHOW_CAMPAIGN_END -> sendCampaignShownToEvents
            EventTypes.TRACK_CART_START -> sendCartTrackingToEvents
            EventTypes.TRACK_CART_END -> sendCartTrackingToEvents
            EventTypes.TRACK_PAGE_VIEW_START -> sendPageViewTrackingToEvents
            EventTypes.TRACK_PAGE_VIEW_END -> sendPageViewTrackingToEvents
            EventTypes.TRACK_PRODUCT_START -> sendProductTrackingToEvents
            EventTypes.TRACK_PRODUCT_END -> sendProductTrackingToEvents
            EventTypes.TRACK_WISHLIST_START -> sendWishlistTrackingToEvents
            EventTypes.TRACK_WISHLIST_END -> sendWishlistTrackingToEvents
        }
    }
}
