/*
 * Builds the parameter lists for a second search API, using the same `SearchAPIParams` contract as
 * the other builder. The caller's filter strings are passed through as they are, with no merging.
 * Auto-suggest sends no parameters. The filters request starts with the caller's filters and adds
 * the shared defaults and a fixed limit. The product-list request starts with category or keyword,
 * removeCustomFilters and sortBy, then adds the filters and the optional entries.
 */
package com.valvirex.velmedex.framework.home.browse.search.factory.params

import app.core.UrlParamHelpers.Companion.keyValue

class XApiParams(
    private val keyword: String?,
    private val categoryId: String?,
    private val hasUserRemovedTag: Boolean,
    private val onSortOptionSelected: String,
    private val filterQueryParams: List<String>,
    private val isPickupActiveWithStore: Boolean,
    private val onPickupInfoRetrieved: String,
    private val showSortByRating: Boolean,
    private val ccsToBoost: String? = null,
    private val enableSwatchSort: String? = null,
    private val sortSwatchesBy: String? = null,
    private val categorySoldOut: String? = null
) : SearchAPIParams {
    /**
     * `categoryId` takes precedence over `keyword`; only null falls through. When both are null
     * the result is "", and it is still put into both lists.
     */
    private fun buildCategoryOrKeywordQueryParam() = categoryId?.let {
        keyValue(key = "cat", value = it)
    } ?: keyword?.let {
        keyValue(key = "keyword", value = it)
    } ?: ""

    /**
     * The value goes out under the key `wantsSoldOut`. A null or empty `categorySoldOut` gives "",
     * so nothing is added.
     */
    private fun buildCategorySoldOutParam(): String {
       return categorySoldOut?.let {
           if (it.isNotEmpty()) {
               keyValue(key = "wantsSoldOut", value = it)
           } else {
               ""
           }
       } ?: ""
    }

    /**
     * Always sent, whether the flag is true or false.
     */
    private fun buildRemoveCustomFiltersQueryParam() =
        keyValue(key = "removeCustomFilters", value = hasUserRemovedTag)

    private fun buildSortByQueryParam() = keyValue(key = "sortBy", value = onSortOptionSelected)

    /**
     * Here only null becomes "". An empty value still goes through `keyValue`, and the caller adds
     * whatever non-empty string comes back. The two swatch builders below work the same way.
     */
    private fun buildCcsToBoostParam(): String {
        return ccsToBoost?.let {
            keyValue(key = "ccsToBoost", value = it)
        } ?: ""
    }

    private fun enableSwatchSortParam(): String {
        return enableSwatchSort?.let {
            keyValue(key = "enableSwatchSort", value = it)
        } ?: ""
    }

    private fun sortSwatchesByParam(): String {
        return sortSwatchesBy?.let {
            keyValue(key = "sortSwatchesBy", value = it)
        } ?: ""
    }

    /**
     * The limit is fixed at 20 and is sent only with the filters request.
     */
    private fun productLimitParam() = keyValue(key = "limit", value = 20)

    private fun sortByRatingParam() = keyValue(key = "sortByRating", value = showSortByRating)


    private fun getDefaultParams(): List<String> =
        listOf(
            buildCategoryOrKeywordQueryParam(),
            buildRemoveCustomFiltersQueryParam()
        )

    override fun createGetAutoSuggestParams(query: String): List<String> =
        mutableListOf<String>()

    /**
     * The order is the caller's filters, then category or keyword with removeCustomFilters, then
     * limit. Unlike the product list, sortBy is added only when a sort option is selected.
     */
    override fun createGetFiltersParams(): List<String> = filterQueryParams
        .plus(getDefaultParams())
        .plus(productLimitParam()).toMutableList().apply {
            if (onSortOptionSelected.isNotEmpty()) {
                add(buildSortByQueryParam())
            }
            // The storeId is not added when any existing entry starts with an empty-valued storeId
            // key. This keeps a storeId that came in with `filterQueryParams` from being sent a
            // second time.
            if (none { it.startsWith(keyValue(key = "storeId", value = "")) } && isPickupActiveWithStore) add(
                keyValue(
                    key = "storeId",
                    value = onPickupInfoRetrieved
                )
            )
        }

    /**
     * Here sortBy is always sent, even when `onSortOptionSelected` is empty.
     */
    override fun createGetProductListParams(): List<String> = mutableListOf(
        buildCategoryOrKeywordQueryParam(),
        buildRemoveCustomFiltersQueryParam(),
        buildSortByQueryParam()
    ).apply {
        addAll(filterQueryParams)

        // `sortByRating` is added only when it is true, so it is never sent as false.
        if (showSortByRating) {
            add(
                sortByRatingParam()
            )
        }

        val ccsToBoostParam = buildCcsToBoostParam()

        if (ccsToBoostParam.isNotEmpty()) {
            add(ccsToBoostParam)
        }

        val enableSwatchSort = enableSwatchSortParam()

        if (enableSwatchSort.isNotEmpty()) {
            add(enableSwatchSort)
        }

        val sortSwatchesBy = sortSwatchesByParam()

        if (sortSwatchesBy.isNotEmpty()) {
            add(sortSwatchesBy)
        }

        val buildCategorySoldOut = buildCategorySoldOutParam()

        if (buildCategorySoldOut.isNotEmpty()) {
            add(buildCategorySoldOut)
        }

        // Unlike the filters request, this one does not check for a storeId already in
        // `filterQueryParams`.
        if (isPickupActiveWithStore) add(
            keyValue(
                key = "storeId",
                value = onPickupInfoRetrieved
            )
        )
    }
}
