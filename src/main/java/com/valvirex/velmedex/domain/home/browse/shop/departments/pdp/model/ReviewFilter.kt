/*
 * Maps each review sort choice to a string value, for example MOST_RECENT to "Newest".
 */
package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

enum class ReviewFilter(val value: String) {
    MOST_RECENT("Newest"),
    OLDEST_FIRST("Oldest"),
    MOST_HELPFUL("MostHelpful"),
    HIGHEST_TO_LOWEST("HighestRating"),
    LOWEST_TO_HIGHEST("LowestRating"),
}
