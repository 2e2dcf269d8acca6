/*
 * Maps sort field strings to constants; NEWNESS is stored as "new".
 */
package com.valvirex.velmedex.domain.home.browse.search.model

enum class SortByFieldOptions(val value: String) {
    PRICE("price"),
    REVIEW_SCORE("reviewScore"),
    NEWNESS("new"),
    BESTSELLERS("bestsellers"),
    NONE("");

    companion object {
        /**
         * Matches on the value, not the constant name, and is case-sensitive, so "NEWNESS" or
         * "Price" returns NONE while "new" returns NEWNESS.
         */
        fun getSortByValue(value: String): SortByFieldOptions {
            SortByFieldOptions.values().forEach { sort ->
                if (sort.value == value) {
                    return sort
                }
            }
            return NONE
        }
    }
}
