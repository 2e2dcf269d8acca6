package checkoutmodel

/**
 * The gift message of the order; null or empty when there is none.
 */
data class GiftOptions(val giftMessage: String?)
