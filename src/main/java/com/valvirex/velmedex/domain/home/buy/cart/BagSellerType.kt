package com.valvirex.velmedex.domain.home.buy.cart

/**
 * Who sells the items in the bag: the brand, other vendors (drop ship), or both.
 */
enum class BagSellerType {
    GAP,
    THIRD_PARTY,
    MIXED,
    UNKNOWN;

    companion object {
        /** Matches the service's value by name, ignoring case; anything else is UNKNOWN. */
        fun from(value: String?): BagSellerType = entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
