/*
 * Sort choices paired with distinct string values, with EMPTY holding an empty string.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.cdp.model

enum class SortOptionXapiValues(val value: String) {

    EMPTY(""),
    FEATURED("featured"),
    HIGH("high"),
    LOW("low"),
    RATED("reviewScore"),
    NEW("new"),
    BEST_SELLERS("bestsellers")
}
