package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.core.Brand
import app.core.UniqueIdProvider
import app.core.UrlParamHelpers.Companion.keyValue
import app.productlist.PriceRangeMapper
import app.productlist.ProductListApiRepository
import app.productlist.ProductListMapper
import app.productlist.ProductListRepository
import app.productlist.ProductListRepositoryImpl
import app.productlist.ProductListResponseMapper
import app.productlist.ProductListStateFlows
import app.productlist.ProductsService
import app.ui.BrandConfig
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.home.browse.search.factory.repository.SearchRepositoryFactory
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel
import com.valvirex.velmedex.framework.preferences.impl.PreviewInventoryAwarePreferences
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The product list of one category, paged 20 at a time from the product search API (the XAPI
 * branch of ProductSearchRepository, which every non-search list takes). The first page also
 * reports the category's name and result count, which the toolbar shows.
 */
class ProductListViewModel(
    private val productListRepository: ProductListRepository,
    private val productListMapper: ProductListMapper,
    private val brand: Brand
) : ViewModel() {

    /** The toolbar's title: the category's name. */
    data class ToolbarTitle(val title: String)

    /** The toolbar's subtitle: the number of products in the list. */
    data class ToolbarSubtitle(val resultCount: Int)

    private val productListStateFlows = ProductListStateFlows()
    private var categoryId: String? = null
    private var keyword: String? = null
    // a search's department (a suggestion's department chip), sent as the "department" filter
    private var department: String? = null
    private var pagingData: Flow<PagingData<ProductUiModel>>? = null
    // the filter sheet's applied queries ("color=blue"); a change starts the list again
    private val filterQueryParams = MutableStateFlow<List<String>>(emptyList())
    // the model size picker's image placements, in order; a change starts the list again
    private val modelSizePlacements = MutableStateFlow<List<String>>(emptyList())

    val toolbarTitle: LiveData<ToolbarTitle> = productListStateFlows.categoryName
        .filter { it.value.isNotEmpty() }
        .map { ToolbarTitle(it.value) }
        .asLiveData()

    // -1 until the first page arrives
    val toolbarSubtitle: LiveData<ToolbarSubtitle> = productListStateFlows.totalResults
        .filter { it.value >= 0 }
        .map { ToolbarSubtitle(it.value) }
        .asLiveData()

    /** Selects the category (or, with an empty id, the keyword search within its department); a new one starts a new list. */
    fun setCategory(categoryId: String, keyword: String? = null, department: String? = null) {
        if (categoryId == this.categoryId && keyword == this.keyword && department == this.department) return
        this.categoryId = categoryId
        this.keyword = keyword
        this.department = department
        pagingData = null
    }

    fun setFilterQueryParams(params: List<String>) {
        filterQueryParams.value = params
    }

    fun setModelSizePlacements(placements: List<String>) {
        modelSizePlacements.value = placements
    }

    /** The pages of the selected category with the applied filters, kept across configuration changes. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getPagingData(): Flow<PagingData<ProductUiModel>> =
        pagingData ?: combine(filterQueryParams, modelSizePlacements) { filters, placements -> filters to placements }
            .flatMapLatest { (filters, placements) -> productPages(filters, placements) }
            .cachedIn(viewModelScope).also { pagingData = it }

    private fun productPages(filters: List<String>, placements: List<String>): Flow<PagingData<ProductUiModel>> =
        SearchRepositoryFactory.XAPI(
            xApiRepository = productListRepository,
            keyword = keyword,
            categoryId = categoryId?.takeIf { it.isNotEmpty() },
            hasUserRemovedTag = false,
            onSortOptionSelected = "",
            filterQueryParams = department?.takeIf { it.isNotEmpty() }?.let { listOf(keyValue("department", it)) + filters } ?: filters,
            isPickupActiveWithStore = false,
            onPickupInfoRetrieved = "",
            shouldAddByRate = false
        ).api.getProductListStream(
            pagingConfig = PagingConfig(pageSize = 20, prefetchDistance = 10, enablePlaceholders = false),
            productListStateFlows = productListStateFlows,
            productListMapper = productListMapper,
            leanFavorites = emptyList(),
            // A failed page ends the paging with LoadResult.Error; the list keeps what it loaded.
            handleError = {},
            modelSizePlacements = placements,
            brand = brand,
            amsData = null,
            xapiDate = ""
        )

    fun getResultCount(): Int = productListStateFlows.totalResults.value.value

    companion object {
        /** Builds the view model over the app's Retrofit product search service. */
        fun factory(context: Context): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val appContext = context.applicationContext
                val brand = BrandConfig.getDefault().getBrand()
                ProductListViewModel(
                    ProductListRepositoryImpl(
                        ProductListApiRepository(
                            VelmedexConfig.getOrCreate(appContext).retrofit.create(ProductsService::class.java),
                            UniqueIdProvider(appContext),
                            PreviewInventoryAwarePreferences(appContext)
                        ),
                        ProductListResponseMapper()
                    ),
                    ProductListMapper(isDarkMode = false, priceRangeMapper = PriceRangeMapper(brand)),
                    brand
                )
            }
        }
    }
}
