/*
 * Serves search results from one fixed query by building BLOOMREACH parameters through
 * SearchParamsFactory and delegating the network work to a ProductListRepository. getFilters
 * fetches one result and, as its flow is collected, writes filters, total count, sort options and
 * department tags into the caller's ProductListStateFlows. getProductListStream hands the same
 * kind of parameters to a Pager backed by ProductPagingSource for page-by-page results. Both
 * methods read the same constructor fields, so filter metadata and listed products describe the
 * same search.
 */
package com.valvirex.velmedex.framework.home.browse.search.factory.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.valvirex.velmedex.domain.ams.model.ContentModel
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterModel
import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel
import com.valvirex.velmedex.framework.home.browse.search.factory.params.SoldeLioParams
import com.valvirex.velmedex.framework.home.browse.search.factory.params.SearchParamsFactory
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel
import app.core.Brand
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import app.productlist.ProductListMapper
import app.productlist.ProductListRepository
import app.productlist.ProductListStateFlows
import app.productlist.ProductPagingSource
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

/**
 * Every query input is a val, so a changed keyword, category, sort or filter set needs a new
 * instance.
 */
class BloomreachRepository(
    private val bloomreachSearchRepository: ProductListRepository,
    private val brand: String,
    private val keyword: String?,
    private val categoryId: String?,
    private val sortByDir: String?,
    private val sortByField: String?,
    private val filterQueryParams: List<String>,
    private val isPickupActiveWithStore: Boolean,
    private val onPickupInfoRetrieved: String,
    private val shouldAddByRate: Boolean,
    private val includeMarketingFlagsDetails: Boolean
) : SearchAPIRepository {

    override fun getFilters(
        productListStateFlows: ProductListStateFlows,
        dispatcher: CoroutineDispatcher,
        xapiDate: String,
        soldeLioParams: SoldeLioParams?
    ): Flow<Result<ProductListModel, ApiError>> {
        // The ninth positional argument is fixed at false here. getProductListStream passes
        // redirectEnabled in that position, along with ccsToBoost and swatch options that are not
        // sent for filters.
        val params =
            SearchParamsFactory.BLOOMREACH(
                brand,
                keyword,
                categoryId,
                sortByDir,
                sortByField,
                filterQueryParams,
                isPickupActiveWithStore,
                onPickupInfoRetrieved,
                false,
                soldeLioParams = soldeLioParams,
                includeMarketingFlagsDetails = includeMarketingFlagsDetails
            ).api.createGetFiltersParams()

        // flowOn moves only the upstream request onto the dispatcher. onEach and
        // distinctUntilChanged run in the collector's context, so onEach still writes state for a
        // result that distinctUntilChanged then drops as a repeat.
        return bloomreachSearchRepository.getProductsByParams(
            params,
            shouldAddByRate,
            ""
        ).flowOn(dispatcher)
            .onEach { params ->
                // used as an expression so the when stays exhaustive
                when (params) {
                    is Success -> {
                        // Null filters or sort options become empty lists. A null total becomes
                        // -1, so a missing count stays distinct from zero results.
                        productListStateFlows.filters.value = Success(params.value.filters ?: ArrayList())
                        productListStateFlows.totalResults.value = Success(params.value.totalResults ?: -1)
                        productListStateFlows.sortOptions.value = Success(params.value.sortOptions ?: ArrayList())
                        // Department tags come from the same filter list. A Failure leaves every
                        // state flow holding its earlier value.
                        setDepartmentTagsValue(productListStateFlows, params.value.filters)
                    }
                    is Failure -> null
                }.run { }
            }
            .distinctUntilChanged()
    }

    /**
     * @param filtersList filters
     * Sets the department tags from the entries of the first filter whose id contains the word 'department'
     */
    fun setDepartmentTagsValue(
        productListStateFlows: ProductListStateFlows,
        filtersList: ArrayList<FilterModel>?
    ) {
        // A null or empty list leaves departmentTags unchanged.
        if (!filtersList.isNullOrEmpty()) {
            // The match is case-sensitive because ignoreCase is false, and a null id counts as an
            // empty string. For example, ids ["color", "department_id"] give index 1, while
            // "Department" would not match.
            val index = filtersList?.indexOfFirst { it.id.orEmpty().contains("department", false) }
            // When no id matches, indexOfFirst returns -1, and the tags keep their previous value.
            if (index != -1) {
                filtersList?.let {
                    productListStateFlows.departmentTags.value =
                        Success(it[index!!].entries ?: arrayListOf())
                }
            }
            return
        }
    }

    /**
     * The list parameters are built once per call, so every page loaded by this Pager shares the
     * same query, sort, filters and boost settings.
     */
    override fun getProductListStream(
        pagingConfig: PagingConfig,
        productListStateFlows: ProductListStateFlows,
        productListMapper: ProductListMapper,
        leanFavorites: List<String>,
        handleError: (ApiError) -> Unit,
        modelSizePlacements: List<String>,
        currentBrand: Brand,
        amsData: List<ContentModel>?,
        xapiDate: String,
        showSortByRating: Boolean,
        redirectEnabled: Boolean,
        ccsToBoost: String?,
        enableSwatchSort: String?,
        sortSwatchesBy: String?,
        categorySoldOut: String?,
        soldeLioParams: SoldeLioParams?
    ): Flow<PagingData<ProductUiModel>> {

        val params = SearchParamsFactory.BLOOMREACH(
            brand,
            keyword,
            categoryId,
            sortByDir,
            sortByField,
            filterQueryParams,
            isPickupActiveWithStore,
            onPickupInfoRetrieved,
            redirectEnabled,
            ccsToBoost,
            enableSwatchSort = enableSwatchSort,
            sortSwatchesBy = sortSwatchesBy,
            soldeLioParams = soldeLioParams,
            includeMarketingFlagsDetails = includeMarketingFlagsDetails
        ).api.createGetProductListParams()

        // The factory lambda builds a new ProductPagingSource each time Paging asks for one, for
        // example after invalidation, because a PagingSource instance cannot be reused once
        // invalidated.
        return Pager(pagingConfig) {
            ProductPagingSource(
                params,
                bloomreachSearchRepository,
                productListMapper,
                leanFavorites,
                productListStateFlows,
                handleError,
                modelSizePlacements,
                currentBrand,
                amsData,
                shouldAddByRate,
                xapiDate
            )
        }.flow
    }
}
