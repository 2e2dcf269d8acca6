/*
 * Builds product-list requests for two search back ends and returns either a paged stream of
 * ProductUiModel or a stream of Result2 results. Each query method tests isFromSearch together
 * with the config's isRecentSearchEnabled flag. When both are true it builds
 * SearchRepositoryFactory.BLOOMREACH over the first repository; otherwise it builds
 * SearchRepositoryFactory.XAPI over the second. Every call in either branch gets the same
 * defaultParams instance, which getDefaultParams also exposes, so state kept there is shared
 * between filter queries and product streams. The keyword is URL-encoded before either branch sees
 * it.
 */
package app.productlist

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.config2.SearchConfig
import app.core.Brand
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.domain.ams.model.ContentModel
import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel
import com.valvirex.velmedex.framework.home.browse.search.factory.params.SoldeLioParams
import com.valvirex.velmedex.framework.home.browse.search.factory.repository.SearchRepositoryFactory
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel
import kotlinx.coroutines.flow.distinctUntilChanged
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class ProductSearchRepository(
    bloomreachSearchRepository: ProductListRepository,
    xApiProductListRepository: ProductListRepository,
    private val productListMapper: ProductListMapper,
    private val plpFeatureFlagHelper: SearchConfig
) {
    private val bloomreachRepository: ProductListRepository =
        bloomreachSearchRepository
    private val xApiRepository: ProductListRepository =
        xApiProductListRepository
    /**
     * Created once per repository and passed to every getFilters and getProductListStream call.
     * Callers reach the same object through getDefaultParams.
     */
    private val defaultParams = ProductListStateFlows()
    /**
     * Built anew on each call. Pages hold 20 items, and the next page loads once the reader is
     * within 10 items of the end. Unloaded items get no null placeholders.
     */
    private fun createPagingParams(): PagingConfig =
        PagingConfig(
            pageSize = 20,
            prefetchDistance = 10,
            enablePlaceholders = false
        )

    /**
     * Form-encodes the keyword as UTF-8, then turns the '+' that URLEncoder uses for spaces back
     * into spaces. For example, "red top & skirt" becomes "red+top+%26+skirt" and then "red top
     * %26 skirt". A literal '+' in the keyword is encoded as "%2B" and so survives. Null or empty
     * input gives "".
     */
    private fun encodeKeyword(keyword: String?): String {
        return if (keyword.isNullOrEmpty()) {
            ""
        } else {
            val encodedKeyword = URLEncoder.encode(keyword, Charsets.UTF_8.name())
            encodedKeyword.replace("+", " ")
        }
    }

    /**
     * These getters read the search config on every access and return the config value named in
     * each body. So plpVariant is the search endpoint, plpSortField the base URL, and
     * plpDefaultSort the search version, with null turned into "".
     */
    val plpVariant: String
        get() = plpFeatureFlagHelper.getSearchEndpoint()

    val isPlpPersonalized: Boolean
        get() = plpFeatureFlagHelper.isSearchImagesEnabled()


    val plpSortField: String
        get() = plpFeatureFlagHelper.getSearchBaseUrl()

    val plpDefaultSort: String
        get() = plpFeatureFlagHelper.getSearchVersion().orEmpty()

    val isSwatchSortEnabled: Boolean
        get() = plpFeatureFlagHelper.isSearchTrackingEnabled()

    /**
     * Reads the same isRecentSearchEnabled flag that selects the Bloomreach branch in
     * getFilteredProducts and getProductList.
     */
    val isBloomreachEnabled: Boolean
        get() = plpFeatureFlagHelper.isRecentSearchEnabled()

    /**
     * Returns filter results for one query. The Bloomreach branch takes the sort and facet
     * arguments and calls getFilters with an empty date and soldeLioParams. The XAPI branch takes
     * hasUserRemovedTag and onSortOptionSelected instead, and receives xapiDate but no
     * soldeLioParams. dispatcher defaults to Dispatchers.IO and is handed to getFilters in both
     * branches.
     */
    fun getFilteredProducts(
        isFromSearch: Boolean,
        brand: String,
        keyword: String?,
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
        hasUserRemovedTag: Boolean,
        onSortOptionSelected: String,
        filterQueryParams: List<String>,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        shouldAddByRate: Boolean,
        xapiDate: String,
        soldeLioParams: SoldeLioParams?
    ): Flow<Result2<ProductListModel, ApiError>> {
        return if (isFromSearch && plpFeatureFlagHelper.isRecentSearchEnabled()) {
            SearchRepositoryFactory.BLOOMREACH(
                bloomreachRepository = bloomreachRepository,
                brand = brand,
                encodedKeyword = encodeKeyword(keyword),
                categoryId = categoryId,
                sortByDir = sortByDir,
                sortByField = sortByField,
                color = color,
                collection = collection,
                style = style,
                occasion = occasion,
                rise = rise,
                activity = activity,
                fit = fit,
                stretch = stretch,
                coverage = coverage,
                wash = wash,
                length = length,
                legShape = legShape,
                details = details,
                performanceTechnology = performanceTechnology,
                fabricMaterial = fabricMaterial,
                destruction = destruction,
                neckline = neckline,
                supportType = supportType,
                pregnancyStage = pregnancyStage,
                panelType = panelType,
                sleeveLength = sleeveLength,
                price = price,
                isPickupActiveWithStore = isPickupActiveWithStore,
                onPickupInfoRetrieved = onPickupInfoRetrieved,
                filterQueryParams = filterQueryParams,
                shouldAddByRate = shouldAddByRate
            ).api.getFilters(defaultParams, dispatcher, "", soldeLioParams)
        } else {
            // XAPI Filters
            SearchRepositoryFactory.XAPI(
                xApiRepository = xApiRepository,
                keyword = encodeKeyword(keyword),
                categoryId = categoryId,
                hasUserRemovedTag = hasUserRemovedTag,
                onSortOptionSelected = onSortOptionSelected,
                filterQueryParams = filterQueryParams,
                isPickupActiveWithStore = isPickupActiveWithStore,
                onPickupInfoRetrieved = onPickupInfoRetrieved,
                shouldAddByRate = shouldAddByRate
            ).api.getFilters(defaultParams, dispatcher, xapiDate)
        }
    }

    fun getDefaultParams(): ProductListStateFlows {
        return defaultParams
    }

    /**
     * Returns the paged product stream for one query, choosing the back end by the same test as
     * getFilteredProducts. Both branches use a fresh PagingConfig, the shared defaultParams and
     * the mapper, and receive the sold-out value computed first.
     */
    fun getProductList(
        isFromSearch: Boolean,
        brand: String,
        keyword: String?,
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
        hasUserRemovedTag: Boolean,
        onSortOptionSelected: String,
        filterQueryParams: List<String>,
        leanFavorites: List<String>,
        handleError: (ApiError) -> Unit,
        modelSizePlacements: List<String>,
        currentBrand: Brand,
        amsData: List<ContentModel>?,
        shouldAddByRate: Boolean,
        xapiDate: String,
        showSortByRating: Boolean,
        redirectEnabled: Boolean,
        ccsToBoost: String?,
        enableSwatchSort: String?,
        sortSwatchesBy: String?,
        enableSoldOut: Boolean,
        categorySoldOut: Set<String>,
        soldeLioParams: SoldeLioParams?,
        includeMarketingFlagsDetails: Boolean
    ): Flow<PagingData<ProductUiModel>> {
        // Null when sold-out handling is off. Otherwise it is "true" or "false", depending on
        // whether categoryId is in categorySoldOut. For example, {"c1"} with categoryId "c1" gives
        // "true"; a null categoryId gives "false".
        val isSoldOut = if (enableSoldOut) {
            categorySoldOut.contains(categoryId).toString()
        } else null
        // The factory gets ccsToBoost with null turned into "", while the stream call gets the raw
        // nullable value. This stream is given null amsData and an empty xapiDate, and no
        // showSortByRating. includeMarketingFlagsDetails reaches only this branch.
        val productListFlow = if (isFromSearch && plpFeatureFlagHelper.isRecentSearchEnabled()) {
            SearchRepositoryFactory.BLOOMREACH(
                bloomreachRepository = bloomreachRepository,
                brand = brand,
                encodedKeyword = encodeKeyword(keyword),
                categoryId = categoryId,
                sortByDir = sortByDir,
                sortByField = sortByField,
                color = color,
                collection = collection,
                style = style,
                occasion = occasion,
                rise = rise,
                activity = activity,
                fit = fit,
                stretch = stretch,
                coverage = coverage,
                wash = wash,
                length = length,
                legShape = legShape,
                details = details,
                performanceTechnology = performanceTechnology,
                fabricMaterial = fabricMaterial,
                destruction = destruction,
                neckline = neckline,
                supportType = supportType,
                pregnancyStage = pregnancyStage,
                panelType = panelType,
                sleeveLength = sleeveLength,
                price = price,
                isPickupActiveWithStore = isPickupActiveWithStore,
                onPickupInfoRetrieved = onPickupInfoRetrieved,
                filterQueryParams = filterQueryParams,
                shouldAddByRate = shouldAddByRate,
                ccsToBoost = ccsToBoost ?: "",
                includeMarketingFlagsDetails = includeMarketingFlagsDetails
            ).api.getProductListStream(
                pagingConfig = createPagingParams(),
                productListStateFlows = defaultParams,
                productListMapper = productListMapper,
                leanFavorites = leanFavorites,
                handleError = handleError,
                modelSizePlacements = modelSizePlacements,
                brand = currentBrand,
                amsData = null,
                xapiDate = "",
                redirectEnabled = redirectEnabled,
                ccsToBoost = ccsToBoost,
                enableSwatchSort = enableSwatchSort,
                sortSwatchesBy = sortSwatchesBy,
                categorySoldOut = isSoldOut,
                soldeLioParams = soldeLioParams
            )
        } else {
            // This branch forwards amsData, xapiDate and showSortByRating, but not redirectEnabled
            // or soldeLioParams.
            SearchRepositoryFactory.XAPI(
                xApiRepository = xApiRepository,
                keyword = encodeKeyword(keyword),
                categoryId = categoryId,
                hasUserRemovedTag = hasUserRemovedTag,
                onSortOptionSelected = onSortOptionSelected,
                filterQueryParams = filterQueryParams,
                isPickupActiveWithStore = isPickupActiveWithStore,
                onPickupInfoRetrieved = onPickupInfoRetrieved,
                amsData = amsData,
                shouldAddByRate = shouldAddByRate,
                ccsToBoost = ccsToBoost ?: ""
            ).api.getProductListStream(
                pagingConfig = createPagingParams(),
                productListStateFlows = defaultParams,
                productListMapper = productListMapper,
                leanFavorites = leanFavorites,
                handleError = handleError,
                modelSizePlacements = modelSizePlacements,
                brand = currentBrand,
                amsData = amsData,
                xapiDate = xapiDate,
                showSortByRating = showSortByRating,
                ccsToBoost = ccsToBoost,
                enableSwatchSort = enableSwatchSort,
                sortSwatchesBy = sortSwatchesBy,
                categorySoldOut = isSoldOut
            )
        }
        return productListFlow
    }

    /**
     * Always uses the XAPI repository with shouldAddByRate set to false, regardless of the search
     * flag. flowOn runs the upstream on dispatcher, and distinctUntilChanged drops any emission
     * equal to the one before it.
     */
    fun fetchProductsByParams(
        params: List<String>,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        xapiDate: String
    ): Flow<Result2<ProductListModel, ApiError>> {
        return xApiRepository.getProductsByParams(
            params = params,
            shouldAddByRate = false,
            xapiDate = xapiDate
        ).flowOn(dispatcher).distinctUntilChanged()
    }
}
