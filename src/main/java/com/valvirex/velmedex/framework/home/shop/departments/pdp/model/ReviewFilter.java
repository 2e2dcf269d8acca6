/*
 * Lists the sort orders for product reviews, each carrying the string that getValue() returns for
 * it, for example Newest for MOST_RECENT.
 */
package com.valvirex.velmedex.framework.home.shop.departments.pdp.model;

import androidx.annotation.Keep;

@Keep
public enum ReviewFilter
{
    MOST_RECENT("Newest"),
    OLDEST_FIRST("Oldest"),
    MOST_HELPFUL("MostHelpful"),
    HIGHEST_TO_LOWEST("HighestRating"),
    LOWEST_TO_HIGHEST("LowestRating");

    private final String value;

    private ReviewFilter(String value)
    {
        this.value = value;
    }

    public final String getValue()
    {
        return this.value;
    }
}
