package com.garnora.granifysdk.requests.matching.events

/**
 * The SDK's own events that may be reported to the events service; SendToEventsSwitches picks
 * which are sent.
 */
enum class EventTypes {
    GROUP_ASSIGNED,
    MESSAGE_SHOWN,
    RECEIPT_PAGE,
    TRACK_ORDER_START,
    TRACK_ORDER_END,
    ACTIVATED,
    CLEAR_SHOPPER_ID_START,
    CLEAR_SHOPPER_ID_END,
    SET_PRODUCT_START,
    SET_PRODUCT_END,
    SET_RESTRICTION_STATE_START,
    SET_RESTRICTION_STATE_END,
    SET_SHOPPER_ID_START,
    SET_SHOPPER_ID_END,
    SHOW_CAMPAIGN_START,
    SHOW_CAMPAIGN_END,
    TRACK_CART_START,
    TRACK_CART_END,
    TRACK_PAGE_VIEW_START,
    TRACK_PAGE_VIEW_END,
    TRACK_PRODUCT_START,
    TRACK_PRODUCT_END,
    TRACK_WISHLIST_START,
    TRACK_WISHLIST_END
}
