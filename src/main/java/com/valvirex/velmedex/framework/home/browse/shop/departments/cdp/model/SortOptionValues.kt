/*
 * Sort choices, each pairing a display label with a value string. Every entry starts with
 * isSelected false, and FEATURED has an empty value.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.cdp.model

enum class SortOptionValues(val label: String,val value:String, val isSelected:Boolean) {
    FEATURED("Featured","", false),
    NEW("Newest","newness",false),
    RATED("Customers' Top Rated","reviewScore",false),
    LOW("Price: Low - High","asc",false),
    HIGH("Price: High - Low","desc",false),
    BEST_SELLERS("Best Sellers","bestsellers", false);

}
