/*
 * Drives a product detail screen by requesting product detail, a review snippet and the first page
 * of most-recent reviews together. It stores the detail, fills image and color-position
 * collections, and publishes mapped UI items and reviews through LiveData. One feature flag picks
 * a mapped CAPI request or a direct request, and another gates sold-out handling. When that gate
 * is on, the style-id sets built by loadSoldOutProducts are matched against the loaded style to
 * label analytics and answer the sold-out checks. currentProductDetail, imageUrls and itemIndexes
 * are written during a load and read later, so color updates and the sold-out checks only give
 * results after a successful load. Failures go to a retryable error handler or, for some errors,
 * to a customer-service phone value, and model-size lookups are forwarded to an internal
 * repository.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.drarelor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.events.CertonaCarousel

import app.core.fromBrandCode
import app.core.util.LocaleProvider
import app.core.util.parseDate
import app.seldezo.SeldeZoMapper
import app.session.SingleLiveData
import app.ui.BrandConfig
import app.config2.PdpConfig
import app.analytics.productdetail.ProductDetailTracker

import checkout.BrandConfigUseCase

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ImageURLModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Review
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRating
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailAnalyticsModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.SoldOutProducts
import com.valvirex.velmedex.framework.home.browse.shop.departments.cyralix.model.ModelSize
import com.valvirex.velmedex.presentation.home.browse.pdps.model.CustomerServiceContact
import com.valvirex.velmedex.presentation.home.browse.shop.drarelor.adapter.model.SeldeZoItem

import videoitem.VideoPlayer

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import optimizely.OptimizelyClient

import mapper.ProductDetailMapper

import videomanager.VideoPlayerManagerProvider

import browse.sizing.ModelSizeMapper
import browse.sizing.ModelSizeRepository
import browse.sizing.CyraLixViewModel

import datefilter.AmsDateFilterUseCase

import pdp.usecases.NextReviewsUseCase
import pdp.usecases.ProductDetailUseCase
import pdp.usecases.ProductReviewsUseCase
import pdp.usecases.ReviewSnippetUseCase

import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError

import state.ActionState

class SeldeZoViewModel internal constructor(
    private val productDetailUseCase: ProductDetailUseCase,
    private val customerServiceContactUseCase: BrandConfigUseCase,
    private val productReviewSnippetUseCase: ReviewSnippetUseCase,
    private val productReviewsUseCase: ProductReviewsUseCase,
    private val nextProductReviewsUseCase: NextReviewsUseCase,
    private val modelSelectorUiMapper: ModelSizeMapper,
    private val seldeZoUiMapper: SeldeZoMapper,
    private val productDetailUiMapper: ProductDetailMapper,
    private val productDetailAnalytics: ProductDetailTracker,
    private val featureFlagHelper: OptimizelyClient,
    private val xapiDateFilterUseCase: AmsDateFilterUseCase,
    private val pdpFeatureFlagHelper: PdpConfig
) : ViewModel(), ErrorTriggerSource, ModelSizeRepository {

    /**
     * Assigned only on a successful product detail emission; isExpiredSoldOutStyle, isSoldOutStyle
     * and areAllSkusUnavailable check isInitialized before reading it.
     */
    private lateinit var currentProductDetail: ProductDetailModel
    /**
     * Comes from the latest review response's paging; while null, loadNextReviewPage does nothing.
     */
    private var nextPageUrl: String? = null
    private val errorHandler = ErrorTriggerViewModel()
    private val repository = CyraLixViewModel()
    private val inStoreItems = MutableLiveData<List<SeldeZoItem>>()
    private val reviews = MutableLiveData<List<Review>>()
    private val loading = SingleLiveData<Boolean>()
    private val pageState = SingleLiveData<ActionState>()
    private val customerServicePhone = SingleLiveData<String>()
    private val uiActions = SingleLiveData<UiAction>()
    /**
     * The same list and map instances are passed to populateProductImages and to both
     * seldeZoUiMapper calls, so what the first fills the others read.
     */
    private val imageUrls = mutableListOf<ImageURLModel>()
    private val itemIndexes = mutableMapOf<String, Int>()
    /**
     * Both sets are replaced with fresh ones on each loadSoldOutProducts call that gets data, and
     * their ids are matched against the current style by suffix.
     */
    private var soldOutStyleIds = mutableSetOf<String>()
    private var expiredSoldOutStyleIds = mutableSetOf<String>()

    /**
     * Loads sold out products for the given brand.
     * Fetches from feature flag, parses dates, and stores sold out and expired style IDs.
     * Does nothing if sold out experience is disabled or data is unavailable.
     */
    fun loadSoldOutProducts(brandPrefix: String) {
        // Returning here leaves any sets from an earlier call in place.
        if (!isSoldOutEnabled()) return

        val soldOutProducts = fetchSoldOutProducts(brandPrefix) ?: return
        // The reset happens only after a non-null fetch, so a null result also keeps the earlier
        // sets.
        soldOutStyleIds = mutableSetOf()
        expiredSoldOutStyleIds = mutableSetOf()
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", LocaleProvider.getLocale())
        // Formatting and re-parsing today drops the time of day, giving midnight. Because before()
        // is strict, an entry expiring today stays unexpired, while one expiring yesterday or
        // earlier counts as expired.
        val currentDate = dateFormat.parse(dateFormat.format(Date()))
        if (soldOutProducts.soldout.isEmpty()) return
        soldOutProducts.soldout.forEach {
            // Every listed id goes into soldOutStyleIds, and expired ones also go into
            // expiredSoldOutStyleIds, so the expired set is always a subset of the sold-out set.
            soldOutStyleIds.addAll(it.pids)
            // When parseDate yields null, the style is still sold out but is never treated as
            // expired.
            val date = dateFormat.parseDate(it.expirationDate)
            if (date != null && date.before(currentDate)) {
                expiredSoldOutStyleIds.addAll(it.pids)
            }
        }
    }

    /** Fetches the list of sold out products from the feature flag. */
    private fun fetchSoldOutProducts(brandPrefix: String): SoldOutProducts? {
        return pdpFeatureFlagHelper.getSoldOutProducts(brandPrefix)
    }

    /**
     * Passed by buildSizeOptions as the second argument to orderedPlacements.
     */
    fun getBrandPrefix(): String = repository.selectedSize

    fun getInStoreItems(): LiveData<List<SeldeZoItem>> = inStoreItems

    fun getLoading(): LiveData<Boolean> = loading
    fun getCustomerServicePhone(): LiveData<String> = customerServicePhone

    fun getSizeIds(): List<String> = repository.fallbackValues

    fun getModelSizeResult(): Result2<List<ModelSize>, ApiError>? = repository.modelSizeResult

    fun getUiActions(): LiveData<UiAction> = uiActions

    fun loadNextReviewPage() {
        nextPageUrl?.let { url ->
            viewModelScope.launch {
                // Each emitted result goes to ReviewRatingCollector; on success it replaces the
                // reviews and moves nextPageUrl on to the following page.
                nextProductReviewsUseCase.getNextReviews(url).collect(ReviewRatingCollector(this@SeldeZoViewModel))
            }
        }
    }

    fun getPageState(): LiveData<ActionState> = pageState

    private fun buildSizeOptions(): List<String> {
        // Only a Success model-size result produces placements, with null entries dropped; a
        // failure or a result not loaded yet gives an empty list.
        return if (getModelSizeResult() is Success) {
            modelSelectorUiMapper.orderedPlacements(
                (getModelSizeResult() as Success<List<ModelSize>>).data, getBrandPrefix(), getSizeIds()
            ).filterNotNull()
        } else emptyList()
    }

    /**
     * The retry action in handleProductDetailFailure calls this again with the same arguments.
     */
    fun loadProductDetail(productType: String, productId: String, styleId: String, brandCode: String, videoPlayerManager: VideoPlayerManagerProvider<VideoPlayer>) {
        viewModelScope.launch {
            loading.setValue(true)
            // Page state moves to AddressEventCreate here and to AddressEventUpdate at the end of
            // each combined emission.
            pageState.value = ActionState.AddressEventCreate

            // The value is the flag rendered as text, "true" or "false".
            val queries = mapOf("wantsSoldOut" to "${isSoldOutEnabled()}")

            if (isPdpFlagEnabled()) {
                // combine waits for one value from each of the three flows, then reruns the block
                // whenever any of them emits again, so tracking and rendering can repeat within
                // one load.
                combine(
                    requestCapiProductDetail(
                        productType = productType,
                        productIdByType = productId,
                        brandName = fromBrandCode(brandCode).brandShortName,
                        queries = queries
                    ),
                    requestReviewSnippet(styleId),
                    requestReviewRating(styleId)
                ) { productDetailResult, reviewSnippetResult, productReviewsResult ->
                    when (productDetailResult) {
                        is Success -> {
                            val capiModel = productDetailResult.data
                            // A null mapping returns from this emission before loading is cleared
                            // and page state is updated.
                            val productDetailModel = productDetailUiMapper.toProductDetailModel(capiModel) ?: return@combine

                            // This must be set before trackProductViewAndRender, which reads it
                            // for analytics, image population and item building.
                            currentProductDetail = productDetailModel
                            trackProductViewAndRender(
                                productId, brandCode, reviewSnippetResult, productReviewsResult, videoPlayerManager
                            )
                        }
                        is Failure -> {
                            handleProductDetailFailure(productDetailResult, productType, productId, styleId, brandCode, videoPlayerManager)
                        }
                    }
                    loading.setValue(false)
                    pageState.value = ActionState.AddressEventUpdate
                }.collect()
            } else {
                // On this path the use case already returns a ProductDetailModel, and the request
                // carries the raw brand code plus the date filter.
                combine(
                    requestProductDetail(productId, brandCode, queries),
                    requestReviewSnippet(styleId),
                    requestReviewRating(styleId)
                ) { productDetailResult, reviewSnippetResult, productReviewsResult ->
                    when (productDetailResult) {
                        is Success -> {
                            currentProductDetail = productDetailResult.data
                            trackProductViewAndRender(
                                productId, brandCode, reviewSnippetResult, productReviewsResult, videoPlayerManager
                            )
                        }
                        is Failure -> {
                            handleProductDetailFailure(productDetailResult, productType, productId, styleId, brandCode, videoPlayerManager)
                        }
                    }
                    loading.setValue(false)
                    pageState.value = ActionState.AddressEventUpdate
                }.collect()
            }

        }
    }

    /**
     * Forwarded to the internal repository unchanged, as is getModelSizePreference.
     */
    override suspend fun getModelSizeMapping(brandName: String, categoryId: String) =
        repository.getModelSizeMapping(brandName, categoryId)

    fun getProductReviews(): LiveData<List<Review>> = reviews

    private fun getSoldOutExperienceLabel(): String? {
        // The label is sent as soldOutProduct by both trackProductSelection and
        // trackProductViewAndRender; it is null when the style is not sold out.
        return if (isSoldOutStyle()) "Sold Out PDP Experience" else null
    }

    private fun getXapiDateFilter() = xapiDateFilterUseCase.getDateFilter()

    fun resetUiAction() {
        // Called after a GoToPhoneCall action has been handled, so the same action is not acted on
        // again.
        uiActions.value = UiAction.Idle
    }

    fun navigateToPhoneCall() {
        // The phone contact is built from the market of the default brand configuration.
        uiActions.value = UiAction.GoToPhoneCall(
            CustomerServiceContact.Phone(
                customerServiceContactUseCase.getBrandMarket(BrandConfig.getDefault().getBrand())
            )
        )
    }

    fun isPdpFlagEnabled(): Boolean = pdpFeatureFlagHelper.isPdpCapiMigrationEnabled()

    /**
     * Checks if the sold out experience feature flag is enabled.
     */
    private fun isSoldOutEnabled(): Boolean = pdpFeatureFlagHelper.isSoldOutExperienceEnabled()

    /**
     * Checks if the current style is both sold out and expired.
     * Returns true if sold out experience is enabled, the style ID matches,
     * the style is in the expired list, and all SKUs are unavailable.
     */
    fun isExpiredSoldOutStyle(): Boolean {
        // This also needs the style in expiredSoldOutStyleIds; with no product loaded it returns
        // false before the detail is read.
        return isSoldOutEnabled() && ::currentProductDetail.isInitialized &&
                expiredSoldOutStyleIds.any {
                    // Matching is by suffix: a stored id "XYZ123" matches a current style id
                    // "123".
                    it.endsWith(currentProductDetail.styleId.orEmpty())
                } &&
                areAllSkusUnavailable()
    }

    /**
     * Checks if the current style is sold out.
     * Returns true if sold out experience is enabled, the style ID matches,
     * and all SKUs are unavailable.
     */
    fun isSoldOutStyle(): Boolean {
        return isSoldOutEnabled() && ::currentProductDetail.isInitialized &&
                soldOutStyleIds.any {
                    it.endsWith(currentProductDetail.styleId.orEmpty())
                } &&
                areAllSkusUnavailable()
    }

    fun updateColorSelection(selectedColorIndex: Int, scrollXPosition: Int) {
        // With no items yet there is nothing to update. Once items exist, renderProductDetail has
        // run, so currentProductDetail is set.
        val currentItems = getInStoreItems().value ?: return
        inStoreItems.value = seldeZoUiMapper.updateUiItems(
            selectedColorIndex,
            scrollXPosition,
            currentItems,
            currentProductDetail,
            buildSizeOptions(),
            imageUrls,
            itemIndexes,
            videoPosition = pdpFeatureFlagHelper.getPdpVideoPosition()
        )
    }

    fun showErrorWithRetry(error: ApiError, retryAction: () -> Unit) {
        errorHandler.postError(error, retryAction)
    }

    override suspend fun getModelSizePreference(brandName: String, onCollectAction: (String) -> Unit) =
        repository.getModelSizePreference(brandName, onCollectAction)

    fun trackProductSelection(productId: String) {
        // Page type and page name are sent blank for this event.
        productDetailAnalytics.trackPageView(
            pageType = "",
            pageName = "",
            marketingTag = null,
            colorPaletteSeasonCode = null,
            promoBannerApp = "false",
            productCCIdApp = productId,
            productPageType = null,
            soldOutProduct = getSoldOutExperienceLabel()
        )
    }

    /**
     * Exposes the events that showErrorWithRetry posts to errorHandler.
     */
    override val errorEvents: LiveData<RetryableError> get() = errorHandler.errorEvents

    private fun requestProductDetail(
        productId: String,
        brandCode: String,
        queries: Map<String, String>
    ) = productDetailUseCase.getProductDetail(
        productId = productId,
        brand = brandCode,
        xapiDate = getXapiDateFilter(),
        queries = queries
    )

    private fun requestCapiProductDetail(
        productType: String,
        productIdByType: String,
        brandName: String,
        queries: Map<String, String>
    ) = productDetailUseCase.getProductDetailCapi(
        productType = productType,
        productId = productIdByType,
        brand = brandName,
        queries = queries
    )

    private fun requestReviewSnippet(styleId: String) = productReviewSnippetUseCase.getReviewSnippet(styleId)

    private fun requestReviewRating(styleId: String) =
        productReviewsUseCase.getProductReviews(styleId, ReviewFilter.MOST_RECENT)

    private fun handleProductDetailFailure(
        productDetailResult: Failure<ApiError>,
        productType: String,
        productId: String,
        styleId: String,
        brandCode: String,
        videoPlayerManager: VideoPlayerManagerProvider<VideoPlayer>
    ) {
        // Error code 1051, or an error message that contains productId, publishes the contact
        // phone instead of offering a retry.
        if (
            productDetailResult.error.code == 1051
            ||
                productDetailResult.error.message?.contains(productId) == true
        ) {
            customerServicePhone.setValue(
                customerServiceContactUseCase.getBrandMarket(BrandConfig.getDefault().getBrand())
            )
        } else {
            // The retry reruns the whole load with the same arguments, including the video player
            // manager.
            showErrorWithRetry(productDetailResult.error) {
                loadProductDetail(
                    productType, productId, styleId,
                    brandCode, videoPlayerManager
                )
            }
        }
    }

    private fun trackProductViewAndRender(
        productId: String,
        brandCode: String,
        reviewSnippetResult: Result2<ReviewSnippet, ApiError>,
        productReviewsResult: Result2<ReviewRating, ApiError>,
        videoPlayerManager: VideoPlayerManagerProvider<VideoPlayer>
    ) {
        productDetailAnalytics.trackProductViewed(
            productViewedAnalytics = ProductDetailAnalyticsModel(
                styleId = currentProductDetail.styleId.orEmpty(),
                category = brandCode,
                productName = currentProductDetail.name.toString(),
                productSource = CertonaCarousel.ScanCarouselCertonaSource.getLabel(),
                categoryName = productId.split("-").firstOrNull()
            ),
            isFromSearch = false,
            internalSearch = null,
            braze = null,
            screenApp = null,
            productStyle = productId,
            marketingTag = null,
            seasonCode = null,
            productCCIdApp = null,
            soldOutProduct = getSoldOutExperienceLabel(),
            navType = null
        )
        // Order matters here: populateProductImages fills imageUrls and itemIndexes, which
        // renderProductDetail then passes to buildUiItems.
        updateProductDetailUi()
        renderProductDetail(
            reviewSnippetResult = reviewSnippetResult,
            productReviewsResult = productReviewsResult,
            videoPlayerManager = videoPlayerManager
        )
    }

    private fun updateProductDetailUi() {
        productDetailUiMapper.populateProductImages(
            currentProductDetail = currentProductDetail,
            productImagesList = imageUrls,
            productColorsStartPositions = itemIndexes
        )
    }

    private fun renderProductDetail(
        reviewSnippetResult: Result2<ReviewSnippet, ApiError>,
        productReviewsResult: Result2<ReviewRating, ApiError>,
        videoPlayerManager: VideoPlayerManagerProvider<VideoPlayer>
    ) {
        // A failed snippet or review request becomes null, so the page still renders without that
        // data.
        val successSnippet = reviewSnippetResult as? Success<ReviewSnippet>

        val successReviews = productReviewsResult as? Success<ReviewRating>

        // buildSizeOptions reads the repository's model-size result at render time, so placements
        // reflect whatever size data has arrived by then.
        inStoreItems.value = seldeZoUiMapper.buildUiItems(
            productDetail = currentProductDetail,
            reviewSnippet = successSnippet?.data,
            reviewRating = successReviews?.data,
            productImageUrlList = imageUrls,
            videoPlayerManager = videoPlayerManager,
            placements = buildSizeOptions(),
            productColorsStartPositions = itemIndexes,
            videoPosition = pdpFeatureFlagHelper.getPdpVideoPosition()
        )
        updateReviews(successReviews?.data)
    }

    private fun updateReviews(reviewRating: ReviewRating?) {
        // This is assigned even when null, so a last page or a failed first review request stops
        // further paging.
        nextPageUrl = reviewRating?.paging?.nextPageUrl
        // Reviews are replaced, not appended, with the first result group's list; if that list is
        // absent, the previous reviews stay.
        reviewRating?.results?.firstOrNull()?.reviews?.let {
            reviews.value = it
        }
    }

    /**
     * Checks if all SKUs in the current style are unavailable (sold out).
     * Returns true if a product is loaded, its SKU list exists, and no SKU has isAvailable == true.
     */
    private fun areAllSkusUnavailable(): Boolean =
        ::currentProductDetail.isInitialized && currentProductDetail.skus.let { skuList ->
            skuList != null && skuList.none { it.isAvailable == true }
        }

    private inner class ReviewRatingCollector(private val viewModel: SeldeZoViewModel) :
        FlowCollector<Result2<ReviewRating, ApiError>> {
        /**
         * On failure, the retry calls loadNextReviewPage again, which rereads the current
         * nextPageUrl.
         */
        override suspend fun emit(value: Result2<ReviewRating, ApiError>) = when (value) {
            is Success -> viewModel.updateReviews(value.data)
            is Failure -> viewModel.showErrorWithRetry(value.error) {
                viewModel.loadNextReviewPage()
            }
        }
    }

    /**
     * Consumers act on GoToPhoneCall and then call resetUiAction, which sets Idle.
     */
    sealed class UiAction {
        object Idle : UiAction()
        data class GoToPhoneCall(val phoneIntent: CustomerServiceContact.Phone) : UiAction()
    }
}
