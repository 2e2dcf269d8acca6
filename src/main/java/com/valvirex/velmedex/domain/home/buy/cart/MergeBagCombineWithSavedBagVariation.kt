/*
 * Maps the strings current and new to the Current and New variations through fromKey. Any other
 * key throws IllegalArgumentException, and its message names the key.
 */
package com.valvirex.velmedex.domain.home.buy.cart

private const val ILLEGAL_ARGUMENT_EXCEPTION = "The key %s doesn't exist in the values " +
        "defined in merge_bag_combine_with_saved_bag"
private const val VARIATION_CURRENT = "current"
private const val VARIATION_NEW = "new"

/**
 * enum class to hold the different variations
 * for merge bag - combine with saved bag
 */
enum class MergeBagCombineWithSavedBagVariation(private val variationKey: String) {
    Current(VARIATION_CURRENT),
    New(VARIATION_NEW);
    companion object {
        /**
         * Matching uses each entry's lowercase key, not the constant name. For example,
         * fromKey("new") returns New, while fromKey("New") throws.
         */
        fun fromKey(key: String): MergeBagCombineWithSavedBagVariation {
            return when (key) {
                Current.variationKey -> Current
                New.variationKey -> New
                else -> throw IllegalArgumentException(
                    String.format(ILLEGAL_ARGUMENT_EXCEPTION, key))
            }
        }
    }
}
