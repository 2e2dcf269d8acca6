/*
 * Builds the query-parameter strings that `keyValue` makes for three search requests:
 * auto-suggest, filters and product list. Brand, locale, market and page-size strings are built
 * once, when the object is constructed. The other parameters are rebuilt from the constructor
 * values on each call. Every list starts with its fixed entries in a set order, then adds the
 * optional ones. An optional entry is skipped when it comes out empty, but the category-or-keyword
 * entry is always added, even when it is "".
 */
package com.valvirex.velmedex.framework.home.browse.search.factory.params

import com.valvirex.velmedex.domain.home.browse.search.model.LocaleOptions
import app.core.UrlParamHelpers.Companion.keyValue

/**
 * `brand` is read only while the object is being constructed. `onPickupInfoRetrieved` is sent as
 * the storeId value, and only when `isPickupActiveWithStore` is true.
 */
class BloomreachParams(
    brand: String,
    private val keyword: String?,
    private val categoryId: String?,
    private val sortByDir: String?,
    private val sortByField: String?,
    private val filterQueryParams: List<String>,
    private val isPickupActiveWithStore: Boolean,
    private val onPickupInfoRetrieved: String,
    private val redirectEnabled: Boolean,
    private val ccsToBoost: String? = null,
    private val enableSwatchSort: String? = null,
    private val sortSwatchesBy: String? = null,
    private val soldeLioParams: SoldeLioParams? = null,
    private val includeMarketingFlagsDetails: Boolean = false
) : SearchAPIParams {

    /**
     * Only null is checked here, so an empty `categoryId` still wins over `keyword`. When both are
     * null this returns "", and the callers add that to their lists without checking.
     */
    private fun buildCategoryOrKeywordQueryParam(): String {
        return if (categoryId != null) {
            keyValue(key = "cid", value = categoryId)
        } else {
            if (keyword != null) keyValue(key = "keyword", value = keyword) else ""
        }
    }

    /**
     * This is the only place `brand` is used; the string is built once, when the object is
     * constructed.
     */
    private val buildBrandParam: String = keyValue(key = "brand", value = brand)

    private val buildLocaleQueryParam: String = keyValue(
        key = "locale",
        value = LocaleOptions.EN_US.value
    )

    private val buildMarketQueryParam = keyValue(key = "market", value = "us")

    /**
     * The page size is fixed at 20, and only the filters request sends it.
     */
    private val buildPageSizeParam = keyValue(key = "pageSize", value = 20)

    private fun buildSortByDirParam(): String {
        return if (!sortByDir.isNullOrEmpty()) keyValue(key = "sortByDir", value = sortByDir) else ""
    }

    private fun buildSortByFieldParam(): String {
        return if (!sortByField.isNullOrEmpty()) keyValue(
            key = "sortByField",
            value = sortByField
        ) else ""
    }

    /**
     * Groups entries by the text before the first "=". A repeated key has its values joined with
     * commas, except `department` and `price`, where a later entry replaces the earlier one. The
     * map keeps insertion order, so each key keeps the position where it first appeared. For
     * example, ["color=red", "size=M", "color=blue", "price=0-50", "price=50-100"] becomes
     * ["color=red,blue", "size=M", "price=50-100"].
     */
    private fun buildFilterParams(filterQueryParams: List<String>): Collection<String> {
        val filterParams: MutableMap<String, StringBuilder> = mutableMapOf()
        filterQueryParams.forEach {
            val key = it.substringBefore("=")
            if (!filterParams.containsKey(key) || key == "department" || key == "price") {
                filterParams[key] = StringBuilder("$key=" + it.substringAfter("="))
            } else {
                filterParams[key]?.append(",")?.append(it.substringAfter("="))
            }
        }
        return filterParams.values.map { it.toString() }
    }

    /**
     * An empty `clientId`, `sessionId` or `uid` is left out. `searchVendor` is always added, and
     * always last.
     */
    private fun buildSoldeLioParams(soldeLioParams: SoldeLioParams): List<String> {
        val builder = mutableListOf<String>()

        if (soldeLioParams.clientId.isNotEmpty()) {
            builder.add(keyValue(key = "client_id", value = soldeLioParams.clientId))
        }

        if (soldeLioParams.sessionId.isNotEmpty()) {
            builder.add(keyValue(key = "session_id", value = soldeLioParams.sessionId))
        }

        if (soldeLioParams.uid.isNotEmpty()) {
            builder.add(keyValue(key = "uid", value = soldeLioParams.uid))
        }

        builder.add(keyValue(key = "searchVendor", value = soldeLioParams.searchVendor))

        return builder
    }

    /**
     * A null value and an empty value both give "", so the caller can test for emptiness alone.
     * The two swatch builders below follow the same rule.
     */
    private fun buildCcsToBoostParam(): String {
        val param = ccsToBoost?.let {
            if (it.isNotEmpty()) {
                keyValue(key = "ccsToBoost", value = it)
            } else {
                ""
            }
        }

        return param ?: ""
    }

    private fun buildEnableSwatchSortParam(): String {
        val param = enableSwatchSort?.let {
            if (it.isNotEmpty()) {
                keyValue(key = "enableSwatchSort", value = it)
            } else {
                ""
            }
        }

        return param ?: ""
    }

    private fun buildSortSwatchesByParam(): String {
        val param = sortSwatchesBy?.let {
            if (it.isNotEmpty()) {
                keyValue(key = "sortSwatchesBy", value = it)
            } else {
                ""
            }
        }

        return param ?: ""
    }

    /**
     * Auto-suggest sends only brand, market, the query and the SoldeLio values. It sends no
     * locale, category or filters.
     */
    override fun createGetAutoSuggestParams(query: String): List<String> = mutableListOf(
        buildBrandParam,
        buildMarketQueryParam
    ).apply {
        add(keyValue(key = "q", value = query))

        soldeLioParams?.let { addAll(buildSoldeLioParams(it)) }
    }

    /**
     * Unlike the product-list request, this one sends `pageSize`. It leaves out ccsToBoost, the
     * swatch settings, storeId, redirectEnabled and the marketing-flags entry.
     */
    override fun createGetFiltersParams(): List<String> = mutableListOf(
        buildCategoryOrKeywordQueryParam(),
        buildLocaleQueryParam,
        buildMarketQueryParam,
        buildBrandParam,
        buildPageSizeParam
    ).apply {
        addAll(buildFilterParams(filterQueryParams))
        // Each sort builder is called twice, once for the test and once to add. Both calls give
        // the same string because the fields never change.
        if (buildSortByDirParam().isNotEmpty()) {
            add(buildSortByDirParam())
        }
        if (buildSortByFieldParam().isNotEmpty()) {
            add(buildSortByFieldParam())
        }

        soldeLioParams?.let { addAll(buildSoldeLioParams(it)) }
    }

    /**
     * The order is fixed entries, then merged filters, sort, boost, swatch settings, SoldeLio
     * values, and finally the store, redirect and marketing flags. No page size is sent here.
     */
    override fun createGetProductListParams(): List<String> = mutableListOf(
        buildCategoryOrKeywordQueryParam(),
        buildLocaleQueryParam,
        buildMarketQueryParam,
        buildBrandParam
    ).apply {
        addAll(buildFilterParams(filterQueryParams))
        if (buildSortByDirParam().isNotEmpty()) {
            add(buildSortByDirParam())
        }
        if (buildSortByFieldParam().isNotEmpty()) {
            add(buildSortByFieldParam())
        }

        val ccsToBoostParam = buildCcsToBoostParam()

        if (ccsToBoostParam.isNotEmpty()) {
            add(ccsToBoostParam)
        }

        val enableSwatchSort = buildEnableSwatchSortParam()

        if (enableSwatchSort.isNotEmpty()) {
            add(enableSwatchSort)
        }

        val sortSwatchesBy = buildSortSwatchesByParam()

        if (sortSwatchesBy.isNotEmpty()) {
            add(sortSwatchesBy)
        }

        soldeLioParams?.let { addAll(buildSoldeLioParams(it)) }

        // `onPickupInfoRetrieved` is used as the store id only while pickup is active.
        if (isPickupActiveWithStore) add(keyValue("storeId", onPickupInfoRetrieved))

        // `redirectEnabled` and `includeMarketingFlagsDetails` are sent only when true; false is
        // left out rather than sent as false.
        if (redirectEnabled) add(keyValue("redirectEnabled", redirectEnabled))

        if (includeMarketingFlagsDetails) add(
            keyValue(
                "includeMarketingFlagsDetails",
                includeMarketingFlagsDetails
            )
        )
    }
}
