/*
 * Fetches product pages for the Paging library, maps them to UI models and, on page 0 only,
 * publishes the response metadata to the shared state flows. load picks the key and size, calls
 * the repository, resets the mapper on page 0 and builds the page on the IO dispatcher.
 * getRefreshKey picks where a refresh restarts. Failures go to handleError before an error result
 * is returned.
 */
package app.productlist

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.core.Brand
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.domain.ams.model.ContentModel
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterModel
import com.valvirex.velmedex.domain.home.browse.search.model.RedirectModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductPagingSource(
    private val urlParams: List<String>,
    private val productsRepository: ProductListRepository,
    private val productListMapper: ProductListMapper,
    private val leanFavorites: List<String>,
    private val productListStateFlows: ProductListStateFlows,
    private val handleError: (ApiError) -> Unit,
    private val modelSizePlacements: List<String>,
    private val brand: Brand,
    private val amsList: List<ContentModel>?,
    private val shouldAddByRated: Boolean,
    private val xApiDate: String,
) : PagingSource<Int, ProductUiModel>() {

    /**
     * Widens the request when a ccsToBoost parameter lists more distinct categories than the pager
     * asked for. With loadSize 20 and 25 categories after the first '=', it returns 26. With 12
     * categories it keeps 20.
     */
    private fun computeLoadSize(params: LoadParams<Int>): Int {
        val ccsToBoostCategories = urlParams.find { it.contains("ccsToBoost") }
        return ccsToBoostCategories?.let {
            val trimmed = it.split("=")[1]
            val categories = trimmed.split(",").toSet()
            if (categories.size > params.loadSize) {
                categories.size + 1
            } else {
                params.loadSize
            }
        } ?: params.loadSize
    }

    /**
     * Publishes the entries of the first filter whose id contains "department", or an empty list
     * if those entries are null. A null or empty list, or no match, leaves departmentTags
     * unchanged.
     */
    private fun updateDepartmentEntries(filtersList: ArrayList<FilterModel>?) {
        filtersList?.let { filters ->
            if (filters.isNotEmpty()) {
                val index = filters.indexOfFirst { it.id.orEmpty().contains("department") }
                if (index != -1) {
                    val entries = filters[index].entries
                    val successValue = Success(entries ?: ArrayList())
                    productListStateFlows.departmentTags.value = successValue
                }
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductUiModel> {
        val pageNumber = params.key ?: 0
        // Only page 0 sends the ccsToBoost parameters. computeLoadSize still reads the unfiltered
        // urlParams on later pages.
        val filteredUrlParams = if (pageNumber == 0) urlParams else urlParams.filterNot { url -> url.contains("ccsToBoost") }

        val loadSize: Int = computeLoadSize(params)
        val response = productsRepository.getPagedProductsByParams(filteredUrlParams, loadSize, pageNumber, shouldAddByRated, xApiDate)

        // The reset runs only for page 0, after the fetch and before buildProductList maps that
        // page with isFirstPage true.
        if (pageNumber == 0) {
            productListMapper.resetLastCategory()
        }

        return when (response) {
            is Success -> {
                val data = response.value
                // Metadata comes only from page 0, with nulls replaced by the flows' own defaults,
                // so later pages never overwrite it.
                if (pageNumber == 0) {
                    productListStateFlows.redirectModel.value =
                        Success(data.redirectModel ?: RedirectModel(null, null, null, null))
                    productListStateFlows.totalResults.value = Success(data.totalResults ?: -1)
                    productListStateFlows.filters.value = Success(data.filters ?: ArrayList())
                    productListStateFlows.sortOptions.value = Success(data.sortOptions ?: ArrayList())
                    productListStateFlows.categoryName.value = Success(data.categoryName)
                    updateDepartmentEntries(data.filters)
                }
                // Keys count pages of 20. An initial load of 60 on page 0 gives nextKey 3, and a
                // load of 20 moves by one. This uses the pager's loadSize, not the boosted size.
                val nextKey = if (params.loadSize == 20) pageNumber + 1 else pageNumber + (params.loadSize / 20)

                // A response with fewer than 20 products ends forward paging with nextKey null.
                // Page 0 has no previous key.
                LoadResult.Page(
                    data = withContext(Dispatchers.IO) {
                        productListMapper.buildProductList(
                            products = data.products?.toList() ?: emptyList(),
                            favorites = leanFavorites.toSet(),
                            isFirstPage = pageNumber == 0,
                            modelSizePlacements = modelSizePlacements,
                            brandCode = brand.brandCode,
                            amsList = amsList
                        )
                    },
                    prevKey = if (pageNumber == 0) null else pageNumber - 1,
                    nextKey = if ((data.products ?: emptyList()).size >= 20) nextKey else null,
                )
            }
            is Failure -> {
                // Only a Failure reaches handleError. Any other non-Success result returns an
                // error without calling it.
                handleError(response.error)
                LoadResult.Error(Exception())
            }
            else -> LoadResult.Error(Exception())
        }
    }

    /**
     * With no anchor, or no page near it, null is returned and load falls back to page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ProductUiModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            // The page key of the closest page to the anchor position is its prevKey plus one.
            // The nextKey cannot give it, since it moves by the load size (3 after an initial
            // load of 60).
            //  * prevKey == null -> anchorPage is the first page, so return null and reload
            //    page 0.
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
        }
    }
}
