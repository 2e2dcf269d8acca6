/*
 * Builds the request parameters for one search or category listing and exposes two streams over a
 * shared ProductListRepository: a flow of filter results and a paged flow of product UI models.
 * Both methods pass the same constructor values into SearchParamsFactory.XAPI, so one instance
 * describes one fixed query. As each successful result passes through the filter flow, it writes
 * filters, total count, sort options and department tags into the caller's ProductListStateFlows.
 * The paged stream hands those same state flows to every ProductPagingSource it creates.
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

import kotlinx.coroutines.flow.distinctUntilChanged

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

import app.core.Brand

import app.productlist.ProductListMapper
import app.productlist.ProductListRepository
import app.productlist.ProductListStateFlows
import app.productlist.ProductPagingSource

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * Every constructor value is a private val, so a changed keyword, sort or filter selection needs a
 * new instance.
 */
class XApiRepository(
    private val xApiProductListRepository: ProductListRepository,
    private val keyword: String?,
    private val categoryId: String?,
    private val hasUserRemovedTag: Boolean,
    private val onSortOptionSelected: String,
    private val filterQueryParams: List<String>,
    private val isPickupActiveWithStore: Boolean,
    private val onPickupInfoRetrieved: String,
    private val shouldAddByRate: Boolean
) : SearchAPIRepository {

    /**
     * Returns the raw repository results and copies parts of each success into the state flows;
     * nothing is written until the returned flow is collected, because onEach is lazy.
     */
    override fun getFilters(
        productListStateFlows: ProductListStateFlows,
        dispatcher: CoroutineDispatcher,
        xapiDate: String,
        soldeLioParams: SoldeLioParams?
    ): Flow<Result<ProductListModel, ApiError>> {
        // Rebuilt from the constructor values on every call, using the filter form of the
        // parameters.
        val params = SearchParamsFactory.XAPI(
            keyword,
            categoryId,
            hasUserRemovedTag,
            onSortOptionSelected,
            filterQueryParams,
            isPickupActiveWithStore,
            onPickupInfoRetrieved,
            shouldAddByRate
        ).api.createGetFiltersParams()

        // flowOn moves only the upstream repository call onto dispatcher, so the onEach writes
        // below run in the collector's context. distinctUntilChanged only hides consecutive equal
        // results from downstream, so the writes still happen for each emission. A Failure writes
        // nothing and leaves the state flows at their previous values.
        return xApiProductListRepository
                .getProductsByParams(params, shouldAddByRate, xapiDate)
                .flowOn(dispatcher)
                .onEach { productModels ->
                    when (productModels) {
                        is Success -> {
                            // Missing filters and sort options become empty lists, so a success
                            // always publishes a Success here even when the response omits them.
                            productListStateFlows.filters.value =
                                Success(productModels.value.filters ?: arrayListOf())
                            // A missing total is stored as -1 rather than 0, so a stored zero
                            // still means the response reported zero results.
                            productListStateFlows.totalResults.value =
                                Success(productModels.value.totalResults ?: -1)
                            productListStateFlows.sortOptions.value =
                                Success(productModels.value.sortOptions ?: arrayListOf())
                            // Runs after filters is set; if no department filter is found,
                            // departmentTags keeps its earlier value.
                            setDepartmentTagsValue(
                                productListStateFlows, productModels.value.filters
                            )
                        }
                        is Failure -> {
                        }
                    }
                }.distinctUntilChanged()
    }

    /**
     * The factory here receives showSortByRating and the boost, swatch and sold-out values.
     * shouldAddByRate and xapiDate go to each paging source rather than into the parameters.
     */
    override fun getProductListStream(
        pagingConfig: PagingConfig,
        productListStateFlows: ProductListStateFlows,
        productListMapper: ProductListMapper,
        leanFavorites: List<String>,
        handleError: (apiError: ApiError) -> Unit,
        modelSizePlacements: List<String>,
        brand: Brand,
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
        // Built once per call, outside the factory lambda, so every paging source the pager
        // creates shares these parameters.
        val params = SearchParamsFactory.XAPI(
            keyword,
            categoryId,
            hasUserRemovedTag,
            onSortOptionSelected,
            filterQueryParams,
            isPickupActiveWithStore,
            onPickupInfoRetrieved,
            showSortByRating,
            ccsToBoost,
            enableSwatchSort,
            sortSwatchesBy,
            categorySoldOut
        ).api.createGetProductListParams()

        // A fresh paging source is created every time the pager asks for one
        return Pager(
            pagingConfig, pagingSourceFactory = {
                ProductPagingSource(
                    params,
                    xApiProductListRepository,
                    productListMapper,
                    leanFavorites,
                    productListStateFlows,
                    handleError,
                    modelSizePlacements,
                    brand,
                    amsData,
                    shouldAddByRate,
                    xapiDate
                )
            }
        ).flow
    }

    /**
     * Publishes the department filter's entries as the department tags; a null or empty filter
     * list, or one without such a filter, leaves departmentTags unchanged.
     */
    private fun setDepartmentTagsValue(
        productListStateFlows: ProductListStateFlows,
        filtersList: ArrayList<FilterModel>?
    ) {
        if (filtersList.isNullOrEmpty()) {
            return
        }

        // The match is a case-sensitive substring test and only the first hit counts; a null id
        // becomes empty and never matches. Example: ids "price", "department_v2", "departments"
        // give index 1.
        filtersList.indexOfFirst { it.id.orEmpty().contains("department") }.also { index ->
            if (index != -1) {
                val tags = filtersList[index].entries
                // Null entries on the matched filter publish an empty list instead.
                productListStateFlows.departmentTags.value = Success(tags ?: arrayListOf())
            }
        }
    }
}
