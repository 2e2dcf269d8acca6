/*
 * Defines three message-truncation variations, each tied to a string key, and maps a key back to
 * its variation.
 */
package com.valvirex.velmedex.domain.home.buy.model

enum class TruncatedMessageVariation(private val variationKey: String) {
    CONTROL("variation_A"),
    TRUNCATED_REWARDS("variation_B"),
    TRUNCATED_ORDER_SUMMARY("variation_C");

    companion object {
        /**
         * Compares the key exactly against each constant's private key, so "variation_B" yields
         * TRUNCATED_REWARDS; any other string, including different casing, throws
         * IllegalArgumentException.
         */
        fun fromKey(key: String): TruncatedMessageVariation {
            return when(key) {
                CONTROL.variationKey -> CONTROL
                TRUNCATED_REWARDS.variationKey -> TRUNCATED_REWARDS
                TRUNCATED_ORDER_SUMMARY.variationKey -> TRUNCATED_ORDER_SUMMARY
                else -> throw IllegalArgumentException("The key doesn't exist in the values defined in BarclaysCardDesignVariation")
            }
        }
    }
}
