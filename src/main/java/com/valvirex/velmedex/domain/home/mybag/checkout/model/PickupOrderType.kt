package com.valvirex.velmedex.domain.home.mybag.checkout.model

/**
 * Closed set of bag kinds keyed by exact string ids: only the three nested singletons exist.
 */
sealed class PickupOrderType(val id: String) {
    object OmniOrder : PickupOrderType(OMNI_BAG)

    object OnlyPickup : PickupOrderType(ONLY_PICKUP_BAG)

    object OnlyShipping : PickupOrderType(ONLY_SHIPPING_BAG)

    companion object {
        private const val OMNI_BAG = "Omni"
        private const val ONLY_PICKUP_BAG = "BOPISonly"
        private const val ONLY_SHIPPING_BAG = "shipItemsOnly"

        /**
         * Matching is exact and case-sensitive. mapPickupOrderType(t.id) returns the same instance t.
         * Any other id throws, including null or a different case such as "omni".
         */
        fun mapPickupOrderType(id: String?): PickupOrderType = when (id) {
            ONLY_PICKUP_BAG -> OnlyPickup
            OMNI_BAG -> OmniOrder
            ONLY_SHIPPING_BAG -> OnlyShipping
            else -> throw IllegalArgumentException("Unknown pickup order type : $id ")
        }
    }
}
