package com.valvirex.velmedex.domain.home.browse.search.model

/**
 * There is no NONE entry, so an unmatched value must still map to a real selector.
 */
enum class SelectorType(val value: String, val caption: String) {
    /**
     * single-select	You can make a single selection
     */
    SINGLE("single-select", "You can make a single selection"),

    /**
     * multi-select	You can make multiple selections.
     */
    MULTIPLE("multi-select", "You can make multiple selections");

    companion object {
        /**
         * Falls back to [MULTIPLE] when no value matches.
         */
        fun getByValue(value: String): SelectorType {
            values().forEach {
                // Matching is exact and case-sensitive, so "Single-Select" falls through to
                // MULTIPLE.
                if (it.value == value) return it
            }
            return MULTIPLE
        }
    }
}
