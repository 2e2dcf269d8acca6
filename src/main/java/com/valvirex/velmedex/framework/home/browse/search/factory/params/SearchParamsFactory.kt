/*
 * Callers choose a variant and then read api, which builds the parameter lists for the
 * auto-suggest, filters and product list calls. Neither variant does work of its own; each passes
 * every argument straight to its SearchAPIParams implementation when constructed. The choice of
 * subclass therefore decides which backend's query format all later calls use.
 */
package com.valvirex.velmedex.framework.home.browse.search.factory.params

/**
 * Picks the query parameters of the search backend in use: the product search API (XAPI) or the
 * search vendor (BLOOMREACH). Each variant builds its SearchAPIParams from the same arguments
 * that class takes.
 */
sealed class SearchParamsFactory(val api: SearchAPIParams) {

    /**
     * Forwards all twelve arguments to XApiParams by position. Several neighbours, such as
     * ccsToBoost, enableSwatchSort, sortSwatchesBy and categorySoldOut, are all String?, so
     * swapping two of them still compiles.
     */
    class XAPI(
        keyword: String?,
        categoryId: String?,
        hasUserRemovedTag: Boolean,
        onSortOptionSelected: String,
        filterQueryParams: List<String>,
        isPickupActiveWithStore: Boolean,
        onPickupInfoRetrieved: String,
        showSortByRating: Boolean,
        ccsToBoost: String? = null,
        enableSwatchSort: String? = null,
        sortSwatchesBy: String? = null,
        categorySoldOut: String? = null
    ) : SearchParamsFactory(
        XApiParams(
            keyword, categoryId, hasUserRemovedTag, onSortOptionSelected, filterQueryParams,
            isPickupActiveWithStore, onPickupInfoRetrieved, showSortByRating, ccsToBoost,
            enableSwatchSort, sortSwatchesBy, categorySoldOut
        )
    )

    /**
     * Adds the brand, separate sort direction and field, the redirect flag, the vendor session
     * values and the marketing-flag switch. sortByDir and sortByField are both String?, so their
     * order here must match BloomreachParams.
     */
    class BLOOMREACH(
        brand: String,
        keyword: String?,
        categoryId: String?,
        sortByDir: String?,
        sortByField: String?,
        filterQueryParams: List<String>,
        isPickupActiveWithStore: Boolean,
        onPickupInfoRetrieved: String,
        redirectEnabled: Boolean,
        ccsToBoost: String? = null,
        enableSwatchSort: String? = null,
        sortSwatchesBy: String? = null,
        soldeLioParams: SoldeLioParams? = null,
        includeMarketingFlagsDetails: Boolean = false
    ) : SearchParamsFactory(
        BloomreachParams(
            brand, keyword, categoryId, sortByDir, sortByField, filterQueryParams,
            isPickupActiveWithStore, onPickupInfoRetrieved, redirectEnabled, ccsToBoost,
            enableSwatchSort, sortSwatchesBy, soldeLioParams, includeMarketingFlagsDetails
        )
    )
}
