/*
 * Callers pick a variant and use api, a SearchAPIRepository that runs the product list request
 * through the given ProductListRepository. The XAPI variant passes the caller's filter parameters
 * through unchanged. The vendor variant takes each deep-link facet as its own argument and turns
 * the non-empty ones into extra "key=value" filter entries, appended after the caller's own. Both
 * variants build their repository once, at construction, so a change of keyword, sort or facet
 * means building a new factory.
 */
package com.valvirex.velmedex.framework.home.browse.search.factory.repository

import app.core.UrlParamHelpers
import app.productlist.ProductListRepository
import com.valvirex.velmedex.domain.ams.model.ContentModel
import com.valvirex.velmedex.presentation.home.browse.shop.filter.FilterKey

/**
 * Picks the repository of the search backend in use, the way SearchParamsFactory picks its
 * parameters: the product search API (XAPI) or the search vendor (BLOOMREACH). The vendor takes
 * the deep-link facets (colour, fit, price, ...) as filter parameters under their FilterKey ids.
 */
sealed class SearchRepositoryFactory(val api: SearchAPIRepository) {

    /**
     * Passes the ProductListRepository and the query values to XApiRepository by position, with
     * shouldAddByRate last. Unlike the vendor variant, it takes a plain keyword rather than
     * encodedKeyword.
     */
    class XAPI(
        xApiRepository: ProductListRepository,
        keyword: String?,
        categoryId: String?,
        hasUserRemovedTag: Boolean,
        onSortOptionSelected: String,
        filterQueryParams: List<String>,
        isPickupActiveWithStore: Boolean,
        onPickupInfoRetrieved: String,
        amsData: List<ContentModel>? = null,
        shouldAddByRate: Boolean,
        ccsToBoost: String? = null
    ) : SearchRepositoryFactory(
        XApiRepository(
            xApiRepository, keyword, categoryId, hasUserRemovedTag, onSortOptionSelected,
            filterQueryParams, isPickupActiveWithStore, onPickupInfoRetrieved, shouldAddByRate
        )
    )

    /**
     * The caller's filterQueryParams come first, then one entry per facet that has a value, in the
     * fixed order listed, from colour to price. Example: filterQueryParams ["a=1"], color "blue",
     * fit null, price "" gives ["a=1", keyValue(COLOR's id, "blue")].
     */
    class BLOOMREACH(
        bloomreachRepository: ProductListRepository,
        brand: String,
        encodedKeyword: String?,
        categoryId: String?,
        sortByDir: String?,
        sortByField: String?,
        color: String?,
        collection: String?,
        style: String?,
        occasion: String?,
        rise: String?,
        activity: String?,
        fit: String?,
        stretch: String?,
        coverage: String?,
        wash: String?,
        length: String?,
        legShape: String?,
        details: String?,
        performanceTechnology: String?,
        fabricMaterial: String?,
        destruction: String?,
        neckline: String?,
        supportType: String?,
        pregnancyStage: String?,
        panelType: String?,
        sleeveLength: String?,
        price: String?,
        isPickupActiveWithStore: Boolean,
        onPickupInfoRetrieved: String,
        filterQueryParams: List<String>,
        shouldAddByRate: Boolean,
        ccsToBoost: String? = null,
        includeMarketingFlagsDetails: Boolean = false
    ) : SearchRepositoryFactory(
        BloomreachRepository(
            bloomreachRepository, brand, encodedKeyword, categoryId, sortByDir, sortByField,
            filterQueryParams + facetParams(
                FilterKey.COLOR to color, FilterKey.COLLECTION to collection, FilterKey.STYLE to style,
                FilterKey.OCCASION to occasion, FilterKey.RISE to rise, FilterKey.ACTIVITY to activity,
                FilterKey.FIT to fit, FilterKey.STRETCH to stretch, FilterKey.COVERAGE to coverage,
                FilterKey.WASH to wash, FilterKey.LENGTH to length, FilterKey.LEGSHAPE to legShape,
                FilterKey.DETAILS to details, FilterKey.PERFORMANCETECHNOLOGY to performanceTechnology,
                FilterKey.FABRICMATERIAL to fabricMaterial, FilterKey.DESTRUCTION to destruction,
                FilterKey.NECKLINE to neckline, FilterKey.SUPPORTTYPE to supportType,
                FilterKey.PREGNANCYSTAGE to pregnancyStage, FilterKey.PANELTYPE to panelType,
                FilterKey.SLEEVELENGTH to sleeveLength, FilterKey.PRICE to price
            ),
            isPickupActiveWithStore, onPickupInfoRetrieved, shouldAddByRate, includeMarketingFlagsDetails
        )
    )

    /**
     * The output keeps the order of the arguments. The non-null assertion holds because the filter
     * has already dropped the null values. Example: COLOR to "navy", FIT to null, PRICE to ""
     * gives one entry, for COLOR.
     */
    private companion object {
        /** "key=value" for each facet that has a value; empty and missing facets add nothing. */
        fun facetParams(vararg facets: Pair<FilterKey, String?>): List<String> =
            facets.filter { !it.second.isNullOrEmpty() }.map { UrlParamHelpers.keyValue(it.first.id(), it.second!!) }
    }
}
