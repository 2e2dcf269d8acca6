package app.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.Brand
import com.braze.Braze
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import state.ActionState

class BagFavoritesViewModel @Inject constructor(
    @IoScheduler ioScheduler: Scheduler,
    @MainScheduler mainScheduler: Scheduler,
    restClient: RestClient,
    analytics: Analytics,
    userSession: UserSession,
    ioCoroutineDispatcher: CoroutineDispatcher,
    sharePrefWrapper: SharePrefWrapper,
    resourceManager: ResourceManager,
    braze: Braze,
    amsRecommendationsUseCase: AmsRecommendationsUseCase,
    addToCartUseCase: AddToCartUseCase,
    bagUseCase: BagUseCase,
    updateBagUseCase: UpdateBagUseCase,
    updateDisplayMessage: UpdateBagDisplayMessage,
    bagItemsUiMapper: BagItemsUiMapper,
    bagFooterUiMapper: BagFooterUiMapper,
    promoCode: PromoCode,
    prepareCheckoutUseCase: PrepareCheckoutUseCase,
    prepareCheckoutUiMapper: PrepareCheckoutUiMapper,
    pdpProductsDepartmentDetailsUseCase: PdpProductsDepartmentDetailsUseCase,
    schedulersProvider: SchedulersProvider,
    clearBagDisplayMessage: ClearBagDisplayMessage,
    applyPayNowUseCase: ApplyPayNowUseCase,
    sharedFlowwer: SharedFlowwer,
    bagRecommendationsUiMapper: BagRecommendationsUiMapper,
    requestMarketingPersonalizeDataUseCase: RequestMarketingPersonalizeDataUseCase,
    betBrainTracking: BetBrainTracking,
    pdpProductDetailsUseCase: PdpProductDetailsUseCase,
    private val favoritesUseCase: FavoritesUseCase,
    private val favoritesUiMapper: FavoritesUiMapper,
) : BagViewModel(
    ioScheduler,
    mainScheduler,
    restClient,
    analytics,
    userSession,
    ioCoroutineDispatcher,
    sharePrefWrapper,
    resourceManager,
    braze,
    amsRecommendationsUseCase,
    addToCartUseCase,
    bagUseCase,
    updateBagUseCase,
    updateDisplayMessage,
    bagItemsUiMapper,
    bagFooterUiMapper,
    promoCode,
    prepareCheckoutUseCase,
    prepareCheckoutUiMapper,
    pdpProductsDepartmentDetailsUseCase,
    schedulersProvider,
    clearBagDisplayMessage,
    applyPayNowUseCase,
    sharedFlowwer,
    bagRecommendationsUiMapper,
    requestMarketingPersonalizeDataUseCase,
    betBrainTracking,
    pdpProductDetailsUseCase
) {

    private val favoritesModels = MutableLiveData<Set<FavoritesModel>>()

    internal var allItems: List<FavoritesUiItemModel> = arrayListOf()
    internal var itemsLoaded = 0
    // This is the number of in-stock items shown per page.
    internal var pageSize = 20
    private var favoriteItems: List<FavoritesUiItemModel> = arrayListOf()
    internal var recommendedItems: List<FavoritesUiItemModel> = arrayListOf()
    internal var recentItems: List<FavoritesUiItemModel> = arrayListOf()

    private val refreshEvent = SingleLiveEvent<Unit>()

    fun loadRecentItems(refresh: Boolean, showError: Boolean, clear: Boolean = false) {
        // Nothing is loaded unless refresh is true.
        if (refresh) {
            // The bag is emptied and shown as EMPTY before the request, so stale items never
            // appear while loading.
            if (clear) {
                mutableBagItems.postValue(null)
                mutableBagDisplayState.postValue(BagDisplayState.EMPTY)
                favoriteItems = emptyList()
                allItems = mutableListOf()
            }
            viewModelScope.launch {
                favoritesUseCase.getRecentItems()
                    .onStart {
                        // The loading indicator is only toggled for clearing loads, but the
                        // snackbar events fire on every load.
                        if (clear) {
                            _isLoading.value = true
                        }
                        snackbarEvents.value = ActionState.AddressEventCreate
                    }
                    .onCompletion {
                        if (clear) {
                            _isLoading.value = false
                        }
                        snackbarEvents.value = ActionState.AddressEventUpdate
                    }
                    .collect {
                        when (it) {
                            is Success -> {
                                var recentItems = it.value.favorites
                                val models = favoritesModels.value
                                if (models != null) {
                                    // When a later load returns the same set as the first one, the
                                    // cached order is reused so the list does not reshuffle
                                    // between refreshes.
                                    if (recentItems?.toSet() == models) {
                                        recentItems = models.toList()
                                    }
                                } else {
                                    // Only the first successful load fills this cache; later loads
                                    // never overwrite it.
                                    favoritesModels.value = recentItems?.toSet()
                                }
                                val favorites =
                                    favoritesUiMapper.map(recentItems).favoriteItems
                                // Items are split three ways: available and in stock, available
                                // but out of stock, and unavailable.
                                allItems = favorites.filter { fav -> fav.available && !fav.outOfStock }.toMutableList()
                                recommendedItems = favorites.filter { fav -> !fav.available }
                                this@BagFavoritesViewModel.recentItems =
                                    favorites.filter { fav -> fav.available && fav.outOfStock }.toMutableList()
                                mutableBagItems.value =
                                    favorites.filter { fav -> fav.available }
                                // This count covers every available item, in stock or not, not
                                // just the current page.
                                favoritesCount(favorites.filter { fav -> fav.available }.size)
                                paginateAllItems()
                                paginateRecentItems()
                                // Blank or null ids are dropped before being sent. With no
                                // unavailable items, recommendations are refreshed instead.
                                if (recommendedItems.isNotEmpty()) {
                                    updateFavoriteIds(recommendedItems
                                        .filter { fav -> fav.id.isNullOrEmpty().not() }
                                        .map { fav -> fav.id }
                                        .toSet())
                                } else {
                                    favoritesUseCase.refreshRecommendations()
                                }
                                val fas =
                                    favoritesUiMapper.map(recentItems).favoriteItems
                                favoriteItems =
                                    fas.filter { fav -> !fav.outOfStock }
                            }
                            is Failure -> {
                                if (showError) {
                                    when (it.error) {
                                        is ApiError.Generic -> handleApiError(it.error) {
                                            loadRecentItems(refresh, showError, clear)
                                        }
                                        else -> when (it.error.code) {
                                            // A 404 is treated as having no favorites, so the list
                                            // is cleared.
                                            HttpURLConnection.HTTP_NOT_FOUND -> {
                                                clearFavorites()
                                            }
                                            else -> refreshEvent.postValue(Unit)
                                        }
                                    }
                                } else {
                                    // Without showError, a failure clears the list only when the
                                    // caller asked for a clear.
                                    if (clear) clearFavorites()
                                }
                            }
                        }
                        // This runs after every emission, on success or failure.
                        loadCertonaRecommendations()
                        amsDivisions = loadFeaturedItems()
                    }
            }
        }
    }

    fun paginateAllItems() {
        // Both bounds are capped at allItems.size so subList never throws. With 45 items and
        // pageSize 20, successive calls show 0–20, 20–40, 40–45, then an empty page.
        val fromIndex = itemsLoaded.coerceAtMost(allItems.size)
        val toIndex = (itemsLoaded + pageSize).coerceAtMost(allItems.size)
        // Each call replaces the visible list with the current page only; earlier pages are not
        // kept.
        mutableBagItems.value =
            allItems.subList(fromIndex, toIndex)
        // This advances by a full pageSize even when the page was short, so itemsLoaded can exceed
        // allItems.size.
        itemsLoaded += pageSize
    }

    fun paginateRecentItems() {
        // This mutates the shared item objects, so any other list holding them also sees
        // outOfStock set.
        recentItems.forEach { recentItem ->
            recentItem.outOfStock = true
        }
        // union keeps the current page first and appends only recent items not already equal to
        // one there. If no value is set yet, the result stays null.
        mutableBagItems.value =
            mutableBagItems.value
                ?.union(recentItems)
                ?.toList()
    }

    private fun addFavorites(
        productId: String,
        colorId: String,
        skuId: String,
        lengthId: String? = null,
        braze: Braze,
        userId: String,
        sizeId: String,
        widthId: String? = null,
        isFavorite: Boolean,
        brand: Brand,
        source: String,
        showLoading: Boolean = true,
        pageType: String
    ) {
        viewModelScope.launch {
            favoritesUseCase.addToWishList(productId, colorId, sizeId, widthId, lengthId, fragmentStartLifecycle = true)
                .onStart {
                    if (showLoading) {_isLoading.value = true}
                }
                .onCompletion {
                    if (showLoading) {_isLoading.value = false}
                }
                .collect {
                    // The status is set before the result is checked, so it runs on both success
                    // and failure.
                    setFavoriteStatus(productId,
                        colorId,
                        sizeId,
                        widthId,
                        lengthId,
                        isFavorite,
                        brand,
                        productId)
                    when(it) {
                        is Success -> {
                            notifyFavoriteAdded(brand, null, showLoading)
                        }
                        is Failure -> {
                            when (it.error) {
                                is ApiError.Generic -> showApiError(ApiError.Generic()) {
                                    addFavorites(productId, colorId, skuId, lengthId, braze, userId, sizeId, widthId, isFavorite, brand, source, pageType = pageType)
                                }
                                else -> return@collect
                            }
                        }
                    }
                }
        }
    }

    private fun setFavoriteStatus(
        productId: String,
        colorId: String,
        sizeId: String,
        widthId: String? = null,
        lengthId: String? = null,
        isFavorite: Boolean,
        brand: Brand,
        searchValue: String
    ) {
    }

    private fun updateFavoriteIds(ids: Set<String?>) {
        favoritesUseCase.updateFavoriteIds(ids)
    }

}
