/*
 * Defines the contract for a search back end, based on a product-list repository, that the shown
 * implementation delegates to. getFilters returns a flow of Result carrying filter and sort
 * metadata. getProductListStream returns a flow of PagingData of ProductUiModel for the product
 * grid. Both take the shared ProductListStateFlows, and the shown implementation uses them to
 * publish side data beside the returned flow.
 */
package com.valvirex.velmedex.framework.home.browse.search.factory.repository

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.valvirex.velmedex.domain.ams.model.ContentModel
import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel
import com.valvirex.velmedex.framework.home.browse.search.factory.params.SoldeLioParams
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel
import app.core.Brand
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import app.productlist.ProductListMapper
import app.productlist.ProductListStateFlows
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface SearchAPIRepository {
    /**
     * Overrides inherit these defaults and cannot redeclare them, so a caller that omits them gets
     * Dispatchers.IO and null soldeLioParams.
     */
    fun getFilters(
        productListStateFlows: ProductListStateFlows,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        xapiDate: String,
        soldeLioParams: SoldeLioParams? = null
    ): Flow<Result<ProductListModel, ApiError>>

    /**
     * Only pagingConfig through xapiDate are required. The seven trailing options default to false
     * (two) or null (five), so a caller can name one option without passing the rest.
     */
    fun getProductListStream(
        pagingConfig: PagingConfig,
        productListStateFlows: ProductListStateFlows,
        productListMapper: ProductListMapper,
        leanFavorites: List<String>,
        handleError: (ApiError) -> Unit,
        modelSizePlacements: List<String>,
        brand: Brand,
        amsData: List<ContentModel>?,
        xapiDate: String,
        showSortByRating: Boolean = false,
        redirectEnabled: Boolean = false,
        ccsToBoost: String? = null,
        enableSwatchSort: String? = null,
        sortSwatchesBy: String? = null,
        categorySoldOut: String? = null,
        soldeLioParams: SoldeLioParams? = null
    ): Flow<PagingData<ProductUiModel>>
}
