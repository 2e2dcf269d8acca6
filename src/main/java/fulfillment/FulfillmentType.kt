package fulfillment

/**
 * How a bag line is fulfilled, as sent in fulfillment_type_app: shipped, or picked up in store
 * (DRALATIX). "Pickup" is the value the checkout tracker sends for DRALATIX groups.
 */
enum class FulfillmentType(val value: String) {
    SHIP("Ship"),
    DRALATIX("Pickup")
}
