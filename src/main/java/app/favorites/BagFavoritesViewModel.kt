/*
 * Backs the favourites part of the bag screen: it loads a user's favourites through the favourites
 * manager, splits them into available, out-of-stock and unavailable groups, pages the first two
 * into LiveData, and stores the unavailable ids so a banner can be shown. Every remote call first
 * resolves the user id through loadUserId. After each load result it also fetches recommendation
 * schemes, marked against locally stored favourite ids, and then the featured divisions. Heart
 * taps go through toggleFavorite, which adds or removes the item remotely, tracks analytics and
 * posts one-shot events. Paging counters change only through the increment and reset calls, and
 * take effect when paginateAllItems or paginateRecentItems runs again.
 */
package app.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braze.Braze
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoriteRequest
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoriteRequestModel
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoritesModel
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.ProductType
import com.valvirex.velmedex.presentation.home.buy.bag.viewmodel.CertonaSections
import com.valvirex.velmedex.presentation.home.buy.bag.mapper.FavoritesRecommendationsUIMapper
import com.valvirex.velmedex.presentation.home.buy.bag.viewmodel.AmsDivisions
import com.valvirex.velmedex.presentation.shared.BagViewModel
import app.account.session.AccountSessionCoordinator
import result.ApiError
import app.core.Brand
import analytics.events.CertonaCarousel
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import app.extensions.firstSplitPart
import app.featured.FeaturedService
import optimizely.OptimizelyClient
import favorites.FavoritesUiMapper
import favorites.data.UnavailableFavoritesManager
import app.beltato.BeltatoApi
import app.beltato.WishListLabel
import app.dravanix.BeltatoBridge
import app.dravanix.BeltatoTracker
import leanfavorites.LeanFavoritesPreferenceUseCase
import app.session.SingleLiveData
import app.bag.shipping.ProductEvent
import app.config2.ProductRecommendationFlags
import app.buy.ProductRecommendationsWithSchemeUseCase
import app.authentication.sdk.SessionManager
import state.ActionState
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import java.net.HttpURLConnection
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import com.valvirex.velmedex.config.VelmedexConfig

/**
 * ViewModel for managing user favorites
 *
 * Handles:
 * - Loading favorites list
 * - Adding/removing items
 * - Pagination and state management
 * - Analytics tracking
 *
 * Business logic delegated to UseCase layer
 */
class BagFavoritesViewModel(
    private val accountUseCase: AccountSessionCoordinator,
    private val favoritesAnalytics: FavoritesTracker,
    private val favoritesUseCase: UnavailableFavoritesManager,
    private val favoritesUiMapper: FavoritesUiMapper,
    private val currentBrand: Brand,
    private val featuredUseCase: FeaturedService,
    private val featureFlagHelper: OptimizelyClient,
    private val getFavoritesRecommendationsUseCase: ProductRecommendationsWithSchemeUseCase,
    private val favoritesRecommendationsUIMapper: FavoritesRecommendationsUIMapper,
    internal val leanFavoritesPreferenceUseCase: LeanFavoritesPreferenceUseCase,
    private val beltatoManager: BeltatoApi?,
    private val sessionServiceManager: SessionManager,
    private val productRecommendationFeatureFlagHelper: ProductRecommendationFlags,
    private val errorTrigger: ErrorTriggerViewModel = ErrorTriggerViewModel(),
    private val beltatoBridge: BeltatoBridge = BeltatoBridge()
) : ViewModel(), ErrorTriggerSource by errorTrigger, BeltatoTracker by beltatoBridge {

    /**
     * Page sizes are cumulative: page n shows the first n*14 favourites and the first n*5
     * out-of-stock items.
     */
    companion object {
        private const val INITIAL_PAGE = 1
        private const val FAVORITES_PAGE_SIZE = 14
        private const val RECENT_PAGE_SIZE = 5
    }

    private var loadedFavorites: List<FavoritesUiItemModel>? = null
    /**
     * Last set of unavailable ids that updateFavoriteIds stored with the favourites manager.
     */
    private var productIds: Set<String> = emptySet()
    /**
     * One-based page counters, read only by the paginate methods.
     */
    private var favoritesPage = INITIAL_PAGE
    private var recentPage = INITIAL_PAGE
    /**
     * Available, in-stock favourites from the last successful load; paginateAllItems shows a
     * prefix of this list.
     */
    var allItems: List<FavoritesUiItemModel> = arrayListOf()
    /**
     * Available but out-of-stock favourites, paged separately by paginateRecentItems.
     */
    var recentItems: List<FavoritesUiItemModel> = arrayListOf()
    /**
     * Holds every available favourite, in stock or not, while _favoritesItems below holds only the
     * current page of allItems.
     */
    private val _favoriteItems = MutableLiveData<List<FavoritesUiItemModel>>()
    val favoriteItems: LiveData<List<FavoritesUiItemModel>> = _favoriteItems
    private val _favoritesItems = MutableLiveData<List<FavoritesUiItemModel>>()
    val favoritesItems: LiveData<List<FavoritesUiItemModel>> = _favoritesItems
    /**
     * Written only through setFavoritesCount, so observers are not notified again for an unchanged
     * count.
     */
    private val _favoriteItemCount = MutableLiveData<Int>()
    val favoriteItemCount: LiveData<Int> = _favoriteItemCount

    /**
     * MORE while items remain beyond the current page, LESS once all are shown past page one, NONE
     * when everything fits on page one.
     */
    private val _pagingState = MutableLiveData<ExpandState>()
    val pagingState: LiveData<ExpandState> = _pagingState

    /**
     * Filled from loadFeaturedItems after each load result; the divisions used for price prefixes
     * come from setAmsDivisions instead.
     */
    private val _amsDivisions = MutableLiveData<AmsDivisions>()
    val amsDivisions: MutableLiveData<AmsDivisions> = _amsDivisions

    private val _pagedRecentItems = MutableLiveData<List<FavoritesUiItemModel>>()
    val pagedRecentItems: LiveData<List<FavoritesUiItemModel>> = _pagedRecentItems

    private val _recentPagingState = MutableLiveData<ExpandState>()
    val recentPagingState: LiveData<ExpandState> = _recentPagingState

    private val _certonaRecommendations =
        MutableLiveData<FavoritesRecommendationsUIMapper.FavoritesCertonaRecommendationsUIModel>()
    val certonaRecommendations: MutableLiveData<FavoritesRecommendationsUIMapper.FavoritesCertonaRecommendationsUIModel> =
        _certonaRecommendations

    private var currentAmsDivisions: AmsDivisions? = null

    private val _addToBagEvents = SingleLiveData<BagViewModel.BagNavigationEvent>()
    val addToBagEvents: LiveData<BagViewModel.BagNavigationEvent> = _addToBagEvents
    private val _favoritesPropertiesLiveData = SingleLiveData<BagViewModel.FavoriteProperties>()
    val favoritesPropertiesLiveData: LiveData<BagViewModel.FavoriteProperties> =
        _favoritesPropertiesLiveData
    /** The favourites screen's name for favoritesPropertiesLiveData: each heart tap it is to apply. */
    val updateFavorites: LiveData<BagViewModel.FavoriteProperties> get() = favoritesPropertiesLiveData
    /**
     * Set only when a caller asks for a spinner (forceRefresh, pullToRefresh or displayLoader).
     */
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: MutableLiveData<Boolean> = _isLoading

    /**
     * True when the unavailable-favourites banner should show; written by updateFavoriteIds and
     * cleared by resetFavoritesChanged.
     */
    private val _isFavoritesChanged = MutableLiveData<Boolean>()
    val isFavoritesChanged: LiveData<Boolean> = _isFavoritesChanged

    /**
     * Favourites no longer available; their ids are handed to updateFavoriteIds after each load.
     */
    var recommendedItems: List<FavoritesUiItemModel> = emptyList()


    /**
     * Posted when a retried load fails with an error that is neither generic nor a 404.
     */
    private val _refreshEvent = MutableLiveData<Unit>()
    val refreshEvent: MutableLiveData<Unit> = _refreshEvent
    private val _events = SingleLiveData<ProductEvent>()
    val events: LiveData<ProductEvent> = _events
    private val _snackBarEvent = SingleLiveData<ActionState>()
    val snackBarEvent: LiveData<ActionState> = _snackBarEvent
    private val _outOfStockBannerEvent = SingleLiveData<Unit>()
    val outOfStockBannerEvent: LiveData<Unit> = _outOfStockBannerEvent

    internal var isLoggedIn = false

    /**
     * Source of the most recently added favourite, or an empty string when none was given.
     */
    private val _productSourceLiveData = MutableLiveData<String>()
    val productSourceLiveData: LiveData<String> = _productSourceLiveData

    /**
     * Name of the product last added or removed, set only after the call has finished.
     */
    private val _lastProductNameLiveData = MutableLiveData<String>()
    val lastProductNameLiveData: LiveData<String> = _lastProductNameLiveData

    private val _favoriteIdsLiveData = MutableLiveData<List<String>>()
    val favoriteIdsLiveData: MutableLiveData<List<String>> = _favoriteIdsLiveData

    /**
     * First set of favourite models seen; later loads whose set is equal reuse its order. Example:
     * first load [A, B] stores {A, B}; a later [B, A] is equal as a set and is shown as [A, B]. A
     * load with null favourites stores null, so the next load stores again.
     */
    private val favoritesModelLiveData = MutableLiveData<Set<FavoritesModel>>()

    /**
     * A non-blank carousel name is tagged as a favourites-bag carousel when the bag is empty and
     * as a bag carousel otherwise; null or blank gives the null carousel's description.
     */
    private fun buildProductSourceTag(
        productSourceCarousel: String?,
        isEmptyBag: Boolean
    ): String? {
        return if (!productSourceCarousel.isNullOrBlank()) {
            if (isEmptyBag) CertonaCarousel.FavoritesBagCarousel(productSourceCarousel)
                .describe()
            else CertonaCarousel.BagCarousel(productSourceCarousel)
                .describe()
        } else
            CertonaCarousel.NullCarousel.describe()
    }

    /**
     * The collector receives the holder; whatever it stores in element is returned, and the result
     * is null if it stores nothing.
     */
    private suspend fun loadFeaturedItems(): AmsDivisions? {
        val divisions = Ref.ObjectRef<AmsDivisions>()
        featuredUseCase.loadFeaturedByVersion("", "v3")
            .collect(FeaturedDivisionsCollector(divisions, this))
        return divisions.element
    }

    /**
     * A missing stored list gives an empty set, and duplicate ids collapse.
     */
    fun getPreferredFavoriteIds(): Set<String> {
        val favsArray: List<String> = leanFavoritesPreferenceUseCase.getFavorites() ?: emptyList()
        return favsArray.toSet()
    }

    /**
     * Ids saved by an earlier updateFavoriteIds call; null when none are stored.
     */
    private fun getFavoriteProductIds(): Set<String>? = favoritesUseCase.getUnavailableIds()

    /**
     * The paged list is posted, so it reaches observers later on the main thread, while the full
     * list and out-of-stock page are set at once.
     */
    private fun clearFavorites() {
        _favoritesItems.postValue(emptyList())
        _favoriteItems.value = emptyList()
        _pagedRecentItems.value = emptyList()
        setFavoritesCount(0)
    }

    /**
     * Resets only the expand states; the page counters keep their values.
     */
    fun resetPagingState() {
        _pagingState.value = ExpandState.NONE
        _recentPagingState.value = ExpandState.NONE
    }

    /**
     * An empty customer id falls back to the session's shopper id, and to an empty string when
     * that is null.
     */
    suspend fun loadUserId(): String {
        val userId = accountUseCase.resolveCustomerId()
        return userId.ifEmpty {
            sessionServiceManager.getShopperId() ?: ""
        }
    }

    /**
     * Loads the full favourites list for the current user and rebuilds every derived list; the
     * spinner is shown only for forceRefresh, and tryAgain decides how failures are reported.
     */
    fun loadRecentItems(
        forceRefresh: Boolean = false,
        tryAgain: Boolean = false,
        isLoggedIn: Boolean = false
    ) {
        viewModelScope.launch {
            val userId = loadUserId()

            favoritesUseCase.getFavorites(userId)
                .onStart {
                    if (forceRefresh) {
                        _isLoading.value = true
                    }
                }
                .onCompletion {
                    if (forceRefresh) {
                        _isLoading.value = false
                    }
                }
                .catch { }
                .collect {
                    when (it) {
                        is Success -> {
                            // Example: A available in stock, B available out of stock, C
                            // unavailable gives allItems [A], recentItems [B], recommendedItems
                            // [C], favoriteItems [A, B] and a count of 2.
                            var recentFavorites = it.value.favorites
                            val models = favoritesModelLiveData.value
                            if (models != null) {
                                if (recentFavorites?.toSet() == models) {
                                    recentFavorites = models.toList()
                                }
                            } else {
                                favoritesModelLiveData.value = recentFavorites?.toSet()
                            }
                            val favorites = favoritesUiMapper.toUiModel(recentFavorites).favoriteItems
                            allItems = favorites.filter { fav -> fav.available && !fav.outOfStock }.toMutableList()
                            recommendedItems = favorites.filter { fav -> !fav.available }
                            recentItems = favorites.filter { fav -> fav.available && fav.outOfStock }.toMutableList()
                            _favoriteItems.value = favorites.filter { fav -> fav.available }
                            setFavoritesCount(favorites.filter { fav -> fav.available }.size)
                            // Pagination reuses the current page counters, so an expanded list
                            // stays expanded across reloads.
                            paginateAllItems()
                            paginateRecentItems()
                            // Blank ids are dropped before being sent. With no unavailable
                            // items, only the recommendations below are refreshed.
                            if (recommendedItems.isNotEmpty()) {
                                updateFavoriteIds(recommendedItems
                                    .filter { fav -> fav.id.isNotEmpty() }
                                    .map { fav -> fav.id }
                                    .toSet())
                            }
                        }
                        is Failure -> {
                            // With tryAgain, a generic error is reported with a retry that reloads
                            // with the same arguments, a 404 empties the lists, and other codes
                            // post refreshEvent. Without it, only forceRefresh empties the lists;
                            // otherwise they keep their last values.
                            if (tryAgain) {
                                when (it.error) {
                                    is ApiError.GenericError -> handleApiError(it.error) {
                                        loadRecentItems(forceRefresh, tryAgain, isLoggedIn)
                                    }
                                    else -> when (it.error.code) {
                                        HttpURLConnection.HTTP_NOT_FOUND -> clearFavorites()
                                        else -> _refreshEvent.postValue(Unit)
                                    }
                                }
                            } else if (forceRefresh) {
                                clearFavorites()
                            }
                        }
                    }
                    // Runs after both success and failure, once per emitted result;
                    // recommendations load before the featured divisions are fetched.
                    loadCertonaRecommendations()
                    _amsDivisions.value = loadFeaturedItems()
                }
        }
    }

    private fun isBagEmpty(bagItemsCount: Int): Boolean = bagItemsCount == 0

    /**
     * A logged-in user is shown a generic error in place of the original one; otherwise the given
     * error is posted. The retry action is passed on unchanged.
     */
    internal suspend fun handleApiError(apiError: ApiError, retryAction: () -> Unit) {
        val account = accountUseCase.fetchAccount()
        val error = when {
            account != null && account.isUserLoggedIn() -> ApiError.GenericError()
            else -> apiError
        }

        errorTrigger.postError(error) { retryAction() }
    }

    /**
     * Brand defaults to the ViewModel's brand, and its short name scopes the request. Results and
     * errors go to helper classes given this ViewModel; the spinner is switched on here only for
     * pullToRefresh and is not switched off in this method.
     */
    fun loadFavoritesForBrand(
        brand: Brand? = null,
        trigger: String? = null,
        pullToRefresh: Boolean = false
    ) {
        viewModelScope.launch {
            val userId = loadUserId()

            val brandShortName = (brand ?: currentBrand).brandShortName
            favoritesUseCase.getLeanFavorites(userId, brandShortName)
                .onStart {
                    if (pullToRefresh) {
                        _isLoading.value = true
                    }
                }
                .catch(FavoritesLoadingErrorHandler(pullToRefresh, this@BagFavoritesViewModel))
                .collect(FavoritesResultCollector(this@BagFavoritesViewModel, trigger.orEmpty(), brand ?: currentBrand, pullToRefresh))
        }
    }

    private fun setFavoritesCount(total: Int) {
        if (_favoriteItemCount.value != total) {
            _favoriteItemCount.value = total
        }
    }

    /**
     * Decides whether the unavailable banner shows. Examples: saved {} and new {C} saves {C} and
     * shows it; saved {C} and new {C, D} sees D as new, replaces the saved set and shows it; saved
     * {C, D} and new {C} saves {C} and hides it; saved {C} and new {C} keeps the stored banner
     * state.
     */
    private fun updateFavoriteIds(productIds: Set<String>) {
        val savedFavoriteIds = getFavoriteProductIds() ?: emptySet()
        val bannerState = favoritesUseCase.isUnavailable()
        val isFavoritesUnavailable: Boolean = when {
            // The first case saves without clearing because nothing was stored.
            savedFavoriteIds.isEmpty() && productIds.isNotEmpty() -> {
                this.productIds = productIds
                favoritesUseCase.saveBanner(true)
                favoritesUseCase.saveUnavailableIds(this.productIds)
                true
            }

            productIds.filter { it !in savedFavoriteIds }.isNotEmpty() -> {
                this.favoritesUseCase.clearUnavailable()
                this.productIds = productIds
                favoritesUseCase.saveUnavailableIds(productIds)
                favoritesUseCase.saveBanner(true)
                true
            }

            savedFavoriteIds.size != productIds.size -> {
                favoritesUseCase.clearUnavailable()
                this.productIds = productIds
                favoritesUseCase.saveUnavailableIds(productIds)
                favoritesUseCase.saveBanner(false)
                false
            }

            else -> {
                bannerState
            }
        }
        // The decision also updates the observed flag, so the screen reacts to every load.
        _isFavoritesChanged.value = isFavoritesUnavailable
    }

    /**
     * Clears both the stored banner flag and the observed one, so a later load with the same ids
     * keeps it hidden.
     */
    fun resetFavoritesChanged() {
        favoritesUseCase.saveBanner(false)
        _isFavoritesChanged.value = false
    }

    /**
     * Fetches recommendation schemes for the user and brand, marks stored favourites in them, and
     * posts the mapped sections; with no successful result the mapper receives null schemes and a
     * null price flag.
     */
    private suspend fun loadCertonaRecommendations() {
        val region = featureFlagHelper.region
        val userId = loadUserId()
        val variantName = featureFlagHelper.getCertonaSchemes(false, false, true)
        val variantValue = featureFlagHelper.getCertonaTbadges(false, false, true)
        // Whether product detail is forced comes from the flag for the "_favorites" screen.
        val forcePDP = productRecommendationFeatureFlagHelper.isEnabledFromScreen("_favorites")

        // If several results succeed, the last one wins.
        var model: CertonaSections? = null
        getFavoritesRecommendationsUseCase.getProductRecommendationsByScheme(
            userId,
            variantName,
            variantValue,
            this.currentBrand.brandCode,
            forcePDP
        ).collect {
            // Schemes with no items are dropped and favourites marked; prices are shown here.
            if (it is Success) model = CertonaSections(markFavoriteSchemes(it.value.resonance.schemes), true)
        }

        val schemes = model?.sectionsList
        val schemesTrackEligibleIndicator = model?.isProductPriceVisible
        // Uses the divisions given through setAmsDivisions, or an empty prefix when none were set.
        val specialPricePrefix = this.currentAmsDivisions?.specialProductsSubtitle.orEmpty()

        val sectionsUI =
            favoritesRecommendationsUIMapper.mapRecommendations(
                schemes,
                schemesTrackEligibleIndicator,
                specialPricePrefix
            )
        _certonaRecommendations.postValue(sectionsUI)
    }

    /** Drops the last four characters of product ids that are at least 13 characters long. */
    fun trimProductId(productId: String): String {
        // Example: a 13-character id keeps its first 9 characters; a 12-character id is returned
        // unchanged.
        if (productId.length >= 13) {
            return productId.substring(0, productId.length - 4)
        }
        return productId
    }

    /**
     * Packs a heart tap into FavoriteProperties for observers; the image path is turned into a
     * full URL, and the source label is "Empty Favorites" when the bag count is zero and
     * "Favorites" otherwise.
     */
    fun postFavoriteProperties(
        id: String,
        productName: String,
        imageURLPath: String,
        braze: Braze,
        isFavorite: Boolean,
        bagItemsCount: Int,
        productSourceCarousel: String,
        outOfStock: Boolean,
        originalPrice: String?,
        discountedPrice: String?
    ) {
        val imageUrl = VelmedexConfig.imageUrl(imageURLPath)

        val properties = BagViewModel.FavoriteProperties(
            id,
            isFavorite,
            productName,
            imageUrl,
            braze,
            false,
            productSourceCarousel,
            if (isBagEmpty(bagItemsCount)) "Empty Favorites" else "Favorites",
            outOfStock,
            originalPrice,
            discountedPrice
        )
        _favoritesPropertiesLiveData.value = properties
    }

    /**
     * Builds the navigation event to a product page. Example: an empty bag with carousel "x" gets
     * a favourites-bag carousel tag and no promo name; a bag of 2 with the same carousel gets a
     * bag carousel tag and the promo name "Favorites".
     */
    fun postAddToBagEvent(
        productId: String,
        productBrand: Brand,
        currentBrand: Brand,
        myBagItemsCount: Int,
        isProductDetailDarkThemeEnabled: Boolean,
        productSourceCarousel: String?
    ) {
        val productBrandCode = productBrand.brandCode
        val isSameBrand = isSameBrand(
            productBrandCode = productBrandCode,
            currentBrandCode = currentBrand.brandCode,
        )
        val isBagEmpty = isBagEmpty(myBagItemsCount)
        val productSourceTag = buildProductSourceTag(
            productSourceCarousel = productSourceCarousel,
            isEmptyBag = isBagEmpty,
        )

        // The promo name needs both a non-empty bag and a non-blank carousel.
        val promoName = if (!isBagEmpty && !productSourceCarousel.isNullOrBlank()) {
            "Favorites"
        } else {
            null
        }

        val event = BagViewModel.BagNavigationEvent.GoToProductDetailEvent(
            productId,
            productBrandCode,
            isSameBrand,
            isBagEmpty(myBagItemsCount),
            isProductDetailDarkThemeEnabled,
            productSourceTag,
            promoName
        )

        _addToBagEvents.value = event
    }

    private fun isSameBrand(productBrandCode: String?, currentBrandCode: String?): Boolean =
        productBrandCode == currentBrandCode

    /**
     * Empty schemes are dropped. An item counts as a favourite when its id before the first "-" is
     * in the stored ids, otherwise it keeps its own flag, with null read as false. Example:
     * "123-45" is checked as "123". The items are changed in place by apply, and each scheme is
     * copied with the shortened list.
     */
    private fun markFavoriteSchemes(sections: List<Scheme>): List<Scheme> {
        val favoriteIds = getPreferredFavoriteIds()
        return sections
            .filter { it.items.isNotEmpty() }
            .map { scheme ->
                // Keep at most six items per scheme
                val items = scheme.items
                val limitedItems = items.take(6)
                val modifiedItems = limitedItems.map { item ->
                    val productId = item.id.split("-").first()
                    val isFavorite = if (productId in favoriteIds) true else item.isFavorite ?: false
                    item.apply { this.isFavorite = isFavorite }
                }
                scheme.copy(items = modifiedItems)
            }
    }

    /**
     * Mirrors an added favourite into the favourite wish list through the bridge; the wish-list
     * manager may be null.
     */
    private fun addToWishList(
        productId: String,
        productName: String,
        originalPrice: String?,
        discountedPrice: String?,
        imageUrl: String?,
        outOfStock: Boolean,
        brand: Brand,
        styleId: String?
    ) {
        beltatoBridge.addWishListItem(
            beltatoManager = beltatoManager,
            wishListName = WishListLabel.FAVOURITE.wishItem,
            productId = productId,
            productName = productName,
            originalPrice = originalPrice,
            discountedPrice = discountedPrice,
            imageUrl = imageUrl,
            outOfStock = outOfStock,
            brand = brand,
            styleId = styleId
        )
    }

    /**
     * A true isFavorite means the user is adding the item; the out-of-stock banner is posted only
     * on adds with showOutOfStockBanner.
     */
    fun toggleFavorite(
        productId: String,
        isFavorite: Boolean,
        productName: String,
        imageUrl: String?,
        originalPrice: String?,
        discountedPrice: String?,
        productBrand: Brand,
        braze: Braze?,
        productSource: String? = null,
        isLongPress: Boolean = false,
        showOutOfStockBanner: Boolean = false,
        outOfStock: Boolean = false,
        styleId: String? = null,
        displayLoader: Boolean = false,
        soldOutProduct: String? = null
    ) {
        if (isFavorite) {
            if (showOutOfStockBanner)
                _outOfStockBannerEvent.postValue(Unit)

            // Long presses are tagged "Long Press" for analytics; other taps send null.
            val expsCEObject: String? = if (isLongPress) {
                "Long Press"
            } else {
                featureFlagHelper.isLegacyExperiment
                null
            }

            addFavorite(
                productId = productId,
                productName = productName,
                productSource = productSource,
                imageUrl = imageUrl,
                braze = braze,
                expsCEObject = expsCEObject,
                originalPrice = originalPrice,
                discountedPrice = discountedPrice,
                outOfStock = outOfStock,
                productBrand = productBrand,
                styleId = styleId,
                displayLoader = displayLoader,
                soldOutProduct = soldOutProduct
            )
        } else {
            removeFavorite(
                productId = productId,
                productName = productName,
                originalPrice = originalPrice,
                discountedPrice = discountedPrice,
                imageUrl = imageUrl,
                outOfStock = outOfStock,
                productBrand = productBrand,
                styleId = styleId,
                displayLoader = displayLoader,
                soldOutProduct = soldOutProduct
            )
        }
    }

    /**
     * Removes a favourite remotely using the id part before the first "-". On success the list is
     * reloaded without spinner or retry. A 404 counts as removed, so tracking and the removed
     * event still run. Other failures and thrown errors report with a retry that calls this method
     * again with the same arguments, and skip tracking and the event.
     */
    private fun removeFavorite(
        productId: String,
        productName: String,
        originalPrice: String?,
        discountedPrice: String?,
        imageUrl: String?,
        outOfStock: Boolean,
        productBrand: Brand,
        styleId: String?,
        displayLoader: Boolean,
        soldOutProduct: String?
    ) {
        viewModelScope.launch {
            // Captured by the lambdas below and read only after await, once the flow has finished.
            var removeFailed = false
            val removal = async {
                if (displayLoader)
                    _isLoading.value = true
                // The favourite is removed for the loaded user id (DELETE customer_favorites/v1 with
                // its customer choice); on success the list is read again without it.
                favoritesUseCase.saveCustomerChoice(loadUserId(), productId.firstSplitPart("-"))
                    .catch {
                        removeFailed = true
                        handleApiError(ApiError.GenericError()) {
                            removeFavorite(productId, productName, originalPrice, discountedPrice, imageUrl,
                                outOfStock, productBrand, styleId, displayLoader, soldOutProduct)
                        }
                    }
                    .collect { result ->
                        when (result) {
                            is Success -> loadRecentItems()
                            is Failure -> if (result.error.code != HttpURLConnection.HTTP_NOT_FOUND) {
                                removeFailed = true
                                handleApiError(result.error) {
                                    removeFavorite(productId, productName, originalPrice, discountedPrice, imageUrl,
                                        outOfStock, productBrand, styleId, displayLoader, soldOutProduct)
                                }
                            }
                        }
                    }
            }
            // Waits for the whole remove flow, including the reload started on success, before the
            // spinner is turned off.
            removal.await()

            if (displayLoader)
                _isLoading.value = false

            if (removeFailed) return@launch

            favoritesAnalytics.trackProductSelected(productId, productName, soldOutProduct)

            _events.value = ProductEvent.FavoriteRemovedEvent(productName)

            _lastProductNameLiveData.value = productName
        }
    }

    /**
     * These divisions supply the special-price prefix for the next recommendation load.
     */
    fun setAmsDivisions(amsDivisions: AmsDivisions?) {
        this.currentAmsDivisions = amsDivisions
    }

    /**
     * Adds one favourite by id prefix, brand code and customer-choice type for the loaded user.
     * Every emitted result, of either kind, triggers the wish-list add. The steps after the flow
     * (spinner off, tracking, added event, last name) run whether the flow emitted, finished empty
     * or threw.
     */
    private fun addFavorite(
        productId: String,
        productName: String,
        productSource: String?,
        imageUrl: String?,
        braze: Braze?,
        expsCEObject: String?,
        originalPrice: String?,
        discountedPrice: String?,
        outOfStock: Boolean,
        productBrand: Brand,
        styleId: String? = null,
        displayLoader: Boolean = false,
        soldOutProduct: String?
    ) {
        val request = FavoriteRequestModel(
            productId.firstSplitPart("-"),
            productBrand.brandCode,
            ProductType.CUSTOMER_CHOICE.toString()
        )
        viewModelScope.launch {
            // The source is published before the request is sent.
            _productSourceLiveData.value = productSource ?: ""

            val body = FavoriteRequest(
                loadUserId(),
                "US",
                "SPECIALTY",
                favoriteRequests = listOf(request)
            )

            favoritesUseCase.addFavorites(body)
                .onStart {
                    if (displayLoader)
                        _isLoading.value = true
                }
                .catch {
                    if (displayLoader)
                        _isLoading.value = false
                }
                .collect {
                    addToWishList(
                        productId = productId,
                        productName = productName,
                        originalPrice = originalPrice,
                        discountedPrice = discountedPrice,
                        imageUrl = imageUrl,
                        outOfStock = outOfStock,
                        brand = productBrand,
                        styleId = styleId
                    )
                }

            if (displayLoader)
                _isLoading.value = false

            favoritesAnalytics.trackFavoriteAdded(
                productId,
                productName,
                productSource,
                braze,
                expsCEObject,
                soldOutProduct
            )

            _events.value = ProductEvent.FavoriteAddedEvent(productName)

            _lastProductNameLiveData.value = productName
        }
    }

    /**
     * Empties only the visible page; allItems, the count and paging state are kept.
     */
    fun clearPagedFavorites() {
        _favoritesItems.value = emptyList()
    }

    /**
     * Example: 12 out-of-stock items show 5 with MORE on page 1, 10 with MORE on page 2, and all
     * 12 with LESS on page 3; 3 items on page 1 show all with NONE.
     */
    fun paginateRecentItems() {
        if (recentItems.size > recentPage * RECENT_PAGE_SIZE) {
            _pagedRecentItems.value = recentItems.take(recentPage * RECENT_PAGE_SIZE)
            _recentPagingState.value = ExpandState.MORE
        } else {
            _pagedRecentItems.value = recentItems
            _recentPagingState.value =
                if (recentPage == INITIAL_PAGE) ExpandState.NONE else ExpandState.LESS
        }
    }

    fun resetRecentPagingState() {
        _recentPagingState.value = ExpandState.NONE
    }

    /**
     * Example: 20 available items show 14 with MORE on page 1 and all 20 with LESS on page 2; 10
     * items on page 1 show all with NONE.
     */
    fun paginateAllItems() {
        if (allItems.size > favoritesPage * FAVORITES_PAGE_SIZE) {
            _favoritesItems.value = allItems.take(favoritesPage * FAVORITES_PAGE_SIZE)
            _pagingState.value = ExpandState.MORE
        } else {
            _favoritesItems.value = allItems
            _pagingState.value =
                if (favoritesPage == INITIAL_PAGE) ExpandState.NONE else ExpandState.LESS
        }
    }

    /**
     * Has no upper bound and changes nothing visible until paginateAllItems runs.
     */
    fun incrementPage() {
        favoritesPage++
    }

    fun incrementRecentPage() {
        recentPage++
    }

    fun resetFavoritesPage() {
        favoritesPage = INITIAL_PAGE
    }

    fun resetRecentPage() {
        recentPage = INITIAL_PAGE
    }

    /**
     * Returns a new list with the current page, or null if no page has been set yet.
     */
    fun getDisplayedFavorites(): List<FavoritesUiItemModel>? =
        _favoritesItems.value?.toMutableList()
}
