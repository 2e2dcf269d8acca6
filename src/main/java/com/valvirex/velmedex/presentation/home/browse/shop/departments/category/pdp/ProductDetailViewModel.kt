/*
 * Backs a product detail page. loadProduct or loadProductByType fetch a product through lazily
 * built repositories, a flow collector stores it in productDetailLiveData, and
 * handleProductDetailRetrieved then picks default options, emits page states and starts
 * model-size, price-copy and review loading. Color, fit, size, inseam, quantity and pickup choices
 * live in private fields; each select call updates its field and emits OnSelectionChanged naming
 * the option groups to redraw. Most getters recompute options, skus, prices and image positions
 * from the current product and those fields on every call, so they give empty or default results
 * until a product is set.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import app.afterpay.AfterpayCopyProvider
import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dralatix.StoreAvailabilityApi
import dralatix.StoreAvailabilityRemoteDataSource
import dralatix.availability.DralatixStoreAvailabilityRepositoryImpl
import app.store.availability.StoreAvailabilityRepository
import app.core.Brand
import com.braze.Braze
import com.valvirex.velmedex.domain.home.browse.search.model.fileNameFromPath
import com.valvirex.velmedex.domain.home.shop.departments.cdp.model.Price
import com.valvirex.velmedex.domain.home.shop.departments.cdp.model.PriceRange
import com.valvirex.velmedex.domain.home.browse.shop.departments.cdp.model.PriceStyle
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.dralatix.model.StoreAvailability
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ImageURLModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductOptionsModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRollUp
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.SkuModel
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.GatedProducts
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.InfoTabsModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailAnalyticsModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.SectionsModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.SoldOutProducts
import com.valvirex.velmedex.framework.home.browse.shop.departments.cyralix.model.ModelSize
import com.valvirex.velmedex.presentation.home.browse.pdps.model.CustomerServiceContact
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.CartAPIState
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.GiftCardWhiteList
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.PersonalizationOption
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductDetailError
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductDetailState
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIMapper
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.velmedex.presentation.home.mybag.model.MyBagUIContentsModel
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.ui.BrandConfig
import soldelio.SoldeLioManager
import soldelio.SoldeLioSession
import checkout.BrandConfigUseCase
import app.favorites.BagFavoritesViewModel
import optimizely.OptimizelyClient
import app.keyvalue.AmsKeyValueInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.session.SingleLiveData
import mapper.ProductDetailMapper
import media.ProductMedia as MediaItem
import browse.sizing.ModelSizeMapper
import browse.sizing.ModelSizeRepository
import browse.sizing.CyraLixViewModel
import app.modelsize.preference.ModelSizePreferenceUseCase
import navigation.ProductSource
import retrofit2.Retrofit
import app.di.ApiClientHolder
import app.config2.PdpConfig
import pdpui.InfoTabsAdapter
import app.colorpicker.ProductOptionsAdapter2.OptionState
import pdp.pickup.DralatixOptionsMapper as PickUpOptionsDelegate
import com.valvirex.velmedex.framework.preferences.impl.PreviewInventoryAwarePreferences
import app.productlist.PriceRangeMapper
import app.product.api.ProductDetailService
import app.product.data.ProductDetailDataSource
import app.product.data.ProductDetailRepository
import resiliency.ErrorTriggerSource
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailCapiModel
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import resiliency.RetryableError
import resiliency.ErrorTriggerViewModel
import reviews.ReviewsFeature
import search.SearchAnalytics
import app.modelsize.ModelSizeUseCase
import state.ActionState
import app.store.StoreInteractor
import app.analytics.productdetail.ProductDetailTracker
import pdp.usecases.ProductDetailUseCase
import pdp.usecases.ReviewSnippetUseCase
import pdp.usecases.StoreAvailabilityUseCase
import app.core.util.LocaleProvider
import utils.letIfNotEmpty
import app.core.util.orDefault
import app.core.util.orZero
import app.core.util.parseCurrency
import app.core.util.parseDate
import app.core.util.removeCommas
import datefilter.AmsDateFilterUseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * The modelSelector default creates its own instance, and ModelSizeRepository calls are forwarded
 * to that same object, so the delegated members and modelSelector.selectedSize share state.
 */
class ProductDetailViewModel(
    private val productDetailAnalytics: ProductDetailTracker,
    private val productReviewSnippetUseCase: ReviewSnippetUseCase,
    private val modelSizePreferenceUseCase: ModelSizePreferenceUseCase,
    private val modelSizeUseCase: ModelSizeUseCase,
    customerServiceContactUseCase: BrandConfigUseCase,
    private val amsKeyValueLocalContentUseCase: AmsKeyValueInteractor,
    private val modelSelectorUiMapper: ModelSizeMapper,
    private val productDetailUiMapper: ProductDetailMapper,
    private val afterpayCopyPDPUseCase: AfterpayCopyProvider,
    private val currentBrand: Brand,
    private val isPdpDarkThemeEnabled: Boolean,
    private val featureFlagHelper: OptimizelyClient,
    private val xapiDateFilterUseCase: AmsDateFilterUseCase,
    private val storeUseCase: StoreInteractor,
    private val previewInventoryAwarePreferences: PreviewInventoryAwarePreferences,
    private val productDetailFeatureFlagHelper: PdpConfig,
    private val modelSelector: CyraLixViewModel = CyraLixViewModel()
) : ViewModel(), ErrorTriggerSource, ModelSizeRepository by modelSelector {

    /**
     * Holds the retryable error stream: handleApiError posts into it and errorEvents exposes it to
     * satisfy ErrorTriggerSource.
     */
    private val errorTrigger = ErrorTriggerViewModel()

    override val errorEvents: LiveData<RetryableError> get() = errorTrigger.errorEvents

    enum class MergeType {
        NONE,
        STYLE,
        UNKNOWN;

        companion object {
            /**
             * Gives the label used in analytics for a merge type; UNKNOWN yields null, so
             * getAnalyticsMergeType then passes no label.
             */
            fun displayName(mergeType: MergeType): String? = when (mergeType) {
                NONE -> "Standard PDP"
                STYLE -> "Super PDP"
                UNKNOWN -> null
            }

            /**
             * valueOf matches the exact constant name: "STYLE" gives STYLE, while "style", an
             * empty string or any other text throws and is caught as UNKNOWN.
             */
            fun fromValue(value: String): MergeType {
                return try {
                    valueOf(value)
                } catch (e: IllegalArgumentException) {
                    UNKNOWN
                }
            }
        }
    }

    /**
     * Payload of the skuAndStoreId event; skuId is empty when no sku is selected and storeId is
     * null until a store has been loaded.
     */
    data class SkuAndStoreId(val skuId: String, val storeId: Int?)

    companion object

    /**
     * Selection state. Color and fit are kept as positions in their option lists, while size and
     * inseam are kept by option id, with null meaning nothing is chosen yet.
     */
    private var selectedColorIndexValue = 0
    private var selectedFitIndex = 0
    private var selectedSizeId: String? = null
    private var selectedInseamId: String? = null
    private var pickUpSelected = false
    /**
     * Set by addToBag and cleared by onCartUpdated, so only the first cart update after an add is
     * reported as an add-to-cart success rather than a plain cart refresh.
     */
    private var isAddToCartPending = false
    var storeAvailability: StoreAvailability? = null
        private set
    var store: Store? = null
        private set
    private var allSizePlacement: String? = null
    /**
     * Becomes true once applyColorPriceRanges has run on a non-empty list; from then on
     * getColorOptions copies prices from priceColorOptions instead of computing them again.
     */
    private var hasPriceColorOptions = false
    private var flagEnabled = false
    var isColorPriceEnabled = false
    /**
     * currentProductAnalytics is first assigned in trackProductView and read by trackAddToBag, so
     * a product view must be tracked before adding to bag; priceColorOptions is assigned in the
     * same step that can set hasPriceColorOptions, so it is read only after assignment.
     */
    private lateinit var currentProductAnalytics: ProductDetailAnalyticsModel
    private lateinit var priceColorOptions: List<ProductOptionsUIModel>
    /**
     * Caches filled on the first non-empty result from the mapper and reused by later calls; see
     * getColorPersonalizationOptions and getFitOptions.
     */
    private var colorOptions: List<ProductOptionsModel>? = null
    private var fitOptions: List<ProductOptionsModel>? = null
    var selectedSkus: List<SkuModel>? = null
        private set
    var isHandled = false
    private var selectedSku: SkuModel? = null
    var isUpdated = false

    /**
     * The view model only reads carouselImages and placementIndices; loadCarouselImages hands both
     * to the mapper, so every image lookup depends on it having run for the current product.
     */
    private val carouselImages: MutableList<ImageURLModel> by lazy { ArrayList() }
    /**
     * Resolved once at construction for the current brand and used by callCustomerService.
     */
    val customerServiceNumber: String = customerServiceContactUseCase.getBrandMarket(currentBrand)
    private val placementIndices: MutableMap<String, Int> = LinkedHashMap()
    private val productDetailStateLiveData = MutableLiveData<ProductDetailState>()
    private val actionStateLiveData = SingleLiveData<ActionState>()
    private val flagLiveData = MutableLiveData<String>()
    private val modelSizeOptionsLiveData = MutableLiveData<List<ProductOptionsUIModel>>()
    private val selectedModelSizeLiveData = MutableLiveData<Pair<ProductOptionsUIModel?, Boolean>>()
    /**
     * A MediatorLiveData so observeCartUpdates can attach the bag's update stream as a source,
     * while addToBag also writes the started state to it directly.
     */
    private val cartStateLiveData = MediatorLiveData<CartAPIState>()
    private var customerServiceContactEvent = SingleLiveData<CustomerServiceContact>()
    val customerServiceContact: LiveData<CustomerServiceContact> = customerServiceContactEvent
    private val afterpayCopyStateLiveData = MutableLiveData<AfterpayCopyState>()
    private val linkCodeEvent = SingleLiveData<Int>()
    private val skuAndStoreIdEvent = SingleLiveData<SkuAndStoreId>()

    /**
     * Network stack built on first use: apiClient comes from the shared Retrofit holder and each
     * later layer wraps the one before it. Declaration order does not matter because every link is
     * lazy and resolves its dependency only when first read.
     */
    private val productDetailRepository by lazy {
        ProductDetailRepository(
            apiClient.create(ProductDetailService::class.java),
            featureFlagHelper,
            previewInventoryAwarePreferences
        )
    }
    private val apiClient: Retrofit by lazy { ApiClientHolder.retrofit }
    private val productDetailDataSource by lazy { ProductDetailDataSource(productDetailRepository) }
    private val productDetailUseCase by lazy { ProductDetailUseCase(productDetailDataSource) }
    /**
     * The store-availability chain is built separately from the product chain but shares the same
     * apiClient.
     */
    private val storeAvailabilityRemoteDataSource by lazy {
        StoreAvailabilityRemoteDataSource(apiClient.create(StoreAvailabilityApi::class.java), featureFlagHelper)
    }
    private val storeAvailabilityRepository: StoreAvailabilityRepository by lazy {
        DralatixStoreAvailabilityRepositoryImpl(storeAvailabilityRemoteDataSource)
    }
    private val optionsMapper by lazy { ProductOptionsUIMapper() }
    private val priceRangeMapper by lazy { PriceRangeMapper(currentBrand) }
    private val storeAvailabilityUseCase by lazy { StoreAvailabilityUseCase(storeAvailabilityRepository) }

    var selectedColorId: String = ""
        private set
    var sourceLabel: String = ""
    var originLabel: String = ""
    private var pendingLabel = ""
    private val initialSizeValues = listOf("0", "", "")
    private val initialInseamValues = listOf("0", "", "")
    var selectedPlacement: String = ""
    /**
     * Starts at 1 and changes only through selectQuantity; getQuantityOptions marks the matching
     * entry as selected.
     */
    var selectedQuantity = 1
        private set
    var referrerLabel: String = ""
    private val reviewRollUpLiveData = MutableLiveData<ReviewRollUp?>()
    private val productDetailLiveData = MutableLiveData<ProductDetailModel>()
    val productDetail: LiveData<ProductDetailModel> = productDetailLiveData
    private var outOfStockLiveData = SingleLiveData<Unit>()
    val outOfStockEvent: LiveData<Unit> = outOfStockLiveData
    private var colorSelectedLiveData = MutableLiveData<Unit>()
    val colorSelected: LiveData<Unit> = colorSelectedLiveData
    private var soldOutStyleIds: MutableSet<String> = LinkedHashSet()
    private var expiredSoldOutStyleIds: MutableSet<String> = LinkedHashSet()
    private val mediaLiveData = MutableLiveData<List<MediaItem>>()
    private val selectedImageIndexLiveData = MutableLiveData<Int>()
    private val displayFlagLiveData = MutableLiveData<Boolean>()
    private val imageOffsetLiveData = MutableLiveData<Int>()
    private val sizeOptionsLiveData = MutableLiveData<List<ProductOptionsUIModel>>()
    private val colorMfoLiveData = MutableLiveData<String>()
    private val isFavouriteFlow = MutableStateFlow(false)
    val isFavourite: StateFlow<Boolean> = isFavouriteFlow.asStateFlow()
    /**
     * Starts as an empty normal-style price until the page calls setPriceRange.
     */
    private val priceRangeFlow = MutableStateFlow(PriceRange(Price("", PriceStyle.NORMAL)))
    val priceRange: StateFlow<PriceRange> = priceRangeFlow.asStateFlow()
    private val titleFlow = MutableStateFlow("")
    val title: StateFlow<String> = titleFlow.asStateFlow()
    private val reviewRollUpFlow = MutableStateFlow<ReviewRollUp?>(null)
    val reviewRollUpState: StateFlow<ReviewRollUp?> = reviewRollUpFlow.asStateFlow()
    private val flagsFlow = MutableStateFlow("")
    private val flags: StateFlow<String> = flagsFlow.asStateFlow()
    private val soldeLioManager: SoldeLioManager by lazy { SoldeLioManager }
    private val badgeLiveData = MutableLiveData<String?>(null)
    /**
     * Color id to badge text, set by setBadges and read by updateBadge; a color with no entry
     * gives a null badge.
     */
    private var badges: Map<String, String> = emptyMap()

    val productDetailState: LiveData<ProductDetailState> get() = productDetailStateLiveData
    val actionState: LiveData<ActionState> get() = actionStateLiveData
    val modelSizeOptions: LiveData<List<ProductOptionsUIModel>> get() = modelSizeOptionsLiveData
    val selectedModelSizeOption: LiveData<Pair<ProductOptionsUIModel?, Boolean>> get() = selectedModelSizeLiveData
    val cartState: LiveData<CartAPIState> get() = cartStateLiveData
    val afterpayCopyState: LiveData<AfterpayCopyState> get() = afterpayCopyStateLiveData
    val linkCode: LiveData<Int> get() = linkCodeEvent
    val skuAndStoreId: SingleLiveData<SkuAndStoreId> get() = skuAndStoreIdEvent
    val reviewRollUp: LiveData<ReviewRollUp?> get() = reviewRollUpLiveData
    val media: LiveData<List<MediaItem>> get() = mediaLiveData
    val selectedImageIndex: LiveData<Int> get() = selectedImageIndexLiveData
    val displayFlag: LiveData<Boolean> get() = displayFlagLiveData
    val imageOffset: LiveData<Int> get() = imageOffsetLiveData
    val sizeOptions: LiveData<List<ProductOptionsUIModel>> get() = sizeOptionsLiveData
    val badge: LiveData<String?> get() = badgeLiveData
    val selectedColorIndex: Int get() = selectedColorIndexValue

    /**
     * Delegates to the mapper; getImagePositionForUrl treats a result of -1 as no matching
     * carousel group and moves to its next rule.
     */
    private fun findCarouselIndexWithVideo(
        placements: List<String>,
        carouselItems: List<Set<ImageURLModel>>,
        imageId: String,
        videoPosition: String,
        pdpUrl: String
    ): Int = productDetailUiMapper.findCarouselIndex(placements, carouselItems, imageId, videoPosition, pdpUrl)

    /**
     * Case-insensitive match on the placement name; -1 when no image has it, which
     * getImagePositionForUrl treats as a cue to try the next rule.
     */
    private fun indexOfPlacement(carouselItems: List<ImageURLModel>, placement: String): Int =
        carouselItems.indexOfFirst { it.placement.equals(placement, ignoreCase = true) }

    /**
     * Fills the fit cache from the product's personalization options while it is null or empty;
     * once non-empty it is kept, so a later product in the same view model reuses the earlier
     * list.
     */
    private fun getFitOptions(): List<ProductOptionsModel> {
        if (fitOptions.isNullOrEmpty()) {
            fitOptions = productDetailUiMapper.orderSizeOptions(productDetail.value?.personalizationOptions)
        }
        return fitOptions.orEmpty()
    }

    private fun findImageIndex(
        placements: List<String>,
        carouselItems: List<ImageURLModel>,
        imageId: String,
        videoPosition: String,
        placementSizePreference: String? = null
    ): Int = productDetailUiMapper.findImageIndex(placements, carouselItems, imageId, videoPosition, placementSizePreference)

    /**
     * Asks the mapper which option indices stay selectable for the current color, fit, inseam and
     * size; index 0 is the size group and 1 the inseam group. Without a product the result is an
     * empty set.
     */
    private fun getAvailableOptionIndices(optionIndex: Int): Set<Int> {
        val product = productDetail.value ?: return emptySet()
        return productDetailUiMapper.getAvailableOptionIndices(
            optionIndex,
            product,
            selectedColorIndexValue,
            selectedFitIndex,
            selectedInseamId,
            selectedSizeId
        )
    }

    private fun getAvailableSizeIndices(): Set<Int> = getAvailableOptionIndices(0)

    /**
     * Prefers a non-empty style id, falls back to the plain id, and gives an empty string when no
     * product is loaded.
     */
    private fun getStyleIdOrId(): String {
        val styleId = productDetail.value?.styleId
        return if (!styleId.isNullOrEmpty()) {
            productDetail.value?.styleId ?: ""
        } else {
            productDetail.value?.id ?: ""
        }
    }

    /**
     * Linear search by id; a null or missing id returns -1, which the UI mapper then receives as
     * the selected index.
     */
    private fun indexOfOption(options: List<ProductOptionsModel>, targetId: String?): Int {
        for ((idx, opt) in options.withIndex()) if (opt.id == targetId) return idx
        return -1
    }

    private fun getAvailableInseamIndices(): Set<Int> = getAvailableOptionIndices(1)

    private fun getXapiDate(): String = xapiDateFilterUseCase.getDateFilter()

    private fun handleProductDetailRetrieved(productDetailModel: ProductDetailModel, brandName: String, categoryId: String) {
        // The out-of-stock event is posted only when the feature flag is on and no sku is
        // available.
        if (areAllSkusUnavailable()) notifyOutOfStock()
        // Defaults are chosen before any state is emitted, so observers of the retrieved state
        // already see a single-option size or inseam selected.
        selectDefaultSize()
        selectDefaultInseam()
        // OnCompleted is emitted first; a drop-ship product then gets OnDropShipItem and skips
        // model sizes and price copy, while any other product gets OnProductDetailRetrieved and
        // starts both loads.
        productDetailStateLiveData.value = ProductDetailState.OnCompleted
        if (productDetailModel.isDropShip) {
            productDetailStateLiveData.value = ProductDetailState.OnDropShipItem
        } else {
            productDetailStateLiveData.value = ProductDetailState.OnProductDetailRetrieved(productDetailModel)
            loadModelSizes(brandName, categoryId)
            updateAfterpayCopy()
        }
        // Reviews load in either branch whenever the reviews feature is enabled.
        if (ReviewsFeature(featureFlagHelper).isEnabled()) {
            loadReviews()
        }
    }

    /**
     * Re-initializes the SoldeLio manager with the application context for the given brand;
     * trackProductClick uses it to switch brands around a tracking call.
     */
    private fun initSoldeLio(context: Context, soldeLioManagerImpl: SoldeLioManager, brand: Brand) {
        val applicationContext = context.applicationContext as Application
        soldeLioManagerImpl.init(applicationContext, brand)
    }

    /**
     * Skus of one color, narrowed to the selected fit only when a fit option exists at that index;
     * null when no product is loaded.
     */
    private fun getSkusForColor(currentColorId: String): List<SkuModel>? {
        var skus = productDetail.value?.skus
        val fitId = getFitOptions().getOrNull(selectedFitIndex)?.id
        skus = skus?.filter { it.colorId == currentColorId }
        if (fitId != null) {
            skus = skus?.filter { it.fitId == fitId }
        }
        return skus
    }

    /**
     * Complete only when color, fit and size are set, inseam is set if the current fit has more
     * than one option group, and selectedSkus holds exactly one available sku. Example: two
     * available skus left after filtering gives false.
     */
    private fun isSelectionComplete(): Boolean {
        val selectedColor = getColorPersonalizationOptions().getOrNull(selectedColorIndexValue)?.id
        val selectedFit = getFitOptions().getOrNull(selectedFitIndex)?.id
        if (selectedColor == null) return false
        if (selectedFit == null) return false
        if (selectedSizeId == null) return false
        if (getPersonalizationOptions()?.size.orZero() > 1 && selectedInseamId == null) return false
        val skus = selectedSkus ?: return false
        return skus.filter { it.isAvailable == true }.size == 1
    }

    // True when the product has skus and none of them is available.
    private fun areAllSkusUnavailable(): Boolean =
        getSkus()?.none { it.isAvailable == true } ?: false

    private fun getSoldOutProducts(brandPrefix: String): SoldOutProducts? =
        productDetailFeatureFlagHelper.getSoldOutProducts(brandPrefix)

    private fun isOutOfStockNotificationEnabled(): Boolean =
        featureFlagHelper.isFeatureEnabled("enableOutOfStockNotification")

    /**
     * Runs only when the product has large images; with none, model-size options are never emitted
     * for this product.
     */
    private fun loadModelSizes(brandName: String, categoryId: String) {
        val product = productDetail.value
        if (product != null && getSizeImages().isNotEmpty()) {
            viewModelScope.launch {
                // initialize finishes before the three loads start, and those loads then run
                // concurrently on viewModelScope.
                modelSelector.initialize(modelSizePreferenceUseCase, modelSizeUseCase, amsKeyValueLocalContentUseCase)
                val preferenceDeferred = async { observeModelSizeSelection(brandName) }
                val mappingDeferred = async { getModelSizeMapping(brandName, categoryId) }
                val defaultsDeferred = async { modelSelector.loadFallbackValues() }
                // All three loads are awaited before options are built, so modelSizeResult,
                // selectedSize and fallback values are settled; the choice is then posted without
                // smooth scrolling.
                preferenceDeferred.await()
                mappingDeferred.await()
                defaultsDeferred.await()
                modelSizeOptionsLiveData.value = modelSelector.modelSizeResult?.let { result ->
                    modelSelectorUiMapper.toProductOptions(result, modelSelector.selectedSize)
                }
                updateSelectedModelSize(false)
            }
        }
    }

    /**
     * Placements for the chosen model size in the mapper's order with nulls removed; empty unless
     * the last model-size result is a Success.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getModelSizePlacements(): List<String> {
        val result = modelSelector.modelSizeResult
        return if (result is Success<*>) {
            val modelSizes = (result as Success<List<ModelSize>>).value
            modelSelectorUiMapper.orderedPlacements(modelSizes, modelSelector.selectedSize, modelSelector.fallbackValues).filterNotNull()
        } else {
            emptyList()
        }
    }

    private fun getColorImages(): List<ImageURLModel> = productDetailUiMapper.getLargeVideoImages(carouselImages)

    private fun isSoldOutFeatureEnabled(): Boolean = productDetailFeatureFlagHelper.isSoldOutExperienceEnabled()

    private fun notifyOutOfStock() {
        if (isOutOfStockNotificationEnabled()) {
            outOfStockLiveData.value = Unit
        }
    }

    /**
     * Three cases: a gift card uses the sku's size id as the price text, empty when the sku is
     * null; no sku uses the product-wide min and max prices; otherwise the sku's own prices. Any
     * missing price becomes 0.0 before the range mapper sees it.
     */
    private fun getPriceRangeForSku(sku: SkuModel?): PriceRange {
        return if (isGiftCardProduct()) {
            PriceRange(Price(sku?.sizeId ?: "", PriceStyle.NORMAL))
        } else if (sku == null) {
            val minCurrentPrice = productDetail.value?.currentMinPrice ?: 0.0
            val maxCurrentPrice = productDetail.value?.currentMaxPrice ?: 0.0
            val minRegularPrice = productDetail.value?.regularMinPrice ?: 0.0
            val maxRegularPrice = productDetail.value?.regularMaxPrice ?: 0.0
            priceRangeMapper.toPriceRange(minCurrentPrice, maxCurrentPrice, minRegularPrice, maxRegularPrice)
        } else {
            val minCurrentPrice = sku.currentMinPrice ?: 0.0
            val maxCurrentPrice = sku.currentMaxPrice ?: 0.0
            val minRegularPrice = sku.regularMinPrice ?: 0.0
            val maxRegularPrice = sku.regularMaxPrice ?: 0.0
            priceRangeMapper.toPriceRange(minCurrentPrice, maxCurrentPrice, minRegularPrice, maxRegularPrice)
        }
    }

    /**
     * Returns indices into colorOptions that have at least one available sku matching the selected
     * fit and size, each filter applied only when set. Example: fit F and size S chosen, available
     * skus red/F/S and blue/G/S, colors [blue, red] gives {1}.
     */
    private fun getAvailableColorSizeIndices(colorOptions: List<ProductOptionsModel>): Set<Int> {
        var skus = productDetail.value?.skus?.filter { it.isAvailable == true }
        getFitOptions().getOrNull(selectedFitIndex)?.id?.let { fitId -> skus = skus?.filter { it.fitId == fitId } }
        selectedSizeId?.let { sizeId -> skus = skus?.filter { it.sizeId == sizeId } }
        val availableIndices = LinkedHashSet<Int>()
        skus?.let { availableSkus ->
            colorOptions.forEachIndexed { index, color ->
                if (availableSkus.any { it.colorId == color.id }) {
                    availableIndices.add(index)
                }
            }
        }
        return availableIndices
    }

    /**
     * Does nothing without a product, without selectedSkus, or when the first selected sku has no
     * id. The season code is read with isProductAdded true, so it comes from the selected color
     * rather than a preselected product.
     */
    private fun trackAddToBag(braze: Braze?, isBeltatoSlider: Boolean, preselectedProductId: String?) {
        val skus = selectedSkus
        val isPickUp = isPickUpSelected()
        val product = productDetail.value ?: return
        val fitOptionsList = getFitOptions()
        val quantity = selectedQuantity
        if (skus != null) {
            val skuId = skus.firstOrNull()?.id
            if (skuId != null) {
                productDetailAnalytics.trackAddToBag(
                    isPickUp,
                    product,
                    skus,
                    fitOptionsList,
                    quantity,
                    skuId,
                    currentProductAnalytics,
                    braze,
                    isBeltatoSlider,
                    getMarketingTag(),
                    getSeasonCode(preselectedProductId, true)
                )
            }
        }
    }

    /**
     * Sold-out products hide the copy. Otherwise the current price text is parsed; an empty or
     * unparsable price leaves the previous copy state in place.
     */
    private fun updateAfterpayCopy() {
        if (isSoldOutProduct()) {
            afterpayCopyStateLiveData.value = AfterpayCopyState.HideAfterpayCopy
            return
        }
        val price = getCurrentPriceRange().current.value
        if (price.isNotEmpty()) {
            price.parseCurrency()?.let { parsedPrice ->
                afterpayCopyStateLiveData.value = afterpayCopyPDPUseCase.getCopyState(
                    parsedPrice.toDouble(),
                    productDetail.value?.isGiftCard ?: false
                )
            }
        }
    }

    /**
     * In the preference callback, a selectedSize of "0" is replaced by the size the mapper finds
     * for allSizePlacement, so setAllSizePlacement has to be called before model sizes load.
     */
    private suspend fun observeModelSizeSelection(brandName: String) {
        getModelSizePreference(brandName) {
            if (modelSelector.selectedSize == "0") {
                modelSelector.selectedSize = modelSelectorUiMapper.findSizeForPlacement(modelSelector.modelSizeResult, allSizePlacement)
            }
        }
    }

    /**
     * Copies price range, current price and discount by position up to the shorter list, changing
     * the available options in place. Example: three available colors and two priced ones update
     * only the first two.
     */
    private fun applyPriceRanges(
        availableColorOptions: List<ProductOptionsUIModel>,
        priceColorOptions: List<ProductOptionsUIModel>
    ): List<ProductOptionsUIModel> {
        for (i in 0 until minOf(availableColorOptions.size, priceColorOptions.size)) {
            availableColorOptions[i].priceRange = priceColorOptions[i].priceRange
            availableColorOptions[i].currentPrice = priceColorOptions[i].currentPrice
            availableColorOptions[i].discount = priceColorOptions[i].discount
        }
        return availableColorOptions
    }

    /**
     * Same caching rule as getFitOptions, applied to the color list.
     */
    private fun getColorPersonalizationOptions(): List<ProductOptionsModel> {
        if (colorOptions.isNullOrEmpty()) {
            colorOptions = productDetailUiMapper.getColorOptions(productDetail.value?.personalizationOptions)
        }
        return colorOptions.orEmpty()
    }

    /**
     * Keeps colors with at least one available sku; the list of available color ids is rebuilt for
     * each color checked.
     */
    private fun filterAvailableColors(options: List<ProductOptionsUIModel>): List<ProductOptionsUIModel> =
        options.filter { color ->
            val availableColorIds = getSkus()
                ?.filter { it.isAvailable == true }
                ?.map { it.colorId } ?: emptyList()
            availableColorIds.contains(color.id)
        }

    /**
     * For every sku, its price range is written onto each displayed color with the same color id,
     * so when a color has several skus the last one wins. currentPrice drops the first character
     * and the commas: "$1,299.00" becomes 1299.0.
     */
    private fun applyColorPriceRanges(displayedColors: List<ProductOptionsUIModel>): List<ProductOptionsUIModel> {
        getSkus()?.forEach { sku ->
            val priceRange = getPriceRangeForSku(sku)
            displayedColors.forEach { color ->
                if (sku.colorId == color.id) {
                    color.currentPrice = priceRange.current.value.substring(1).removeCommas().toDouble()
                    color.priceRange = priceRange
                    color.discount = sku.discountPercentage
                }
            }
        }
        hasPriceColorOptions = displayedColors.isNotEmpty()
        return displayedColors
    }

    /**
     * Only the first update after addToBag counts as a success; every later update is a plain cart
     * retrieval.
     */
    private fun onCartUpdated(model: MyBagUIContentsModel) {
        if (isAddToCartPending) {
            cartStateLiveData.value = CartAPIState.OnAddToCartSucceeded(model)
            isAddToCartPending = false
        } else {
            cartStateLiveData.value = CartAPIState.OnCartRetrieved(model)
        }
    }

    /**
     * Chooses an inseam only when exactly one option exists; otherwise the current value stays.
     */
    private fun selectDefaultInseam() {
        val options = getInseamOptions()
        if (options.size == 1) selectedInseamId = options.first().id
    }

    private fun selectDefaultSize() {
        val options = getSizeOptions()
        if (options.size == 1) selectedSizeId = options.first().id
    }

    /**
     * Inseam options are the second part of the mapper's pair for the current color, fit and size;
     * empty without a product.
     */
    private fun getInseamOptions(): List<ProductOptionsModel> {
        val product = productDetail.value ?: return emptyList()
        return productDetailUiMapper.getSizeSelection(product, selectedColorIndexValue, selectedFitIndex, selectedSizeId).second
    }

    private fun getCarouselImageList(): MutableList<ImageURLModel> = carouselImages

    private fun setLinkCode(linkCode: Int) {
        linkCodeEvent.value = linkCode
    }

    /**
     * Pairs the mapper's selected entry from the current model-size options with the scroll flag;
     * the entry is whatever the mapper finds selected, possibly null.
     */
    private fun updateSelectedModelSize(withSmoothScroll: Boolean) {
        selectedModelSizeLiveData.value =
            Pair(modelSelectorUiMapper.findSelected(modelSizeOptionsLiveData.value), withSmoothScroll)
    }

    /**
     * The size error uses the first personalization group's label and the inseam error the second,
     * empty when absent. With pickup chosen, a store error is added only when no availability
     * record matches selectedSku, the value last stored by getSelectedSku.
     */
    private fun buildErrors(): List<ProductDetailError> {
        val errorsList = ArrayList<ProductDetailError>()
        if (isSizeMissing()) {
            errorsList.add(ProductDetailError.LabeledError(getPersonalizationOptions()?.getOrNull(0)?.label ?: ""))
        }
        if (isInseamMissing()) {
            errorsList.add(ProductDetailError.LabeledError(getPersonalizationOptions()?.getOrNull(1)?.label ?: ""))
        }
        if (isPickUpSelected()) {
            val isAvailableInStore = storeAvailability?.skuIdAvailability?.any {
                it.skuId == selectedSku?.id && it.isAvailable
            } ?: false
            if (isAvailableInStore) return errorsList
            errorsList.add(ProductDetailError.UnlabeledError("store"))
        }
        return errorsList
    }

    /**
     * Collects review snippets for the style or product id and keeps the first result's rollup in
     * reviewRollUp.
     */
    private fun loadReviews() {
        viewModelScope.launch {
            productReviewSnippetUseCase.getReviewSnippet(getProductId()).collect(ReviewRollUpCollector())
        }
    }

    /**
     * Size options are the second part of the mapper's pair for the current color, fit and inseam;
     * empty without a product.
     */
    private fun getSizeOptions(): List<ProductOptionsModel> {
        val product = productDetail.value ?: return emptyList()
        return productDetailUiMapper.getInseamSelection(product, selectedColorIndexValue, selectedFitIndex, selectedInseamId).second
    }

    /**
     * An empty screen name becomes the gift-card landing label for gift cards and null otherwise.
     */
    private fun getScreenApp(screenApp: String?): String? {
        if (screenApp.isNullOrEmpty()) {
            return if (isGiftCardProduct()) "Gift card Landing" else null
        }
        return screenApp
    }

    fun trackProductClick(
        productId: String,
        productName: String,
        sku: String?,
        context: Context,
        currentProductBrandSelected: Brand,
        currentBrandSelected: Brand
    ) {
        // When product and app brands differ, SoldeLio is re-initialized for the product's brand
        // before the click event and back to the app's brand afterwards, so the event is sent
        // while the product's brand is active.
        val isSameBrand = currentProductBrandSelected == currentBrandSelected
        SoldeLioSession.ensureStarted()
        if (isSameBrand) {
            SearchAnalytics.trackSearchResultClick(productName, getProductId(), productId, "Products")
        } else {
            initSoldeLio(context, soldeLioManager, currentProductBrandSelected)
            SearchAnalytics.trackSearchResultClick(productName, getProductId(), productId, "Products")
            initSoldeLio(context, soldeLioManager, currentBrandSelected)
        }
    }

    /**
     * Builds info tabs from the selected color's copy headers. Falls back to the product's own
     * tabs when that color has no headers, or when its only header is the shipping-and-returns
     * one.
     */
    fun getInfoTabs(): List<InfoTabsModel>? {
        val colorOption = getColorPersonalizationOptions().firstOrNull { it.id == selectedColorId }
        if (colorOption?.copyHeaders.isNullOrEmpty()) {
            return productDetail.value?.infoTabs
        }
        if (colorOption?.copyHeaders?.size == 1) {
            colorOption.copyHeaders?.forEach { header ->
                if (header.label == "Shipping & Returns") {
                    return productDetail.value?.infoTabs
                }
            }
        }
        return colorOption?.copyHeaders?.map { header ->
            InfoTabsModel(
                header.label,
                header.sections?.map { section -> SectionsModel(section.label, section.description, section.bullets) }
            )
        }
    }

    /**
     * Builds the share link from the default brand URL and the first selected sku id; empty while
     * selectedSkus is still null.
     */
    fun getShareUrl(): String {
        if (selectedSkus != null) {
            val brandUrl = BrandConfig.getDefault().getBrand().brandUrl
            val skuId = selectedSkus?.firstOrNull()?.id
            return brandUrl + "/browse/product.do?pid=" + skuId
        }
        return ""
    }

    /**
     * Emits the button state with current errors. Order: sold out disables; with the dark theme,
     * an empty ship selection or pickup whose second pickup row is unavailable disables; shipping
     * enables when any selected sku is available; pickup enables only when the store lists
     * selectedSku as available.
     */
    fun updateAddToBagButton(pickUpOptionsDelegate: PickUpOptionsDelegate? = null, isDralatixOnPDPEnabled: Boolean) {
        if (isSoldOutProduct()) {
            productDetailStateLiveData.value = ProductDetailState.OnAddToBagButtonState(false, buildErrors())
            return
        }
        val availableSkus = selectedSkus?.filter { it.isAvailable == true } ?: emptyList()
        if (isPdpDarkThemeEnabled) {
            if (isCartEmpty()) {
                productDetailStateLiveData.value = ProductDetailState.OnAddToBagButtonState(false, buildErrors())
                return
            }
            if (pickUpOptionsDelegate != null && isPickUpSelected() &&
                !getPickUpOptions(pickUpOptionsDelegate, isDralatixOnPDPEnabled)[1].isAvailable
            ) {
                productDetailStateLiveData.value = ProductDetailState.OnAddToBagButtonState(false, buildErrors())
                return
            }
        }
        if (!isPickUpSelected()) {
            productDetailStateLiveData.value =
                ProductDetailState.OnAddToBagButtonState(availableSkus.isNotEmpty(), buildErrors())
            return
        }
        val isAvailableInStore = storeAvailability?.skuIdAvailability?.any {
            it.skuId == selectedSku?.id && it.isAvailable
        } ?: false
        productDetailStateLiveData.value = ProductDetailState.OnAddToBagButtonState(isAvailableInStore, buildErrors())
    }

    /**
     * Label of the selected size within the first personalization group; null when no option id
     * matches.
     */
    fun getSelectedSizeLabel(): String? =
        getPersonalizationOptions()?.getOrNull(0)?.options?.firstOrNull { it.id == selectedSizeId }?.label

    /**
     * Narrows the product's skus by color id, then by fit, size and inseam only where each is set,
     * stores the result in selectedSkus and returns it. Example: with only a color chosen it
     * returns every sku of that color in the selected fit.
     */
    fun updateSelectedSkus(): List<SkuModel>? {
        var skus = productDetail.value?.skus
        val colorId = selectedColorId
        val fitId = getFitOptions().getOrNull(selectedFitIndex)?.id
        skus = skus?.filter { it.colorId == colorId }
        if (fitId != null) {
            skus = skus?.filter { it.fitId == fitId }
        }
        val sizeId = selectedSizeId
        if (sizeId != null) {
            skus = skus?.filter { it.sizeId == sizeId }
        }
        val inseamId = selectedInseamId
        if (inseamId != null) {
            skus = skus?.filter { it.inseamId == inseamId }
        }
        selectedSkus = skus
        return skus
    }

    fun openCustomerServiceScreen() {
        customerServiceContactEvent.value = CustomerServiceContact.CustomerServiceScreen
    }

    /**
     * Maps the tab position to a fixed title, unknown positions to the details tab. Each section
     * writes its title and copy, each followed by a blank line, then its bullets separated by
     * blank lines, with a newline after every section except the last; hyperlink text is added
     * only when its flag is on.
     */
    fun getInfoTabContent(position: Int, hyperLinkContent: String = ""): String {
        val infoTabs = getInfoTabs() ?: return ""
        val tabTitle = when (position) {
            InfoTabsAdapter.Tab.DESCRIPTION.position -> "Product Details"
            InfoTabsAdapter.Tab.FIT_AND_SIZE.position -> "Fit & Sizing"
            InfoTabsAdapter.Tab.FABRIC_AND_CARE.position -> "Fabric & Care"
            InfoTabsAdapter.Tab.REVIEWS.position -> "Reviews"
            else -> "Product Details"
        }
        val infoTab = infoTabs.firstOrNull { it.title == tabTitle }
        val builder = StringBuilder()
        val lastIndex = infoTab?.sections?.lastIndex
        infoTab?.sections?.forEachIndexed { index, section ->
            section.title?.letIfNotEmpty { builder.append(it + "\n\n") }
            section.copy?.letIfNotEmpty { builder.append(it + "\n\n") }
            if (section.bulletsList.isNotEmpty()) {
                builder.append(section.bulletsList.joinToString("\n\n") { bullet -> bullet })
            }
            if (lastIndex == null || index != lastIndex) {
                builder.append("\n")
            }
        }
        if (featureFlagHelper.isFeatureEnabled("enableHyperlinkContent")) {
            builder.append(hyperLinkContent)
        }
        return builder.toString()
    }

    fun getGatedProducts(): GatedProducts? =
        productDetailFeatureFlagHelper.getGatedProducts(BrandConfig.getDefault().getBrandCode())

    fun getPdpExperience(): String? = if (isSoldOutProduct()) "Sold Out PDP Experience" else null

    fun callCustomerService() {
        customerServiceContactEvent.value = CustomerServiceContact.Phone(customerServiceNumber)
    }

    /**
     * Loading states are emitted synchronously, then the product flow is collected on
     * viewModelScope; the sold-out feature flag sets the wantsSoldOut parameter and the collector
     * receives an empty product type.
     */
    fun loadProduct(productId: String, brandCode: String, brandName: String, xapiDate: String, categoryId: String) {
        productDetailStateLiveData.value = ProductDetailState.OnLoading
        actionStateLiveData.value = ActionState.Loading
        viewModelScope.launch {
            val parameters = mapOf("wantsSoldOut" to isSoldOutFeatureEnabled().toString())
            productDetailUseCase.getProductDetail(productId, brandCode, xapiDate, parameters)
                .collect(ProductDetailCollector(productId, selectedColorId, categoryId, "", brandName))
        }
    }

    /**
     * Returns the first selected sku only when validateSelection passes; a failed validation also
     * emits error states and clears selectedSku.
     */
    fun getSelectedSku(): SkuModel? {
        val sku = if (validateSelection()) selectedSkus?.firstOrNull() else null
        selectedSku = sku
        return sku
    }

    fun trackPercentageOffExperiment() {
        val variation = featureFlagHelper.getExperimentVariation("percentage_off_price_experiment")
        if (variation != null) {
            val variations = featureFlagHelper.getExperimentsMap()
            val experimentId = variations.getValue("percentage_off_price_experiment")
            val variationId = variations.getValue(variation)
            productDetailAnalytics.trackExperiment(
                "percentage_off_price_experiment($experimentId):$variation($variationId)"
            )
        }
    }

    /**
     * One brand code always uses the fixed "av3" position; every other brand uses the configured
     * position, or empty.
     */
    fun getVideoPosition(): String =
        if (BrandConfig.getDefault().getBrand().brandCode == Brand.OldNavy.brandCode) {
            "av3"
        } else {
            productDetailFeatureFlagHelper.getPdpVideoPosition().orEmpty()
        }

    /**
     * Same pattern as trackPercentageOffExperiment, but the ids come from
     * featureFlagHelper.attributes.
     */
    fun trackObrezaExperiment() {
        val variation = featureFlagHelper.getExperimentVariation("pdp_obreza_view_experiment")
        if (variation != null) {
            val variations = featureFlagHelper.attributes
            val experimentId = variations.getValue("pdp_obreza_view_experiment")
            val variationId = variations.getValue(variation)
            productDetailAnalytics.trackExperiment(
                "pdp_obreza_view_experiment($experimentId):$variation($variationId)"
            )
        }
    }

    fun getSelectedInseamLabel(): String? =
        getPersonalizationOptions()?.getOrNull(1)?.options?.firstOrNull { it.id == selectedInseamId }?.label

    fun setTitle(title: String) {
        titleFlow.value = title
    }

    /**
     * Prefers the first non-blank tag of the first selected sku, else the product's first tag. It
     * calls updateSelectedSkus, so it also refreshes selectedSkus.
     */
    fun getMarketingTag(): String? {
        val tag = updateSelectedSkus()?.firstOrNull()?.tags?.firstOrNull()
        if (tag != null && !tag.isBlank()) {
            return tag
        }
        return productDetail.value?.tags?.firstOrNull()
    }

    fun getImages(): List<ImageURLModel> = productDetailUiMapper.getLargeImages(carouselImages)

    fun setFavourite(isFavourite: Boolean) {
        isFavouriteFlow.value = isFavourite
    }

    /**
     * Raw merge type text of the current product; empty when there is none.
     */
    fun getMergeType(): String = productDetailLiveData.value?.mergeType ?: ""

    /** The product an info tab was handed (its argument) becomes the page's product while the page has none yet. */
    fun updateProductDetail(product: ProductDetailModel?) {
        if (product != null && productDetailLiveData.value == null) productDetailLiveData.value = product
    }

    fun setFlags(flags: String) {
        flagsFlow.value = flags
    }

    /**
     * If the selected fit has no options while another fit does, selectedFitIndex moves to the
     * first fit with options before mapping. Example: fits [A with none, B with sizes] at index 0
     * moves to index 1.
     */
    fun getFitOptionsUi(): List<ProductOptionsUIModel> {
        val options = getFitOptions()
        if (options.isNotEmpty() && selectedFitIndex in options.indices &&
            options[selectedFitIndex].options.isNullOrEmpty()
        ) {
            if (options.any { !it.options.isNullOrEmpty() }) {
                selectedFitIndex = options.withIndex().first { !it.value.options.isNullOrEmpty() }.index
            }
        }
        return optionsMapper.toProductOptionsUIModel(options, selectedFitIndex)
    }

    fun setPriceRange(priceRange: PriceRange) {
        priceRangeFlow.value = priceRange
    }

    /**
     * Same narrowing as updateSelectedSkus without the size filter, and the result is not stored.
     */
    fun getSkusForSelectedColorAndInseam(): List<SkuModel>? {
        var skus = productDetail.value?.skus
        val colorId = selectedColorId
        val fitId = getFitOptions().getOrNull(selectedFitIndex)?.id
        skus = skus?.filter { it.colorId == colorId }
        if (fitId != null) {
            skus = skus?.filter { it.fitId == fitId }
        }
        val inseamId = selectedInseamId
        if (inseamId != null) {
            skus = skus?.filter { it.inseamId == inseamId }
        }
        return skus
    }

    fun setReviewRollUp(rollUp: ReviewRollUp) {
        reviewRollUpFlow.value = rollUp
    }

    /**
     * Emits an error state for a missing size (group 0) and then for a missing inseam (group 1).
     * Returns true when the selection is complete, and also when it is incomplete for another
     * reason, such as more than one available sku.
     */
    fun validateSelection(): Boolean {
        var isValid = true
        if (!isSelectionComplete()) {
            if (isSizeMissing()) {
                productDetailStateLiveData.value = ProductDetailState.OnPersonalizationOptionError(
                    0,
                    getPersonalizationOptions()?.getOrNull(0)?.label
                )
                isValid = false
            } else {
                isValid = true
            }
            if (isInseamMissing()) {
                productDetailStateLiveData.value = ProductDetailState.OnPersonalizationOptionError(
                    1,
                    getPersonalizationOptions()?.getOrNull(1)?.label
                )
                isValid = false
            }
        }
        return isValid
    }

    fun setBadges(badges: Map<String, String>) {
        this.badges = badges
    }

    fun getSkus(): List<SkuModel>? = productDetail.value?.skus

    fun isPickUpSelected(): Boolean = pickUpSelected

    fun getBackorderStatus(): String? = selectedSkus?.firstOrNull()?.backorderStatus

    /**
     * Formats and re-parses the current time in UTC to millisecond precision, then reads the
     * exclusion window from the first sku. True only when both dates parse and now lies strictly
     * between them; missing dates or no skus give false.
     */
    fun isDralatixExcluded(): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", LocaleProvider.getLocale())
        format.timeZone = TimeZone.getTimeZone("UTC")
        val currentDate = format.parse(format.format(Date()))
        val startDate = productDetailLiveData.value?.skus?.firstOrNull()?.dralatixExclusionStartDate ?: ""
        val endDate = productDetailLiveData.value?.skus?.firstOrNull()?.dralatixExclusionEndDate ?: ""
        if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
            val exclusionStart = format.parseDate(startDate)
            val exclusionEnd = format.parseDate(endDate)
            if (currentDate != null && exclusionStart != null && exclusionEnd != null &&
                currentDate.after(exclusionStart) && currentDate.before(exclusionEnd)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * A null product emits OnCompleted then OnProductOutOfStock and leaves the current product
     * unchanged.
     */
    fun setProduct(product: ProductDetailModel?) {
        val liveData = productDetailLiveData
        if (product == null) {
            productDetailStateLiveData.value = ProductDetailState.OnCompleted
            productDetailStateLiveData.value = ProductDetailState.OnProductOutOfStock
            return
        }
        liveData.value = product
    }

    /**
     * True when the product is flagged as a gift card or its name matches a gift-card whitelist
     * value; false without a product.
     */
    fun isGiftCardProduct(): Boolean {
        val product = productDetail.value
        if (product == null || !product.isGiftCard) {
            val name = productDetail.value?.name ?: return false
            if (!GiftCardWhiteList.values().map { it.value }.contains(name)) {
                return false
            }
        }
        return true
    }

    /**
     * The style id is the part before the first hyphen: "123456-002" becomes "123456". The
     * selected store is read on the IO dispatcher and nothing more happens without one; results go
     * to StoreAvailabilityCollector.
     */
    fun loadStoreAvailability(productId: String, brand: String) {
        val styleId = productId.split("-").first()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                store = storeUseCase.getSelectedStore(brand)
            }
            val selectedStore = store
            if (selectedStore != null) {
                storeAvailabilityUseCase.getStoreAvailabilityByProduct(styleId, selectedStore.id.toString())
                    .collect(StoreAvailabilityCollector())
            }
        }
    }

    fun isPdpExperienceEnabled(): Boolean = productDetailFeatureFlagHelper.isPdpFeatureEnabled()

    fun setFlagEnabled(flag: Boolean) {
        flagEnabled = flag
    }

    /**
     * Uses the style or product id, or fallbackValue when no product is loaded, and compares only
     * its first six characters with the gated list. Example: "1234567890" is looked up as
     * "123456".
     */
    fun isGatedProduct(fallbackValue: String?): Boolean {
        var id = getStyleIdOrId()
        if (id.isEmpty()) {
            id = fallbackValue ?: ""
        }
        var isGated = false
        if (id.isNotEmpty()) {
            val gatedProducts = getGatedProducts()
            if (gatedProducts != null) {
                isGated = gatedProducts.all.contains(id.take(6))
            }
        }
        return isGated
    }

    /**
     * Same lookup as isGatedProduct against the card-member list; false when the gated
     * configuration or its list is absent.
     */
    fun isCardMemberProduct(fallbackValue: String? = null): Boolean {
        var id = getStyleIdOrId()
        if (id.isEmpty()) {
            id = fallbackValue ?: ""
        }
        var isCardMember = false
        if (id.isNotEmpty()) {
            val cardMembers = getGatedProducts()?.cardMembers
            if (cardMembers != null) {
                isCardMember = cardMembers.contains(id.take(6))
            }
        }
        return isCardMember
    }

    /**
     * Indexes getImages with getSelectedImagePosition, which also posts selectedImageIndex; that
     * position has to fall within the large-image list.
     */
    fun getSelectedImageUrl(): String = getImages()[getSelectedImagePosition()].url ?: ""

    fun shouldShowSoldOutExperience(): Boolean = isSoldOutProduct()

    /**
     * Tries the mapper's index for the selected color, the model-size placements and the video
     * position; on -1 falls back to the color's stored placement index, or 0. Either result is
     * posted to selectedImageIndex.
     */
    fun getSelectedImagePosition(): Int {
        val colorId = getColorOptions().getOrNull(selectedColorIndexValue)?.id ?: ""
        val index = findImageIndex(getModelSizePlacements(), getSizeImages(), colorId, getVideoPosition())
        if (index != -1) {
            selectedImageIndexLiveData.value = index
            return index
        }
        val position = placementIndices[colorId] ?: 0
        selectedImageIndexLiveData.value = position
        return position
    }

    /**
     * Builds the pickup rows from the store, its availability and the validated sku; the
     * getSelectedSku call here can emit selection error states.
     */
    fun getPickUpOptions(pickUpOptionsDelegate: PickUpOptionsDelegate, isDralatixOnPDPEnabled: Boolean) =
        pickUpOptionsDelegate.mapToUI(
            store,
            storeAvailability,
            getSelectedSku(),
            isPickUpSelected(),
            isGiftCardProduct(),
            isDralatixOnPDPEnabled
        )

    fun isFlagEnabled(): Boolean = flagEnabled

    /**
     * Hidden for gift cards, sold-out products, or when the product has no size chart id.
     */
    fun shouldHideSizeChart(): Boolean {
        if (isGiftCardProduct()) return true
        if (isSoldOutProduct()) return true
        return productDetailLiveData.value?.sizeChartId.isNullOrEmpty()
    }

    /**
     * Resolution order: an image group whose file name appears in url and yields a carousel index;
     * then selectedPlacement within the color images; then the mapper's image index; then the
     * color's stored placement index; finally 0.
     */
    fun getImagePositionForUrl(placementSizePreference: String?, url: String = ""): Int {
        val colorId = getColorOptions().getOrNull(selectedColorIndexValue)?.id ?: ""
        val placements = getModelSizePlacements()
        val colorImages = getColorImages()
        // Groups carousel images by image id with each group's file names; the first id whose file
        // names occur in url is the one tried.
        val imagesById = carouselImages.groupBy { it.imageId }
        val fileNamesById = imagesById.mapValues { (_, images) ->
            images.mapNotNull { image -> image.url?.fileNameFromPath() }
        }
        val matchingIds = fileNamesById.filter { (_, fileNames) ->
            fileNames.map { url.contains(it) }.contains(true)
        }
        val matchingIdList = matchingIds.keys.filterNotNull()
        val imageId = matchingIdList.firstOrNull() ?: ""
        if (matchingIdList.isNotEmpty()) {
            val matches = (imagesById[imageId] ?: emptyList())
                .mapNotNull { image -> image.url?.fileNameFromPath() }
                .map { url.contains(it) }
            if (matches.contains(true)) {
                val carouselItems = imagesById.values.toList().map { it.toSet() }
                val carouselIndex = findCarouselIndexWithVideo(placements, carouselItems, colorId, getVideoPosition(), url)
                if (carouselIndex != -1) return carouselIndex
            }
        }
        val placementIndex = indexOfPlacement(colorImages, selectedPlacement)
        if (placementIndex != -1) return placementIndex
        val imageIndex = findImageIndex(placements, colorImages, colorId, getVideoPosition(), placementSizePreference)
        if (imageIndex != -1) return imageIndex
        return placementIndices[colorId] ?: 0
    }

    fun isSizeSelected(): Boolean = !selectedSizeId.isNullOrEmpty()

    /**
     * Inseam is required only when the current fit has more than one personalization group.
     */
    fun isInseamMissing(): Boolean =
        getPersonalizationOptions()?.size.orZero() > 1 && selectedInseamId == null

    fun getDiscountPercentage(): Int = selectedSkus?.firstOrNull()?.discountPercentage.orZero()

    /**
     * True when shipping is chosen and no selected sku is available; pickup never counts as empty
     * here.
     */
    fun isCartEmpty(): Boolean {
        val availableSkus = selectedSkus?.filter { it.isAvailable == true } ?: emptyList()
        return !isPickUpSelected() && availableSkus.isEmpty()
    }

    fun isSizeMissing(): Boolean = selectedSizeId == null

    /**
     * Refreshes selectedSkus and prices their first sku; with no match the product-wide range is
     * used.
     */
    fun getCurrentPriceRange(): PriceRange = getPriceRangeForSku(updateSelectedSkus()?.firstOrNull())

    fun getSizeImages(): List<ImageURLModel> = productDetailUiMapper.getLargeImages(carouselImages)

    /**
     * Same test as isSoldOutProduct, but against the expired list filled by loadSoldOutProducts.
     */
    fun isExpiredSoldOutStyle(): Boolean {
        if (!isSoldOutFeatureEnabled()) return false
        val styleId = productDetailLiveData.value?.styleId ?: return false
        if (expiredSoldOutStyleIds.none { it.startsWith(styleId) }) return false
        return areAllSkusUnavailable()
    }

    /** The pickup row's store name: the page is to open the store picker for the chosen SKU (skuAndStoreId). */
    fun storeLocatorLinkSelected() = emitSkuAndStoreId()

    fun emitSkuAndStoreId() {
        val skuId = selectedSkus?.firstOrNull()?.id ?: ""
        skuAndStoreIdEvent.value = SkuAndStoreId(skuId, store?.id)
    }

    /**
     * Requires the sold-out feature, a style id that prefixes some configured product id, and no
     * available sku. Example: style "123456" matches a configured "123456002".
     */
    fun isSoldOutProduct(): Boolean {
        if (!isSoldOutFeatureEnabled()) return false
        val styleId = productDetailLiveData.value?.styleId ?: return false
        if (soldOutStyleIds.none { it.startsWith(styleId) }) return false
        return areAllSkusUnavailable()
    }

    /**
     * Tracking runs first; the pending flag is set before OnAddToCartStarted, so the cart update
     * that follows is reported as a success.
     */
    fun addToBag(braze: Braze?, isBeltatoSlider: Boolean, preselectedProductId: String?) {
        trackAddToBag(braze, isBeltatoSlider, preselectedProductId)
        isAddToCartPending = true
        cartStateLiveData.value = CartAPIState.OnAddToCartStarted
    }

    fun trackProductView(
        category: String?,
        productSource: String?,
        recommendationSchemeId: String?,
        recommendationPositionInCarousel: String?,
        categoryName: String?,
        subcategoryName: String?,
        subcategoryId: String?,
        searchText: String?,
        parentCategoryName: String?,
        isFromSearch: Boolean,
        internalSearch: String?,
        braze: Braze?,
        screenApp: String?,
        productStyle: String?,
        isBeltatoSlider: Boolean,
        preselectedProductId: String?,
        productCCIDApp: String?,
        navType: String?
    ) {
        // The analytics model is rebuilt on every call, even for untracked sources, because
        // trackAddToBag reads it later.
        currentProductAnalytics = ProductDetailAnalyticsModel(
            getStyleIdOrId(),
            category,
            productDetail.value?.name ?: "",
            productSource,
            recommendationSchemeId,
            recommendationPositionInCarousel,
            categoryName,
            subcategoryName,
            subcategoryId,
            searchText,
            parentCategoryName,
            getAnalyticsMergeType()
        )
        // Untracked sources send no viewed event; the flag text here is whatever setFlag last
        // stored.
        if (productSource != ProductSource.Untracked.value) {
            val flag = flagLiveData.value
            productDetailAnalytics.trackProductViewed(
                currentProductAnalytics,
                isFromSearch,
                internalSearch,
                braze,
                getScreenApp(screenApp),
                productStyle,
                isBeltatoSlider,
                flag,
                getSeasonCode(preselectedProductId),
                productCCIDApp,
                getPdpExperience(),
                navType
            )
        }
    }

    /**
     * Colors with no available sku are dropped, and availability marks are skipped for sold-out
     * products. A given plp swatch id overrides selectedColorId for marking. Prices are computed
     * once while the color price option is on and reused on later calls.
     */
    fun getColorOptions(plpSelectedSwatch: String? = null): List<ProductOptionsUIModel> {
        val options = getColorPersonalizationOptions()
        val availableIndices = if (!isSoldOutProduct()) getAvailableColorSizeIndices(options) else emptySet()
        val selectedId = if (plpSelectedSwatch.isNullOrEmpty()) selectedColorId else plpSelectedSwatch
        var colorUiOptions = filterAvailableColors(
            optionsMapper.toProductOptionsUIModel(options, selectedColorIndexValue, availableIndices, selectedId)
        )
        if (!hasPriceColorOptions && isColorPriceEnabled) {
            priceColorOptions = applyColorPriceRanges(colorUiOptions)
        }
        if (hasPriceColorOptions) {
            colorUiOptions = applyPriceRanges(colorUiOptions, priceColorOptions)
        }
        return colorUiOptions
    }

    /**
     * The index is taken within colors that have an available sku, matching filterAvailableColors;
     * a color outside that list, or an empty cache, gives index 0.
     */
    fun selectColor(colorId: String) {
        val displayedColors = colorOptions?.filter { color ->
            val availableColorIds = getSkus()?.filter { it.isAvailable == true }?.map { it.colorId } ?: emptyList()
            availableColorIds.contains(color.id)
        }
        val index = displayedColors?.indexOfFirst { it.id == colorId }
        selectedColorIndexValue = (if (index == -1) 0 else index).orZero()
        selectedColorId = colorId
        productDetailStateLiveData.value = ProductDetailState.OnSelectionChanged(
            setOf(
                PersonalizationOption.MarketingTags, PersonalizationOption.Color, PersonalizationOption.Size,
                PersonalizationOption.Inseam, PersonalizationOption.PickupOption, PersonalizationOption.Image
            ),
            colorId
        )
        colorSelectedLiveData.value = Unit
        updateAfterpayCopy()
    }

    /**
     * Changing fit clears the inseam. A fit option with a link emits its numeric link code instead
     * of a selection change; getFitOptionsUi may move selectedFitIndex before the lookup.
     */
    fun selectFit(position: Int) {
        selectedFitIndex = position
        selectedInseamId = null
        if (getFitOptionsUi()[position].link != null) {
            val link = getFitOptionsUi()[position].link
            if (link != null) {
                setLinkCode(link.toInt())
            }
        } else {
            productDetailStateLiveData.value = ProductDetailState.OnSelectionChanged(
                setOf(
                    PersonalizationOption.MarketingTags, PersonalizationOption.Color, PersonalizationOption.Fit,
                    PersonalizationOption.Size, PersonalizationOption.Inseam, PersonalizationOption.PickupOption
                )
            )
        }
    }

    fun setSelectedImageIndex(position: Int) {
        selectedImageIndexLiveData.value = position
    }

    fun selectInseam(optionId: String?) {
        selectedInseamId = optionId
        productDetailStateLiveData.value = ProductDetailState.OnSelectionChanged(
            setOf(
                PersonalizationOption.MarketingTags, PersonalizationOption.Color, PersonalizationOption.Size,
                PersonalizationOption.Inseam, PersonalizationOption.PickupOption
            )
        )
    }

    fun setImageOffset(offset: Int) {
        imageOffsetLiveData.value = offset
    }

    /**
     * Tracks a swatch click, then stores the size on modelSelector and marks it in the options
     * before posting the selection with smooth scrolling.
     */
    fun selectModelSize(sizeId: String) {
        productDetailAnalytics.trackColorSwatchClick()
        viewModelScope.launch {
            val options = modelSizeOptionsLiveData.value
            modelSelector.selectedSize = sizeId
            modelSizeOptionsLiveData.value = modelSelectorUiMapper.markSelected(options, sizeId)
            updateSelectedModelSize(true)
        }
    }

    fun setDisplayFlag(value: Boolean) {
        displayFlagLiveData.value = value
    }

    /**
     * Each cart update from the source goes through onCartUpdated; pair with removeCartUpdates,
     * since MediatorLiveData rejects one source added again with a different observer.
     */
    fun observeCartUpdates(onCartUpdate: LiveData<MyBagUIContentsModel>) {
        cartStateLiveData.addSource(onCartUpdate) { model -> onCartUpdated(model) }
    }

    /**
     * Position 1 is pickup; any other position means shipping.
     */
    fun selectPickUpOption(position: Int) {
        pickUpSelected = position == 1
        productDetailStateLiveData.value = ProductDetailState.OnSelectionChanged(setOf(PersonalizationOption.PickupOption))
    }

    fun setColorMfo(colorMFO: String) {
        colorMfoLiveData.value = colorMFO
    }

    /**
     * Same flow as loadProduct but through getProductDetailCapi and ProductLoadCollector, which
     * maps the response to a product model.
     */
    fun loadProductByType(productType: String, productIdByType: String, brandName: String, categoryId: String) {
        productDetailStateLiveData.value = ProductDetailState.OnLoading
        actionStateLiveData.value = ActionState.Loading
        viewModelScope.launch {
            val parameters = mapOf("wantsSoldOut" to isSoldOutFeatureEnabled().toString())
            productDetailUseCase
                .getProductDetailCapi(productType, productIdByType, brandName, parameters)
                .collect(ProductLoadCollector(productIdByType, brandName, productType, categoryId))
        }
    }

    fun selectQuantity(value: Int) {
        selectedQuantity = value
        productDetailStateLiveData.value = ProductDetailState.OnSelectionChanged(setOf(PersonalizationOption.Quantity))
    }

    fun setSizeOptions(value: List<ProductOptionsUIModel>) {
        sizeOptionsLiveData.value = value
    }

    /**
     * Marks available inseams unless the product is sold out, and selects the option matching
     * selectedInseamId, or none (-1).
     */
    fun getInseamOptionsUi(): List<ProductOptionsUIModel> {
        val options = getInseamOptions()
        val availableIndices = if (!isSoldOutProduct()) getAvailableInseamIndices() else emptySet()
        val selectedIndex = indexOfOption(options, selectedInseamId)
        return optionsMapper.toProductOptionsUIModel(options, selectedIndex, availableIndices)
    }

    /**
     * Same rule as getStyleIdOrId: a non-empty style id wins over the plain id.
     */
    fun getProductId(): String {
        val id = productDetail.value?.id ?: ""
        val styleId = productDetail.value?.styleId
        return if (!styleId.isNullOrEmpty()) {
            productDetail.value?.styleId ?: ""
        } else {
            id
        }
    }

    fun selectSize(optionId: String?) {
        selectedSizeId = optionId
        productDetailStateLiveData.value = ProductDetailState.OnSelectionChanged(
            setOf(
                PersonalizationOption.Color, PersonalizationOption.Size,
                PersonalizationOption.Inseam, PersonalizationOption.PickupOption
            )
        )
    }

    /**
     * When the selected size is among the current size options, colors come back unchanged.
     * Otherwise a selected out-of-stock color becomes SELECTED if sizes exist, and any color still
     * out of stock becomes NORMAL. Example: with no sizes, SELECTED_OUT_OF_STOCK ends up NORMAL.
     */
    fun markOutOfStockOptions(colorOptions: List<ProductOptionsUIModel>): List<ProductOptionsUIModel> {
        val sizeOptions = getSizeOptionsUi()
        if (sizeOptions.any { it.id == selectedSizeId }) {
            return colorOptions
        }
        for (color in colorOptions) {
            val state = color.state
            if (state == OptionState.SELECTED_OUT_OF_STOCK && sizeOptions.isNotEmpty()) {
                color.state = OptionState.SELECTED
            }
            if (color.state != OptionState.OUT_OF_STOCK &&
                color.state != OptionState.SELECTED_OUT_OF_STOCK
            ) {
                continue
            }
            color.state = OptionState.NORMAL
        }
        return colorOptions
    }

    fun updateBadge(colorId: String) {
        badgeLiveData.value = badges[colorId]
    }

    /**
     * With inseam, the current inseam is selected again, which emits a selection change; without,
     * it is cleared with no event.
     */
    fun setHasInseam(hasInseam: Boolean = false) {
        if (hasInseam) {
            selectInseam(selectedInseamId)
        } else {
            selectedInseamId = null
        }
    }

    /**
     * Falls back to the selected image URL when none is passed; the sold-out field gets the
     * experience label or null.
     */
    fun toggleFavorite(
        favoritesViewModel: BagFavoritesViewModel,
        productId: String,
        isFavorite: Boolean,
        productName: String,
        imageUrl: String?,
        productBrand: Brand,
        productSource: String?,
        braze: Braze,
        originalPrice: String?,
        discountedPrice: String?
    ) {
        favoritesViewModel.toggleFavorite(
            favoritesViewModel.trimProductId(productId),
            isFavorite,
            productName,
            if (!imageUrl.isNullOrEmpty()) imageUrl else getSelectedImageUrl(),
            originalPrice,
            discountedPrice,
            productBrand,
            braze,
            productSource,
            styleId = getStyleIdOrId(),
            soldOutProduct = getPdpExperience()
        )
    }

    /**
     * Personalization groups for the selected fit; elsewhere index 0 is treated as size and index
     * 1 as inseam.
     */
    fun getPersonalizationOptions(): List<ProductOptionsModel>? =
        productDetailUiMapper.getFitSelectedOptions(productDetail.value?.personalizationOptions, selectedFitIndex)

    fun trackStyleEvent() {
        productDetailAnalytics.trackStyle(getStyleIdOrId())
    }

    /**
     * Empty flags are stored as "No flag", the value trackProductView then sends.
     */
    fun setFlag(flag: String) {
        flagLiveData.value = if (flag.isEmpty()) "No flag" else flag
    }

    fun getAnalyticsMergeType(): String? = MergeType.displayName(MergeType.fromValue(getMergeType()))

    fun fetchReviews() {
        viewModelScope.launch {
            productReviewSnippetUseCase.getReviewSnippet(getProductId()).collect(ReviewRollUpCollector())
        }
    }

    fun trackBrandTap(brandName: String) {
        productDetailAnalytics.trackAction("Tapped", brandName, getStyleIdOrId(), "Product Details")
    }

    fun setAllSizePlacement(allSizePlacement: String?) {
        this.allSizePlacement = allSizePlacement
    }

    /**
     * Does nothing unless the feature is on and configuration exists; then both sets are rebuilt
     * from scratch, and every listed id counts as sold out.
     */
    fun loadSoldOutProducts(brandPrefix: String) {
        if (isSoldOutFeatureEnabled()) {
            val soldOutProducts = getSoldOutProducts(brandPrefix)
            if (soldOutProducts != null) {
                soldOutStyleIds = LinkedHashSet()
                expiredSoldOutStyleIds = LinkedHashSet()
                // Formatting and re-parsing now drops the time of day, so expiry is compared by
                // day and a product expiring today is not yet expired.
                val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", LocaleProvider.getLocale())
                val currentDate = simpleDateFormat.parse(simpleDateFormat.format(Date()))
                if (soldOutProducts.soldout.isNotEmpty()) {
                    for (soldOutModels in soldOutProducts.soldout) {
                        soldOutStyleIds.addAll(soldOutModels.pids)
                        val expiryDate = simpleDateFormat.parseDate(soldOutModels.expirationDate)
                        // Products whose expiry date has already passed are also kept as expired sold-out styles
                        if (expiryDate != null && expiryDate.before(currentDate)) {
                            expiredSoldOutStyleIds.addAll(soldOutModels.pids)
                        }
                    }
                }
            }
        }
    }

    /**
     * No-op without a product; has to run before any image lookup for the current product.
     */
    fun loadCarouselImages() {
        productDetail.value?.let { product ->
            productDetailUiMapper.populateProductImages(product, getCarouselImageList(), placementIndices)
        }
    }

    fun setMedia(media: List<MediaItem>) {
        mediaLiveData.value = media
    }

    fun getSizeOptionsUi(): List<ProductOptionsUIModel> {
        val options = getSizeOptions()
        val availableIndices = if (!isSoldOutProduct()) getAvailableSizeIndices() else emptySet()
        val selectedIndex = indexOfOption(options, selectedSizeId)
        return optionsMapper.toProductOptionsUIModel(options, selectedIndex, availableIndices)
    }

    /**
     * One option per quantity from 1 to the product's maximum, 5 when unset; a maximum below 1
     * gives an empty list.
     */
    fun getQuantityOptions(): List<ProductOptionsUIModel> {
        val maxQuantity = productDetail.value?.productPageMaxQuantity.orDefault(5)
        return (1..maxQuantity).map { quantity ->
            val state = if (quantity == selectedQuantity) OptionState.SELECTED else OptionState.NORMAL
            ProductOptionsUIModel(quantity.toString(), state, quantity.toString())
        }
    }

    /**
     * Keeps colors that have an available sku in the selected fit.
     */
    fun filterColorsWithAvailableSkus(colorOptions: List<ProductOptionsUIModel>): List<ProductOptionsUIModel> {
        val availableColors = ArrayList<ProductOptionsUIModel>()
        for (color in colorOptions) {
            val skus = getSkusForColor(color.id)
            if (skus != null && skus.any { it.isAvailable == true }) {
                availableColors.add(color)
            }
        }
        return availableColors
    }

    fun removeCartUpdates(onCartUpdate: LiveData<MyBagUIContentsModel>) {
        cartStateLiveData.removeSource(onCartUpdate)
    }

    /**
     * Keeps the lower bound of a price range and strips the dollar sign and commas: "$1,200.00 -
     * $1,500.00" gives 1200.0.
     */
    fun trackAddToCart(productId: String, productName: String, isFromSearch: Boolean, searchTerm: String) {
        selectedSkus?.firstOrNull()?.id
        val price = getCurrentPriceRange().current.value
            .substringBefore(" -")
            .replace("$", "")
            .replace(",", "")
            .toDouble()
        SoldeLioSession.ensureStarted()
        if (isFromSearch) {
            SearchAnalytics.trackConversion(
                productName, getProductId(), productId, price, searchTerm,
                conversionType = "add_to_cart"
            )
        } else {
            SearchAnalytics.trackConversion(
                productName, getProductId(), productId, price,
                conversionType = "add_to_cart"
            )
        }
    }

    /**
     * Before adding, a preselected product gives the season of the color found for that product
     * id. Otherwise the color matching selectedColorId is used, else the one at the selected
     * index.
     */
    fun getSeasonCode(preSelectedProductId: String?, isProductAdded: Boolean = false): String? {
        if (preSelectedProductId != null && !isProductAdded) {
            val colorId = productDetailUiMapper.findColorIdForProduct(preSelectedProductId, getSkus())
            return getColorPersonalizationOptions().firstOrNull { it.id == colorId }?.seasonCode
        }
        val options = getColorPersonalizationOptions()
        return (options.firstOrNull { it.id == selectedColorId } ?: options.getOrNull(selectedColorIndexValue))?.seasonCode
    }

    private fun setSelectedStore(store: Store?) {
        this.store = store
    }

    private fun setStoreAvailability(availability: StoreAvailability) {
        storeAvailability = availability
    }

    private fun setPickUpSelected(selected: Boolean) {
        pickUpSelected = selected
    }

    private fun onProductLoaded(model: ProductDetailModel, brandName: String, categoryId: String) {
        handleProductDetailRetrieved(model, brandName, categoryId)
    }

    /**
     * The retry lambda travels with the error so the page can run the failed load again.
     */
    fun handleApiError(error: ApiError, retry: () -> Unit) {
        errorTrigger.postError(error, retry)
    }

    /**
     * Reloads through loadProduct with a fresh date filter.
     */
    fun updateProductDetail(categoryId: String, productType: String, productId: String, brand: Brand, colorId: String) {
        loadProduct(productId, brand.brandCode, brand.brandName, getXapiDate(), categoryId)
    }

    suspend fun refreshPersonalizationOptions() {

    }

    suspend fun fetchModelSizeMapping(productId: String, styleId: String) {

    }

    private suspend fun fetchStoreAvailability(productId: String) {

    }

    private suspend fun loadSelectedStore(storeId: String) {
        val store = storeUseCase.getSelectedStore(storeId)

        setSelectedStore(store)
    }
    private suspend fun loadPersonalizationOptions() {
        refreshPersonalizationOptions()
    }

    private suspend fun loadModelSizeMapping(productId: String, styleId: String) {
        fetchModelSizeMapping(productId, styleId)
    }

    private suspend fun loadStoreAvailability(productId: String) {
        fetchStoreAvailability(productId)
    }

    /**
     * On failure an empty availability is stored, so pickup checks find no available sku. The
     * pickup group is redrawn either way.
     */
    private inner class StoreAvailabilityCollector : FlowCollector<Result<StoreAvailability, ApiError>> {
        override suspend fun emit(value: Result<StoreAvailability, ApiError>) {
            when (value) {
                is Success -> {
                    setStoreAvailability(value.data)
                    if (isPickUpSelected())  {
                        setPickUpSelected(true)
                    }
                }
                is Failure -> {
                    setStoreAvailability(StoreAvailability(emptyList()))
                }
            }
            productDetailStateLiveData.value = ProductDetailState.OnSelectionChanged(
                setOf(
                    PersonalizationOption.PickupOption
                )
            )
        }
    }

    /**
     * Maps the response to a model, where null means out of stock. A failure is out of stock when
     * its code matches or its message mentions the product type; other failures retry via
     * loadProductByType.
     */
    private inner class ProductLoadCollector(
        private val productId: String,
        private val brandName: String,
        private val productType: String,
        private val categoryId: String
    ) : FlowCollector<Result<ProductDetailCapiModel, ApiError>> {
        override suspend fun emit(value: Result<ProductDetailCapiModel, ApiError>) {
            if (value is Success) {
                val model = productDetailUiMapper.toProductDetailModel(value.data)
                if (model == null) {
                    productDetailStateLiveData.value = ProductDetailState.OnCompleted
                    productDetailStateLiveData.value = ProductDetailState.OnProductOutOfStock
                    return
                }
                productDetailLiveData.value = model
                onProductLoaded(
                    model,
                    brandName,
                    categoryId
                )
            } else if (value is Failure) {
                // Error code 1051 is shown as out of stock
                if (value.error.code == 1051) {
                    productDetailStateLiveData.value = ProductDetailState.OnCompleted
                    productDetailStateLiveData.value = ProductDetailState.OnProductOutOfStock
                } else if (value.error.message?.contains(
                        productType
                    ) == true
                ) {
                    productDetailStateLiveData.value = ProductDetailState.OnCompleted
                    productDetailStateLiveData.value = ProductDetailState.OnProductOutOfStock
                } else {
                    handleApiError(value.error) {
                        loadProductByType(
                            productType,
                            productId,
                            brandName,
                            categoryId
                        )
                    }
                }
            }
            // ActionState returns to Idle after a failure or a stored product.
            actionStateLiveData.value = ActionState.Idle
        }
    }

    private inner class ReviewSnippetCollector : FlowCollector<Result<ReviewSnippet, ApiError>> {
        override suspend fun emit(value: Result<ReviewSnippet, ApiError>) {
            if (value is Success) {
                productDetailStateLiveData.value =
                    ProductDetailState.OnProductReviewSnippetRetrieved(value.data)
            }
        }
    }

    /**
     * Used by loadReviews and fetchReviews; a failure leaves the previous rollup in place.
     */
    private inner class ReviewRollUpCollector : FlowCollector<Result<ReviewSnippet, ApiError>> {
        override suspend fun emit(value: Result<ReviewSnippet, ApiError>) {
            if (value is Success) {
                reviewRollUpLiveData.value = value.data.results?.firstOrNull()?.rollup
            }
        }
    }

    /**
     * Failures other than the out-of-stock code retry through updateProductDetail, which reloads
     * with a fresh date filter.
     */
    private inner class ProductDetailCollector(
        private val productId: String,
        private val colorId: String,
        private val categoryId: String,
        private val productType: String,
        private val brandName: String
    ) : FlowCollector<Result<ProductDetailModel, ApiError>> {
        override suspend fun emit(value: Result<ProductDetailModel, ApiError>) {
            if (value is Success) {
                val model = value.data
                if (model == null) {
                    productDetailStateLiveData.value = ProductDetailState.OnCompleted
                    productDetailStateLiveData.value = ProductDetailState.OnProductOutOfStock
                    return
                }
                productDetailLiveData.value = model
                onProductLoaded(
                    value.data,
                    brandName,
                    categoryId
                )
            } else if (value is Failure) {
                // Error code 1051 is shown as out of stock
                if (value.error.code == 1051) {
                    productDetailStateLiveData.value = ProductDetailState.OnCompleted
                    productDetailStateLiveData.value = ProductDetailState.OnProductOutOfStock
                } else {
                    handleApiError(value.error) {
                        updateProductDetail(
                            categoryId,
                            productType,
                            productId,
                            currentBrand,
                            colorId
                        )
                    }
                }
            }
            actionStateLiveData.value = ActionState.Idle
        }
    }
}
