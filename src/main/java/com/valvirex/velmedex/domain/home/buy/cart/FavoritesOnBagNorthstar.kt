/*
 * Maps the strings variation_1 and variation_2 to OLD_SFL and WISHLIST through fromKey. Any other
 * key throws IllegalArgumentException, and its message names that key.
 */
package com.valvirex.velmedex.domain.home.buy.cart

private const val ILLEGAL_ARGUMENT_EXCEPTION = "The key %s doesn't exist in the values " +
        "defined in ab_test_favorites_on_bag_ns"
private const val VARIATION_ONE = "variation_1"
private const val VARIATION_TWO = "variation_2"

/**
 * Favorites on bag northstar variations
 */
enum class FavoritesOnBagNorthstar(private val variationKey: String) {
    OLD_SFL(VARIATION_ONE),
    WISHLIST(VARIATION_TWO);
    companion object {
        /**
         * Matching is exact and case-sensitive. For example, "variation_2" returns WISHLIST, while
         * "VARIATION_2" throws with %s replaced by the key.
         */
        fun fromKey(key: String): FavoritesOnBagNorthstar {
            return when (key) {
                OLD_SFL.variationKey -> OLD_SFL
                WISHLIST.variationKey -> WISHLIST
                else -> throw IllegalArgumentException(
                    String.format(ILLEGAL_ARGUMENT_EXCEPTION, key))
            }
        }
    }
}
