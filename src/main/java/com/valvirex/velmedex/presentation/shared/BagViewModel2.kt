/*
 * Keeps the shopping bag screen's state. getCartInfo loads personalization first, then the cart
 * with its pickup stores. onCartLoaded renders that cart at once and stores it through
 * setCartData, which is also where successful edits reaching sendCartNotification land. refreshBag
 * works from the stored cart: it copies it, adds wallet loyalty, offers, the savings-calculator
 * promo card, recommendations, points conversion, PayPal availability and the scarcity banner, and
 * renderCartData posts the result to the LiveData holders. refreshLock lets only one of
 * onCartLoaded's render and refreshBag post bag state at a time. Most holders are written with
 * setValue, so they must be written on the main thread, which viewModelScope's default dispatcher
 * provides.
 */
package com.valvirex.velmedex.presentation.shared

import app.account.session.AccountSessionCoordinator
import app.account.session.LoggedStatusResolver
import app.keyvalue.AmsKeyValueInteractor
import monitoringevents.AnalyticsEvent
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bag.shipping.BagContentsSource
import app.bag.shipping.CartActions
import app.bag.shipping.BeltatoCartHelper
import app.bag.analytics.MyBagAnalytics
import baganalytics.ScarcityBannerToggle
import bag.BagInteractionListener
import bagmessages.MyBagUiMapperMessageProvider
import app.core.Brand
import app.ui.BrandConfig
import app.buy.CartAdjustmentUseCase
import bagmessage.CartMessageState
import bagmessage.RedeemingStatusMessageUiMapper
import com.valvirex.velmedex.domain.home.shared.buy.model.PointsCartBody
import message.StatusMessage
import app.buy.CartPickupStoresUseCase
import app.buy.PaypalBagButtonUseCase
import app.buy.ProductIdsRecommendationsUseCase
import app.ams.BagCardMessageProvider
import app.checkout.cards.CardPromoItemMapper
import checkout.AddToCartUseCase
import checkout.CardPromoCalculator
import checkout.CartMessageSelector
import checkout.CartService
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.ams.model.AmsKeyValueContentModel
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.buy.cart.GetCardMemberExclusiveItemsUseCase
import com.valvirex.velmedex.domain.home.buy.cart.MyBagEstimatedTotalPreferenceUseCase
import com.valvirex.velmedex.domain.home.buy.cart.flags.BagFeatureFlagsHelper
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.domain.home.buy.cart.model.CartDataComposedWithNewData
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.domain.home.buy.cart.model.Points
import com.valvirex.velmedex.domain.home.buy.cart.model.RecommendationInfo
import com.valvirex.velmedex.domain.home.buy.cart.model.ScarcityBannerMessage
import com.valvirex.velmedex.domain.home.buy.cart.model.SharedCartDataInfo
import com.valvirex.velmedex.domain.home.buy.checkout.model.Adjustment
import com.valvirex.velmedex.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.framework.preferences.impl.PersonalizationPreferences
import com.valvirex.velmedex.presentation.home.mybag.model.MyBagUIContentsModel
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.velmedex.presentation.home.buy.rewards.PromoRewardsViewModel
import com.valvirex.velmedex.presentation.home.shared.CardApplyDataHelper
import com.valvirex.velmedex.presentation.home.shared.CardApplyDataHelperImpl
import com.valvirex.wallet.personalization.library.domain.personalization.model.PersonalizationInfo
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import eligibility.PaypalEligibility
import resiliency.RetryableError
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import event.Event
import app.core.util.doubleOrZero
import app.core.util.formatCurrencyNoDecimals
import app.core.util.intOrZero
import leanfavorites.LeanFavoritesPreferenceUseCase
import optimizely.OptimizelyClient
import app.beltato.BeltatoApi
import app.beltato.PageCategory
import app.beltato.ShopperRestriction
import app.dorveno.BeltatoConfig as BeltatoFeatureFlagsHelper
import app.dravanix.BeltatoBridge
import app.dravanix.BeltatoTracker
import app.session.SingleLiveData
import app.bag.mapping.MyBagContentsMapper as DataMapper
import app.analytics4.NewRelicTracker
import offers.MultiTenderOffersUseCase
import personalization.PersonalizationService
import payment.AmountForPointsConversionUseCase
import app.promo.DefaultPromoCodeViewModel
import app.promo.PromoCodeViewModel
import app.config2.ProductRecommendationFlags
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import pdp.usecases.ReviewSnippetUseCase
import app.rewards2.RewardsService
import app.experiments.FeatureFlags
import snackbar.SnackbarData
import app.savings3.SavingsFeatureToggles
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.math.floor
import com.valvirex.velmedex.domain.home.buy.cart.model.PromoCard
import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import com.valvirex.velmedex.presentation.home.buy.bag.model.BannerMessageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import loading.LoadState
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Outcome

/**
 * Shared bag view model: loads the cart, enriches it with wallet, points, offers, recommendations
 * and banners, and publishes the results through LiveData. It also forwards the promo, error and
 * Beltato interfaces to its delegates.
 */
open class BagViewModel(
    private val amsKeyValueLocalContentUseCase: AmsKeyValueInteractor,
    private val myBagUseCase: CartPickupStoresUseCase,
    private val signedInStatusUseCase: LoggedStatusResolver,
    private val savingCalculatorUseCase: CardPromoCalculator,
    private val leanFavoritesPreferenceUseCase: LeanFavoritesPreferenceUseCase,
    private val accountUseCase: AccountSessionCoordinator,
    private val getShoppingCartRecommendationsUseCase: ProductIdsRecommendationsUseCase,
    private val myBagEstimatedTotalPreferenceUseCase: MyBagEstimatedTotalPreferenceUseCase,
    val modifyCartItemUseCase: CartService,
    private val amountForPointsConversionUseCase: AmountForPointsConversionUseCase,
    private val pointsConversionUseCase: RewardsService,
    private val paypalBagButtonUseCase: PaypalBagButtonUseCase,
    private val addToCartUseCase: AddToCartUseCase,
    private val cardAcquisitionAmsUseCase: BagCardMessageProvider,
    private val cardMemberExclusiveItemsUseCase: GetCardMemberExclusiveItemsUseCase,
    private val offersUseCase: MultiTenderOffersUseCase,
    private val walletFeatureFlagsHelper: SavingsFeatureToggles,
    private val featureFlagHelper: OptimizelyClient,
    private val bagFeatureFlagsHelper: BagFeatureFlagsHelper,
    private val appContainer: VelmedexConfig,
    private val newRelicClient: NewRelicTracker,
    val myBagUiMapperMessageProvider: MyBagUiMapperMessageProvider,
    private var sharedCartDataMapper: BagContentsSource,
    private val cardPromoUiMapper: CardPromoItemMapper,
    private val cardApplyDataHelper: CardApplyDataHelper,
    private val bagEventsAnalytics: MyBagAnalytics,
    val personalizationPreferences: PersonalizationPreferences,
    private val mergeBagUserBagInteractionUseCase: BagInteractionListener,
    private val productRecommendationFeatureFlagHelper: ProductRecommendationFlags,
    private val sharedFeatureFlagsHelper: FeatureFlags,
    private val productReviewSnippetUseCase: ReviewSnippetUseCase,
    private val beltatoFeatureFlagsHelper: BeltatoFeatureFlagsHelper,
    private val personalizationService: PersonalizationService,
    private val cartAdjustmentUseCase: CartAdjustmentUseCase,
    val redeemingStatusMessageUiMapper: RedeemingStatusMessageUiMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(),
    CartActions,
    ErrorTriggerSource,
    PromoCodeViewModel,
    BeltatoTracker {

    // Null until loadFavoriteIds has run. While it is null, withFavorites sets every recommended
    // item's isFavorite to null.
    private var favoriteItemIds: List<String>? = null
    private var isPaypalEnabledForBag = false
    // Each renderCartData increments it, and checkCartRefresh resets it to 0 on even counts, so
    // the duplicate-sku check runs only on odd renders. See checkCartRefresh for a trace.
    private var refreshCount = 0
    // Set from the loaded cart's points in onCartLoaded and replaced by applyPoints or
    // setPointsConversionItem. getPointsConversion returns it.
    private var pointsConversionItem: PointsConversionItem? = null
    // The last cart stored by setCartData. refreshBag copies it and does nothing while it is null.
    private var cartData: CartData? = null
    // Written only by applyWalletLoyalty, that is, on refreshes of a non-empty cart while
    // cartRefreshAllowed is true. It is refreshBag's default wallet and the source of the active
    // loyalty points.
    private var bagWallet: Wallet? = null
    // Set by setCartData from sendCartNotification's newPromoCode, while onCartLoaded and the edit
    // handlers pass null. applyWalletLoyalty hands a non-null value to the promo delegate as an
    // applied code.
    private var pendingPromoCode: String? = null
    // Held by onCartLoaded while it renders and by refreshBag for its whole run, so the two never
    // post bag state together. A Mutex is not reentrant, so code holding it must not wait on
    // another refresh.
    private val refreshLock = Mutex()

    // Receives the retryable errors. Its errorEvents are exposed unchanged as this class's
    // errorEvents.
    private val errorDelegate = ErrorTriggerViewModel()
    // Backs the PromoCodeViewModel members: count, adjustments, hasCodes and rewardEvents are read
    // from it. addPromoCode and removePromoCode tell it first and only then send the cart request
    // here.
    private val promoCodeDelegate = DefaultPromoCodeViewModel()
    val beltatoDelegate = BeltatoBridge()

    // Insertion-ordered map handed to getCartPickupStores, to the bag mapper through
    // SharedCartDataInfo, and to the PayPal check. getPickupStores returns a copy, so callers
    // cannot change it.
    private val pickupStoresByKey = LinkedHashMap<String, PickupType.SimpleStoreInfo?>()
    // Replaced by loadShippingThreshold before each cart load. It falls back to 50.0 when the
    // stored value is missing or not a number.
    private var loyaltyShippingThreshold = 50.0
    // Replaced on a successful conversion fetch and cleared in place otherwise. The same instance
    // is passed to setConversionListItems and to the bag mapper.
    private var conversionListItems = ConversionListItems()
    // Turned off by checkCartRefresh when it reloads a cart with duplicate skus. While it is off,
    // refreshBag skips wallet loyalty and recommendations.
    private var cartRefreshAllowed = true
    // Seller type of the last rendered cart, returned by getCartDataBrand.
    private var bagSellerType = BagSellerType.UNKNOWN
    private val brandConfig: Brand = BrandConfig.getDefault().getBrand()
    private val reviewSnippetResults = ArrayList<ReviewSnippetResult>()
    // showErrorAndRetry posts these codes to promoErrorEvent and the bagErrorCodes below to
    // generalErrorEvent. Any other code goes to the retry dialog.
    private val cartErrorCodes = setOf(1029, 1064, 1066)
    private val bagErrorCodes = setOf(1008, 1021, 1030, 1043, 1065)
    // Null when the config has no Beltato manager. Every use goes through ?.
    private val video = appContainer.beltatoManager?.let {
        BeltatoCartHelper(it, this, beltatoFeatureFlagsHelper)
    }

    // LiveData holders
    val showLoading = MutableLiveData<Boolean>()
    // Several paths write it in turn: updateBagUiContents posts Loaded, updateEmptyState posts
    // Empty or Hidden, and onCartLoaded posts Refresh. Observers see only the latest value.
    private val bagUiState = MutableLiveData<BagUiState>()
    private val bagCountState = MutableLiveData<BagCountState>()
    private val savedItemsState = MutableLiveData<BagUiState>()
    // Holds the last rendered cart. onCartLoaded reads its value to carry the promo card and
    // recommendations over to a freshly loaded cart.
    private val cartDataEvent = SingleLiveData<CartData>()
    private var shouldRefreshEvent = SingleLiveData<Boolean>()
    private val snackbarEvent = SingleLiveData<SnackbarData>()
    private val bagMessageEvent = SingleLiveData<String>()
    private val retryEvent = SingleLiveData<Unit>()
    private val scrollToTopEvent = SingleLiveData<Unit>()
    private val bagUiContents = MutableLiveData<MyBagUIContentsModel>()
    private val bagLoadedEvent = SingleLiveData<Boolean>()
    private val promoErrorEvent = SingleLiveData<Event<ApiError>>()
    private val generalErrorEvent = SingleLiveData<Event<ApiError>>()
    private val bagUiEventsFlow = SingleLiveData<BagUiEvent>()
    private val bagUiEventsFlowState: LiveData<BagUiEvent> = bagUiEventsFlow
    private val imageUrlState = MutableLiveData<String>()
    private val walletState = MutableLiveData<Wallet>()
    private val offersStateFlow = MutableLiveData<List<MultiTenderOffersModel>>()
    private val offersStateFlowState: MutableLiveData<List<MultiTenderOffersModel>> = offersStateFlow
    private val promoCodeEvent = SingleLiveData<String>()
    private val pendingRefreshEvent = SingleLiveData<Boolean>()
    // setCartData sets it to Unit each time a cart is stored. It is exposed through
    // getWalletRefreshEvent.
    private val walletRefreshEvent = MutableLiveData<Unit>()
    private val walletRefreshFlowState: MutableLiveData<Unit> = walletRefreshEvent
    private val addToBagEventSource = SingleLiveData<BagEvent>()
    // Written only by SuccessStateLambda and ErrorStateHandler below.
    private val cartLoadState = MutableLiveData<LoadState>()
    val snackBarState = MutableLiveData<BagActionsSnackBar>()
    val sharedViewState = SingleLiveData<BagNavigationEvent>()
    val sharedEvents = SingleLiveData<BagNavigationEvent>()

    fun showSnackBar(snackBar: BagActionsSnackBar) {
        snackBarState.value = snackBar
    }

    /** An edited cart goes through sendCartNotification; retryAction repeats the edit after an error. */
    suspend fun handleCartResult(result: Result<CartData, ApiError>, retryAction: () -> Unit) {
        // Passes null as the promo code, so storing a cart from an edit sets pendingPromoCode to
        // null.
        sendCartNotification(result, null, retryAction)
    }

    /** A successful edit also refreshes the saved-for-later list. */
    suspend fun handleSavedItemsResult(result: Result<CartData, ApiError>) {
        // Failures are ignored here. Only the saved-items state is rebuilt, not the rest of the
        // bag.
        if (result is Success) updateSavedItemsState(result.value)
    }

    // The associate flag is read when the coroutine starts and is sent with the request. The
    // collector receives the requested quantity together with the item.
    fun updateItemQuantity(item: MyBagUIModel.MyBagUIProductItem, quantity: Int) {
        viewModelScope.launch {
            modifyCartItemUseCase.updateCartItemQuantity(item.id, item.skuId, quantity, personalizationPreferences.isAssociate)
                .onStart { BagViewModelShowLoadingCollector(this@BagViewModel)(this) }
                .catch { BagViewModelErrorCollector(this@BagViewModel)(this, it) }
                .collect(BagViewModelItemCollector(this@BagViewModel, quantity, item))
        }
    }

    // Sends the same request as moveItemToSafeForLater(item, true) but is collected by different
    // start, error and result handlers.
    fun saveItemForLater(item: MyBagUIModel.MyBagUIProductItem) {
        viewModelScope.launch {
            modifyCartItemUseCase.moveToSaveForLater(item.id, personalizationPreferences.isAssociate)
                .onStart { BagViewModelStartLoadingCollector(this@BagViewModel)(this) }
                .catch { BagViewModelFailureCollector(this@BagViewModel)(this, it) }
                .collect(BagViewModelProductCollector(this@BagViewModel, item))
        }
    }

    /** isSafeForLater true moves the item from the bag to saved for later, false moves it back to the bag. */
    fun moveItemToSafeForLater(item: MyBagUIModel.MyBagUIProductItem, isSafeForLater: Boolean) {
        viewModelScope.launch {
            val isAssociate = personalizationPreferences.isAssociate
            // The branch only picks the request. Both flows share the loading, error and result
            // handlers, and the result handler is told the direction.
            val flow = if (isSafeForLater) {
                modifyCartItemUseCase.moveToSaveForLater(item.id, isAssociate)
            } else {
                modifyCartItemUseCase.moveToMyBag(item.id, isAssociate)
            }
            flow.onStart { BagViewModelLoadingStartCollector(this@BagViewModel)(this) }
                .catch { BagViewModelHideLoadingErrorCollector(this@BagViewModel)(this, it) }
                .collect(BagViewModelUpdateCollector(this@BagViewModel, item, isSafeForLater))
        }
    }

    /** Removes the line (quantity 0); saved tells whether it was in the saved-for-later list. */
    fun removeItem(item: MyBagUIModel.MyBagUIProductItem, saved: Boolean, notify: Boolean) {
        // saved and notify reach ItemUpdateCollector unchanged. The associate flag is read when
        // the coroutine starts.
        viewModelScope.launch {
            modifyCartItemUseCase.updateCartItem(item.id, item.skuId, personalizationPreferences.isAssociate)
                .onStart { com.valvirex.velmedex.presentation.shared.ShowLoadingLambda(this@BagViewModel)() }
                .catch { BagViewModelStopLoadingCollector(this@BagViewModel)(this, it) }
                .collect(ItemUpdateCollector(this@BagViewModel, saved, item, notify))
        }
    }

    // Snack bars published through snackBarState. Only MoveToSafeForLaterAction carries the item
    // it refers to.
    sealed class BagActionsSnackBar {
        object Default : BagActionsSnackBar()
        object UpdateQuantityError : BagActionsSnackBar()
        object SaveForLaterError : BagActionsSnackBar()
        object MoveToSafeForLaterError : BagActionsSnackBar()
        data class MoveToSafeForLaterAction(val item: MyBagUIModel.MyBagUIProductItem) : BagActionsSnackBar()
    }

    // Navigation and result events. Each item case carries the UI item and the flags of the action
    // that produced it.
    sealed class BagNavigationEvent {
        data class ItemRemoved(val item: MyBagUIModel.MyBagUIProductItem, val fromSaved: Boolean) : BagNavigationEvent()
        data class ItemSavedForLater(val item: MyBagUIModel.MyBagUIProductItem) : BagNavigationEvent()
        data class ItemMovedToSafeForLater(val item: MyBagUIModel.MyBagUIProductItem, val isSafeForLater: Boolean) : BagNavigationEvent()
        data class ItemUpdated(val item: MyBagUIModel.MyBagUIProductItem, val notify: Boolean) : BagNavigationEvent()
        data class ItemSaved(val item: MyBagUIModel.MyBagUIProductItem) : BagNavigationEvent()
        data class GoToProductDetailEvent(
            val productId: String,
            val productBrandCode: String?,
            val isSameBrand: Boolean,
            val isBagEmpty: Boolean,
            val isProductDetailDarkThemeEnabled: Boolean,
            val productSourceTag: String?,
            val promoName: String?
        ) : BagNavigationEvent()
    }

    /** A favourite tapped in a bag or favourites list, with what its analytics and Braze need. */
    data class FavoriteProperties(
        val productId: String,
        val isFavorite: Boolean,
        val productName: String,
        val imageURL: String,
        val braze: com.braze.Braze,
        val isLongPress: Boolean,
        val productSourceApp: String?,
        val screenAppAnalytics: String,
        val outOfStock: Boolean = false,
        val originalPrice: String?,
        val discountedPrice: String?
    )

    /** A session failure is posted with retry as its retry action; other outcomes pass through. */
    private fun checkSessionResult(result: Outcome<CartData, out ApiError>, retry: () -> Unit) {
        /**
         * Only a SessionError is posted here. Successes and other failures are left to the
         * caller's own handling.
         */
        if (result is Failure && result.error is ApiError.SessionError) {
            errorDelegate.postError(result.error, retry)
        }
    }

    // Returns the same cartData object. When a promo comes back, PromoCardCollector sets its
    // promoCard as a side effect; with the flag off nothing is requested and promoCard stays as it
    // was. The flow is collected to completion, so the refresh waits for it.
    private suspend fun applySavingsCalculator(cartData: CartData, wallet: Wallet?): CartData {
        if (!walletFeatureFlagsHelper.isSavingsCalculatorEnabled()) return cartData
        // Legal details are read once before the request and passed to the promo mapper as its
        // title argument.
        val legalDetails = fetchLegalDetails()
        savingCalculatorUseCase.getCardPromo(
            wallet,
            brandConfig.brandCode,
            personalizationPreferences.isAssociate
        ).collect { result ->
            if (result is Success) {
                // collectPromo is called directly for each Success emission. Failures are skipped,
                // so promoCard keeps its previous value.
                PromoCardCollector(wallet, legalDetails, cartData).collectPromo(result)
            }
        }
        return cartData
    }

    // Sets the banner only when the stored value is non-blank and the toggle is on. Otherwise any
    // existing scarcityBannerMessage stays; for example, a blank value with the toggle on leaves
    // it untouched.
    private suspend fun applyScarcityBanner(cartData: CartData): CartData {
        val model: AmsKeyValueContentModel? =
            amsKeyValueLocalContentUseCase.fetch(AmsSupportedKeys.BANNER_MODULE)
        val value = model?.getValue(AmsSupportedKeys.BANNER_SCARCITY_MESSAGE)
        if (!value.isNullOrBlank() && ScarcityBannerToggle.isEnabled()) {
            cartData.scarcityBannerMessage = ScarcityBannerMessage(value)
        }
        return cartData
    }

    private fun updateBagCount(cartData: CartData) {
        // The bag count is itemTotalCount, while the saved count is the size of the saved list.
        bagCountState.value = BagCountState(cartData.itemTotalCount, cartData.savedItems.size)
    }

    private fun postCartData(cartData: CartData) {
        cartDataEvent.value = cartData
    }

    // Passes the merchandise subtotal and the cart's points amount, read through intOrZero and
    // widened to Double.
    private fun computeSavingsAmount(cartData: CartData): Double =
        amountForPointsConversionUseCase.calculate(
            cartData.merchandiseSubtotal,
            cartData.points.amount.intOrZero().toDouble()
        )

    // Posts the same contents to both holders, then starts the review snippet fetch without
    // waiting for it.
    private suspend fun updateBagUiContents(cartData: CartData) {
        val contents = buildBagUiContents(cartData)
        bagUiContents.value = contents
        bagUiState.value = BagUiState.Loaded(contents)
        launchCartSideEffects(cartData)
    }

    // Has three outcomes. An empty cart leaves the conversion list untouched. A signed-out user or
    // zero active points clears the list and pushes the empty list. Otherwise it fetches
    // conversions for the active points and the savings amount. The active points come from
    // bagWallet, so this depends on applyWalletLoyalty having run first.
    private suspend fun loadPointsConversion(cartData: CartData) {
        if (bagItemsCount(cartData.itemTotalCount)) return
        val activePoints = getActiveLoyaltyPoints().intOrZero()
        if (!isUserAuthenticated() || activePoints == 0) {
            conversionListItems.clear()
            modifyCartItemUseCase.setConversionListItems(conversionListItems)
            return
        }
        collectConversionList(activePoints, computeSavingsAmount(cartData))
    }

    // renderCartData calls this right after updateBagUiContents has posted Loaded, so on that path
    // a non-empty cart keeps Loaded and the Hidden branch is not reached.
    private suspend fun updateEmptyState(cartData: CartData) {
        // The empty state is posted only when there are no cart items. Otherwise it is hidden,
        // unless loaded contents are already posted.
        if (cartData.cartItems.isEmpty()) {
            val contents = buildBagUiContents(cartData)
            bagUiState.value = BagUiState.Empty(contents)
        } else if (bagUiState.value !is BagUiState.Loaded) {
            bagUiState.value = BagUiState.Hidden
        }
    }

    private fun setImageUrl(imageUrl: String) {
        imageUrlState.value = imageUrl
    }

    // For example, 2 saved and 3 cart items give WithSavedItems, and 2 saved with an empty cart
    // give SavedItemsOnly. No saved items give Empty even when the cart has items. The message is
    // built from the saved count in every case.
    private suspend fun updateSavedItemsState(cartData: CartData) {
        val savedItems = cartData.savedItems
        val savedMessage = myBagUiMapperMessageProvider.getSavedItemsMessage(savedItems.size)
        val state = when {
            savedItems.isNotEmpty() && cartData.cartItems.isNotEmpty() -> {
                BagUiState.WithSavedItems(buildBagUiContents(cartData), savedMessage)
            }

            savedItems.isNotEmpty() -> {
                BagUiState.SavedItemsOnly(buildBagUiContents(cartData), savedMessage)
            }

            else -> {
                BagUiState.Empty(buildBagUiContents(cartData))
            }
        }
        savedItemsState.value = state
    }

    private fun showLoading() {
        showLoading.value = true
    }

    // Reads the shipping threshold before the request so the mapper uses the current value.
    // Loading is shown and hidden around the flow only for bag-started loads. Every result goes to
    // the private handleCartResult, which renders only when fromBag is true but reports failures
    // either way.
    private suspend fun observeBagChanges(fromBag: Boolean) {
        loadShippingThreshold()
        myBagUseCase.getCartPickupStores(
            pickupStoresByKey,
            personalizationPreferences.isAssociate
        )
            .onStart { if (fromBag) showLoading() }
            .onCompletion { if (fromBag) hideLoading() }
            .collect { result -> handleCartResult(result, fromBag) }
    }

    // A null from the preference use case becomes an empty list, so after this call
    // favoriteItemIds is never null.
    private fun loadFavoriteIds() {
        favoriteItemIds = leanFavoritesPreferenceUseCase.getFavorites() ?: emptyList()
    }

    // Overwrites the stored associate flag that every cart request here reads, which is why
    // getCartInfo runs it before the cart load.
    private suspend fun loadPersonalizationInfo() {
        val personalizationInfo: PersonalizationInfo = personalizationService.getPersonalizationInfo()
        personalizationPreferences.isAssociate = personalizationInfo.isEmployee
    }

    private fun saveEstimatedTotal(cartData: CartData) {
        myBagEstimatedTotalPreferenceUseCase.saveEstimatedTotal(cartData.subTotal.doubleOrZero())
    }

    // Each emission replaces or clears the list and then pushes it. A failure clears the current
    // instance in place, and that instance may be the list from an earlier success.
    private suspend fun collectConversionList(currentLoyaltyPoints: Int, amount: Double) {
        pointsConversionUseCase.fetchConversions(currentLoyaltyPoints, amount).collect { result ->
            if (result is Success) {
                conversionListItems = result.value
            } else {
                conversionListItems.clear()
            }
            modifyCartItemUseCase.setConversionListItems(conversionListItems)
        }
    }

    // For example, "35" gives 35.0, while null or "abc" give 50.0.
    private suspend fun loadShippingThreshold() {
        val value =
            amsKeyValueLocalContentUseCase.fetchValue(AmsSupportedKeys.VALUE_LOYALTY_SHIPPING_THRESHOLD)
        loyaltyShippingThreshold = value?.toDoubleOrNull() ?: 50.0
    }

    private fun getActiveLoyaltyPoints(): Int? =
        bagWallet?.mtl?.points?.activePoints

    // A reload needs both the feature flag and at least one duplicated sku.
    private fun shouldRefreshCart(skuItems: List<String>): Boolean {
        return bagFeatureFlagsHelper.isCartRefreshRequired() && hasDuplicateSkus(skuItems)
    }

    private fun toBagSellerType(bagSellerType: String?): BagSellerType {
        return BagSellerType.from(bagSellerType)
    }

    // For example, ["a", "b", "a"] has 3 entries but only 2 distinct ones, so the result is true.
    private fun hasDuplicateSkus(skuItems: List<String>): Boolean {
        return skuItems.size != skuItems.distinct().size
    }

    // Keeps non-empty schemes, limits each to six items and marks favorites
    private fun List<Scheme>.withFavorites(): List<Scheme> {
        return filter { it.items.isNotEmpty() }
            .map { scheme -> Scheme(scheme.title, scheme.boxTitle, scheme.items.take(6)) }
            .map { scheme ->
                for (item in scheme.items) {
                    // Favorite ids are compared up to their first dash, so "123-45" marks item
                    // "123"; an id without a dash is compared whole. take(6) keeps the same item
                    // references, so the original result's items are the ones marked.
                    item.isFavorite = favoriteItemIds?.any { it.substringBefore("-") == item.id }
                }
                scheme
            }
    }

    // Any count above zero reports BagHasItems. Zero or less reports Other.
    private fun trackBagItemsCount(bagItemsCount: Int) {
        val event = if (bagItemsCount > 0) {
            BagInteractionListener.BagInteraction.BagHasItems
        } else {
            BagInteractionListener.BagInteraction.Other
        }
        mergeBagUserBagInteractionUseCase.send(event)
    }

    private suspend fun fetchLegalDetails(): String? {
        var legalDetails: String? = null
        // Only the stored value is read: the observed flow never completes.
        amsKeyValueLocalContentUseCase.observe(AmsSupportedKeys.SAVINGS_CALCULATOR_LEGAL_DETAILS).take(1)
            .collect { legalDetails = it?.getValue(AmsSupportedKeys.SAVINGS_CALCULATOR_LEGAL_DETAILS) }
        // Null when the stored content is null or has no value for the key.
        return legalDetails
    }

    private fun postBagUiState(
        myBagUiContentsModel: MyBagUIContentsModel,
        isBagEmpty: Boolean
    ) {
        // The isBagEmpty flag comes from the caller. onCartLoaded passes true when itemTotalCount
        // is zero.
        bagUiState.value = BagUiState.Refresh(myBagUiContentsModel, isBagEmpty)
    }

    // Suspends until the offers flow completes. Each success replaces offersStateFlow, and each
    // failure posts a retryable error that reloads the cart with loading shown.
    private suspend fun collectMultiTenderOffers() {
        offersUseCase.getOffersFlow().collect { result ->
            when (result) {
                is Success -> offersStateFlow.value = result.value
                is Failure -> showCheckoutError(result.error) { getCartInfo(true) }
            }
        }
    }

    // A null points leaves the previous item in place. Otherwise both numbers go through
    // intOrZero, and the third field is null.
    private fun updatePointsConversion(points: Points?) {
        if (points != null) {
            pointsConversionItem = PointsConversionItem(points.points.intOrZero(), points.amount.intOrZero().toDouble(), null)
        }
    }

    private fun setBagSellerType(bagSellerType: BagSellerType) {
        this.bagSellerType = bagSellerType
    }

    // The order matters. bagWallet is set before the savings calculator runs and before later
    // refresh steps read active points. Offers are collected only for signed-in users and finish
    // before the rewards and promo steps. An empty cart returns at once, leaving bagWallet and
    // walletState as they were.
    private suspend fun applyWalletLoyalty(cartData: CartData, wallet: Wallet?): CartData {
        if (bagItemsCount(cartData.itemTotalCount)) return cartData
        this.bagWallet = wallet
        walletState.value = wallet
        if (isUserAuthenticated()) {
            collectMultiTenderOffers()
        }
        val activePointsAmount = wallet?.mtl?.tierStatus?.activePointsAmount
        // Rewards points come from the tier status's activePointsAmount, while
        // loadPointsConversion uses points.activePoints. Both come from the same wallet.
        val data = applySavingsCalculator(applyRewardsPoints(cartData, activePointsAmount), wallet)
        pendingPromoCode?.let { promoCode ->
            applyPendingPromoCode(promoCode)
        }
        return data
    }

    // Authentication, favorites and recommendations run on dispatcher (IO unless another is
    // injected), and the result is assigned back on the calling context. Favorites reload only for
    // signed-in users, so a signed-out user keeps whatever favoriteItemIds already held.
    private suspend fun loadRecommendationsInfo(cartData: CartData): CartData {
        if (bagItemsCount(cartData.itemTotalCount)) return cartData
        val authenticated = withContext(dispatcher) {
            isUserAuthenticated()
        }
        if (authenticated) {
            withContext(dispatcher) {
                loadFavoriteIds()
            }
        }
        cartData.recommendationsInfo = withContext(dispatcher) {
            loadRecommendations(cartData.cartItems, authenticated)
        }
        return cartData
    }

    // Fire and forget: the launched collection is not tied to the refresh that started it. Its
    // results only feed the reviewSnippetResults cache.
    private fun launchCartSideEffects(cartData: CartData) {
        viewModelScope.launch {
            productReviewSnippetUseCase.getReviewSnippet(buildSkuQueryString(cartData.cartItems))
                .collect { handleReviewSnippets(it) }
        }
    }

    // The first six characters of each product id form a page id, and ids already in
    // reviewSnippetResults are skipped. For example, "ABC123X" and "DEF456Y" with an empty cache
    // give "ABC123,DEF456". Every product id must be at least six characters long, or substring
    // throws.
    private fun buildSkuQueryString(myBagContentsModel: List<CartItem>): String {
        val builder = StringBuilder()
        for (item in myBagContentsModel) {
            val productCode = item.product.id.substring(0, 6)
            if (reviewSnippetResults.firstOrNull { it.pageId == productCode } == null) {
                builder.append(productCode)
                builder.append(",")
            }
        }
        return builder.toString().removeSuffix(",")
    }

    private suspend fun loadRecommendations(
        myBagItems: List<CartItem>,
        isAuthenticated: Boolean
    ): RecommendationInfo? {
        // Returns null at once for the flag variation "variation_1".
        val variation = featureFlagHelper.legacyPair.second
        if (variation == "variation_1") return null
        val productIds = myBagItems.map { it.product.id }
        var recommendationInfo: RecommendationInfo? = null
        // The last Success emission wins, and only the first non-empty scheme is kept, trimmed to
        // six items with favorites marked. Failures leave the result as it was, so a flow with
        // only failures returns null.
        getShoppingCartRecommendationsUseCase.getProductRecommendationsForProducts(
            getPreferredStoreId(),
            productIds,
            brandConfig.brandCode,
            productRecommendationFeatureFlagHelper.isEnabledFromScreen("_emptybag")
        ).collect { result ->
            if (result is Success) {
                recommendationInfo = result.value.resonance.schemes.withFavorites().firstOrNull()?.let { scheme ->
                    RecommendationInfo(scheme.boxTitle, scheme.items.map {
                        RecommendationInfo.RecommendationModel(it, isAuthenticated, true, scheme.title)
                    })
                }
            }
        }
        return recommendationInfo
    }

    // Both branches post the same retry, which reloads the cart with loading shown. Only the
    // analytics label differs.
    private fun handleCartError(error: ApiError) {
        if (error is ApiError.SessionError) {
            showCheckoutError(error) { getCartInfo(true) }
            newRelicClient.recordEvent(AnalyticsEvent.BagCustom("Bag Screen load", "get cart session failure"))
        } else {
            showCheckoutError(error) { getCartInfo(true) }
            newRelicClient.recordEvent(AnalyticsEvent.BagCustom("Bag Screen load", "get cart failure"))
        }
    }

    // Stores the cart for the next refreshBag and sets walletRefreshEvent. It uses setValue, so it
    // must run on the main thread. Nothing is rendered here.
    private fun setCartData(cartData: CartData, newPromoCode: String?) {
        this.cartData = cartData
        pendingPromoCode = newPromoCode
        walletRefreshEvent.value = Unit
    }

    // This overload takes fromBag. A success renders only for bag loads, while every failure is
    // reported.
    private suspend fun handleCartResult(result: Result<CartData, ApiError>, fromBag: Boolean) {
        when (result) {
            is Success -> if (fromBag) onCartLoaded(result.value)
            is Failure -> handleCartError(result.error)
        }
    }

    private suspend fun onCartLoaded(cartData: CartData) {
        // The points conversion item and the seller type object are set before the cart is
        // rendered or stored, so both the Refresh state and the stored cart carry them.
        updatePointsConversion(cartData.points)
        cartData.bagSellerTypeObject = toBagSellerType(cartData.bagSellerType)
        // Shown at once with the savings calculator and recommendations of the bag on show until the refresh below works
        // them out again, so a load that ends after a refresh has rendered does not take their rows off; the lock keeps a
        // refresh from rendering in between.
        refreshLock.withLock {
            cartDataEvent.value?.let { rendered ->
                cartData.promoCard = rendered.promoCard
                cartData.recommendationsInfo = rendered.recommendationsInfo
            }
            postBagUiState(buildBagUiContents(cartData), bagItemsCount(cartData.itemTotalCount))
        }
        newRelicClient.recordEvent(AnalyticsEvent.BagCustom("Bag Screen load", "get cart success"))
        // The loaded cart is stored like an edited one, so the refresh renders its count, saved items and seller type.
        setCartData(cartData, null)
    }

    // Every other update checks whether the cart holds duplicated skus and needs a reload
    private fun checkCartRefresh(cartData: CartData) {
        // Trace: the first render makes refreshCount 1, so the check runs; with duplicates it
        // turns cartRefreshAllowed off and reloads. The next render makes it 2, so the count is
        // reset to 0 with no check. The one after makes it 1 again; if duplicates remain, the flag
        // is off, so it is turned back on instead of reloading a second time.
        if (refreshCount % 2 != 0) {
            val skuItems = cartData.cartItems.map { it.sku.id }.toList()
            if (shouldRefreshCart(skuItems) && cartRefreshAllowed) {
                showLoading.value = true
                cartRefreshAllowed = false
                getCartInfo(true)
            } else if (!cartRefreshAllowed) {
                cartRefreshAllowed = true
            }
        } else {
            refreshCount = 0
        }
    }

    // For example, code 1064 goes to promoErrorEvent, 1021 goes to generalErrorEvent, and any
    // other code goes to the retry dialog with retryAction. The launch keeps the posts on the main
    // dispatcher.
    private fun showErrorAndRetry(error: ApiError, retryAction: () -> Unit) {
        viewModelScope.launch {
            if (cartErrorCodes.contains(error.code)) {
                promoErrorEvent.value = Event(error)
            } else if (bagErrorCodes.contains(error.code)) {
                generalErrorEvent.value = Event(error)
            } else {
                showCheckoutError(error, retryAction)
            }
        }
    }

    private fun handleReviewSnippets(result: Result<ReviewSnippet, ApiError>) {
        if (result is Success) {
            val results = result.value.results
            if (results != null) {
                // Results are only appended, never cleared. The list doubles as the cache for
                // buildSkuQueryString and as the payload for sendReviewsToBeltato.
                reviewSnippetResults.addAll(results.toList())
            }
        }
    }

    private suspend fun isUserAuthenticated(): Boolean {
        // Asks the status use case on every call. Nothing is cached.
        return signedInStatusUseCase.fetchSignedInStatus() == AccountLoggedStatus.AuthenticatedStatus
    }

    // Reads isPaypalEnabledForBag, so refreshBag must set that field from PaypalEligibility first.
    private fun isPaypalAvailable(cartData: CartData): Boolean {
        if (bagItemsCount(cartData.itemTotalCount)) return false
        return paypalBagButtonUseCase.isPaypalAvailable(
            isBeltatoEnabled(),
            isPaypalEnabledForBag,
            cartData,
            pickupStoresByKey,
            cardMemberExclusiveItemsUseCase.getItemIds()
        )
    }

    // True only for a count of exactly zero.
    private fun bagItemsCount(bagItemsCount: Int): Boolean {
        return bagItemsCount == 0
    }

    private fun isBeltatoEnabled(): Boolean {
        // The flag passed to the PayPal check as the Beltato setting is the PayPal configuration
        // flag.
        return sharedFeatureFlagsHelper.isPaypalConfigurationEnabled()
    }

    // The fraction is dropped before formatting, so 120.9 is formatted as 120. A null leaves
    // rewardsPoint as it was.
    private fun applyRewardsPoints(cartData: CartData, points: Double?): CartData {
        if (points != null) {
            cartData.rewardsPoint = floor(points).formatCurrencyNoDecimals()
        }
        return cartData
    }

    override fun clearState() {
        promoCodeDelegate.clearState()
    }

    // Posts in a fixed order: count, contents, empty state, saved items, the cart itself, then
    // seller type and the loaded event. Loading is hidden only for a non-empty cart. Every render
    // increments refreshCount, which checkCartRefresh reads next. A page view with the card
    // savings type is tracked only when a promo card is present.
    suspend fun renderCartData(cartData: CartData) {
        if (!bagItemsCount(cartData.itemTotalCount)) {
            hideLoading()
        }
        updateBagCount(cartData)
        updateBagUiContents(cartData)
        updateEmptyState(cartData)
        updateSavedItemsState(cartData)
        postCartData(cartData)
        setBagSellerType(cartData.bagSellerTypeObject)
        bagLoadedEvent.value = true
        refreshCount++
        video?.setCartData(cartData)
        cartData.promoCard?.let { promoCard ->
            val screenName = brandConfig.brandCode.lowercase() + ":buy:ShoppingBag"
            val savingType = cardApplyDataHelper.getApplyDataCode(
                CardApplyDataHelperImpl.ComingFromType.ComingFromSavingsType(
                    brandConfig.brandCode,
                    promoCard.isPreApproved
                )
            )
            bagEventsAnalytics.trackPageView("ShoppingBag", screenName, promoCard.isPreApproved, savingType)
        }
        trackBagItemsCount(cartData.itemTotalCount)
    }

    fun getCartDataBrand(): BagSellerType {
        return bagSellerType
    }

    fun triggerScrollToTop() {
        scrollToTopEvent.value = Unit
    }

    override fun getCartInfo(fromBag: Boolean) {
        viewModelScope.launch {
            // Personalization must load before the cart because it sets the associate flag the
            // cart request reads.
            if (fromBag) showLoading()
            loadPersonalizationInfo()
            observeBagChanges(fromBag)
        }
    }

    fun triggerRetry() {
        retryEvent.value = Unit
    }

    fun showCheckoutError(error: ApiError, retryAction: () -> Unit) {
        errorDelegate.postError(error, retryAction)
    }

    // The delegate records the code first. A reward code then goes through
    // executeRewardPromoCodeApply, with screen as both screen and page name; any other code goes
    // through executePromoCodeApply.
    override fun addPromoCode(screen: String, code: String, promotionId: String?, rewardType: RewardType?) {
        promoCodeDelegate.addPromoCode(screen, code, promotionId, rewardType)
        if (rewardType != null) {
            executeRewardPromoCodeApply(code, screen, screen, rewardType)
        } else {
            executePromoCodeApply(code, screen)
        }
    }

    /** Applies code to the cart (POST cart/adjustment); PromoCodeCollector reports the outcome. */
    fun executePromoCodeApply(code: String, screen: String) {
        viewModelScope.launch {
            cartAdjustmentUseCase.addAdjustmentToCart(code, personalizationPreferences.isAssociate)
                .onStart { ApplyPromoLoadingCoroutine(this@BagViewModel).execute() }
                .onCompletion { ApplyPromoErrorCoroutine(this@BagViewModel).execute() }
                .collect(PromoCodeCollector(this@BagViewModel, code, screen))
        }
    }

    /** Applies a wallet reward's code to the cart; RewardPromoCollector reports the outcome. */
    fun executeRewardPromoCodeApply(code: String, screen: String, pageName: String, rewardType: RewardType) {
        viewModelScope.launch {
            cartAdjustmentUseCase.addAdjustmentToCart(code, personalizationPreferences.isAssociate)
                .onStart { ApplyPromoLoadingCoroutine(this@BagViewModel).execute() }
                .onCompletion { ApplyPromoErrorCoroutine(this@BagViewModel).execute() }
                .collect(RewardPromoCollector(this@BagViewModel, code, screen, rewardType, pageName))
        }
    }

    /** A promo result updates the bag like any cart edit; retryAction applies the code again. */
    suspend fun cartNotification(result: Result<CartData, ApiError>, screen: String, retryAction: () -> Unit) {
        // The null promo code sets pendingPromoCode to null when the resulting cart is stored.
        sendCartNotification(result, null, retryAction)
    }

    /** Applies a reward's promo code to the cart; CartRewardCollector reports it and handles the result. */
    fun applyRewardsToCart(promoCode: String, promoId: String, rewardType: RewardType) {
        // Loading is shown at start. The collector receives the launch's scope as well as this
        // view model.
        viewModelScope.launch {
            cartAdjustmentUseCase.addAdjustmentToCart(promoCode, personalizationPreferences.isAssociate)
                .onStart { showLoading() }
                .collect(CartRewardCollector(this, this@BagViewModel, promoCode, promoId, rewardType))
        }
    }

    fun sendPromoAnalytics(promoCode: String) {
        bagEventsAnalytics.trackPromoCodeApplied(promoCode, "ShoppingBag")
    }

    val promoCodeState = SingleLiveData<PromoCodeState>()
    val promoLoadingState = MutableLiveData<Boolean>()
    val redeemingStatus = MutableLiveData<StatusMessage>()
    val bagMessageState = MutableLiveData<CartMessageState>()

    /** Takes the redeemed points off the cart (DELETE cart/points); CartLoadCollector reports the outcome. */
    fun removeRewardPoints(showLoading: Boolean = true) {
        viewModelScope.launch {
            modifyCartItemUseCase.removeRewardPoints(personalizationPreferences.isAssociate)
                .onStart { RedeemLoadingCoroutine(this@BagViewModel).execute() }
                .onCompletion { RedeemErrorCoroutine(this@BagViewModel).execute() }
                .collect(CartLoadCollector(this@BagViewModel, showLoading))
        }
    }

    /** Redeems the points of item on the cart (POST cart/points); PointsConversionCollector reports the outcome. */
    fun executePointsConversion(item: PointsConversionItem?) {
        viewModelScope.launch {
            // A null item sends intOrZero of a null value as the points.
            modifyCartItemUseCase.applyPoints(PointsCartBody(item?.points.intOrZero()), personalizationPreferences.isAssociate)
                .onStart { PointsLoadingCoroutine(this@BagViewModel).execute() }
                .onCompletion { PointsErrorCoroutine(this@BagViewModel).execute() }
                .collect(PointsConversionCollector(this@BagViewModel, item))
        }
    }

    /** The redeemed option becomes the bag's points conversion. */
    fun applyPoints(item: PointsConversionItem?) {
        setPointsConversionItem(item)
    }

    fun showError(error: ApiError, retryAction: () -> Unit) {
        showCheckoutError(error, retryAction)
    }
    val cartMessagesUseCase = CartMessageSelector()

    /** The cart's message after a line moved between shipping and pickup, for the bag's drop-down message. */
    fun showInfoBanner(message: String, type: String) {
        dropDownMessageState.value = DropDownMessageModel(message, type)
    }

    /** A cart message and its type ("info" unless the cart named another). */
    data class DropDownMessageModel(val message: String, val type: String)

    val dropDownMessageState = SingleLiveData<DropDownMessageModel>()

    /**
     * Moves the picked-up lines to storeId (or shipped lines to pickup there); BagOperationLambda runs it. The bag then
     * loads again, which looks up the new store's name (an edited cart's stores are not looked up).
     */
    fun changePickupStore(items: List<MyBagUIModel.MyBagUIProductItem>, storeId: String) {
        /**
         * getCartInfo runs only after BagOperationLambda has returned.
         */
        viewModelScope.launch {
            BagOperationLambda(items, storeId, this@BagViewModel)()
            getCartInfo(true)
        }
    }

    /** shipToAddress true turns a pickup line into a shipped one; false moves it back to pickup at its store. */
    fun applyItemUpdate(item: MyBagUIModel.MyBagUIProductItem, shipToAddress: Boolean) {
        // A move back to pickup with no shippingNode does nothing.
        if (!shipToAddress) {
            item.shippingNode?.let { changePickupStore(listOf(item), it) }
            return
        }
        viewModelScope.launch {
            modifyCartItemUseCase.convertDralatixToShip(item.id, personalizationPreferences.isAssociate)
                .onStart { showLoading() }
                .collect(CartItemUpdateCollector(this@BagViewModel, item, shipToAddress))
        }
    }


    sealed class PromoCodeState {
        data class Applied(val code: String, val screen: String, val rewardType: RewardType? = null) : PromoCodeState()
        data class Failed(
            val code: String,
            val screen: String,
            val error: ApiError,
            val rewardType: RewardType? = null
        ) : PromoCodeState()
    }

    // Replaces the mapper that buildBagUiContents uses for every later render.
    fun setComposedDataMapper(mapper: DataMapper<CartDataComposedWithNewData>) {
        sharedCartDataMapper.setCartMapper(mapper)
    }

    fun onCheckoutButtonTapped() {
        mergeBagUserBagInteractionUseCase.send(BagInteractionListener.BagInteraction.CheckoutButtonTapped)
    }

    override fun markDismissed() {
        promoCodeDelegate.markDismissed()
    }

    fun setPointsConversionItem(points: PointsConversionItem?) {
        pointsConversionItem = points
    }

    // The delegate is told first, then the adjustment is removed. On failure the retry calls
    // removePromoCode again, so the delegate is told again as well.
    override fun removePromoCode(code: String, promotionId: String?, rewardType: RewardType?) {
        promoCodeDelegate.removePromoCode(code, promotionId, rewardType)
        viewModelScope.launch {
            cartAdjustmentUseCase.removeAdjustmentFromCart(code, personalizationPreferences.isAssociate)
                .onStart { showLoading() }
                .collect { result -> sendCartNotification(result, null) { removePromoCode(code, promotionId, rewardType) } }
        }
    }

    fun getBagCountLiveData(): LiveData<BagCountState> = bagCountState

    override suspend fun sendCartNotification(
        result: Result<CartData, ApiError>,
        newPromoCode: String?,
        retryAction: () -> Unit
    ) {
        // A success stores the cart without rendering it. A failure is routed by error code
        // through showErrorAndRetry.
        when (result) {
            is Success -> setCartData(result.value, newPromoCode)
            is Failure -> showErrorAndRetry(result.error, retryAction)
        }
    }

    // Read from the promo delegate on each access.
    override val rewardEvents: LiveData<PromoRewardsViewModel.UiState> get() = promoCodeDelegate.rewardEvents

    suspend fun getPreferredStoreId(): String {
        val storeId = accountUseCase.resolveCustomerId()
        // Falls back to resolveCustomerIdOrToken only when the first id is empty.
        if (storeId.isEmpty()) {
            return accountUseCase.resolveCustomerIdOrToken()
        }
        return storeId
    }

    fun getBagPromoError(): LiveData<Event<ApiError>> = promoErrorEvent

    fun getWalletRefreshEvent(): MutableLiveData<Unit> = walletRefreshFlowState

    // Refreshes run one at a time, each on the cart stored when it starts: an earlier one still loading cannot render an older cart over a later one.
    fun refreshBag(wallet: Wallet? = bagWallet): Job = viewModelScope.launch { refreshLock.withLock {
        // Nothing happens until a cart has been stored. Returning from inside withLock still
        // releases the lock.
        val data = cartData ?: return@launch
        // The steps below set fields on this copy rather than on the stored cart.
        var updatedCartData = data.copy().apply { bagSellerTypeObject = toBagSellerType(data.bagSellerType) }
        // Skipped while a duplicate-sku reload is pending. The copy then keeps whatever promo card
        // and recommendations the stored cart carried.
        if (cartRefreshAllowed) {
            val walletCartData = applyWalletLoyalty(updatedCartData, wallet)
            updatedCartData = loadRecommendationsInfo(walletCartData)
        }
        saveEstimatedTotal(updatedCartData)
        // Runs after applyWalletLoyalty because it reads bagWallet's active points.
        loadPointsConversion(updatedCartData)
        // Must come before isPaypalAvailable, which reads this field.
        isPaypalEnabledForBag = PaypalEligibility.isEligible(updatedCartData.cartItems)
        updatedCartData.isPaypalAvailableForBag = isPaypalAvailable(updatedCartData)
        val bannerCartData = applyScarcityBanner(updatedCartData)
        renderCartData(bannerCartData)
        // Runs after the render because it depends on the refreshCount that renderCartData just
        // incremented.
        checkCartRefresh(bannerCartData)
    } }

    fun getBagUiStateLiveData(): LiveData<BagUiState> = bagUiState

    // Snapshots the current state into SharedCartDataInfo: pickup stores, threshold, sign-in
    // status, conversion list, active points, wallet and the latest offers. Sign-in status is
    // fetched on each call, and the result depends on which refresh steps have already run.
    suspend fun buildBagUiContents(cartData: CartData): MyBagUIContentsModel {
        return sharedCartDataMapper.loadBagContents(
            SharedCartDataInfo(
                cartData,
                pickupStoresByKey,
                loyaltyShippingThreshold,
                isUserAuthenticated(),
                conversionListItems,
                getActiveLoyaltyPoints(),
                bagWallet,
                offersStateFlow.value
            )
        )
    }

    fun getBagCartEvent(): LiveData<CartData> = cartDataEvent

    fun getBagUiContentsLiveData(): LiveData<MyBagUIContentsModel> = bagUiContents

    fun getBagLoadingState(): LiveData<Boolean> = showLoading

    fun getPromoCodeEvent(): LiveData<String> = promoCodeEvent

    fun getBagMessage(): LiveData<String> = bagMessageEvent

    fun getBagScrollToTop(): LiveData<Unit> = scrollToTopEvent

    fun getBagSnackbar(): LiveData<SnackbarData> = snackbarEvent

    fun getBagOffers(): MutableLiveData<List<MultiTenderOffersModel>> = offersStateFlowState

    fun getRefreshEvent(): LiveData<Boolean> = pendingRefreshEvent

    fun getBagGeneral(): LiveData<Event<ApiError>> = generalErrorEvent

    fun getBagRetry(): LiveData<Unit> = retryEvent

    fun getPointsConversion(): PointsConversionItem? = pointsConversionItem

    fun getBagSavedState(): LiveData<BagUiState> = savedItemsState

    override fun sendCartData(
        beltatoManager: BeltatoApi?,
        cartData: List<CartItem>,
        reviewList: List<ReviewSnippetResult>?
    ) {
        beltatoDelegate.sendCartData(beltatoManager, cartData, reviewList)
    }

    fun getBagImage(): LiveData<String> = imageUrlState

    override fun addToCart(
        addToCartBody: AddToCartBody,
        brandCode: String?,
        imageUrl: String,
        itemName: String
    ) {
        viewModelScope.launch {
            newRelicClient.recordEvent(AnalyticsEvent.BagCustom("Add to Bag click", "add to bag button clicked"))
            // A null brand code falls back to the app's own brand.
            val brand = brandCode ?: brandConfig.brandCode
            addToCartUseCase.addToCart(addToCartBody, brand, personalizationPreferences.isAssociate)
                .onStart { showLoading() }
                .onCompletion { hideLoading() }
                .collect { result ->
                    if (result is Success) {
                        // The image URL is published only after a successful add; the bag loads again.
                        setImageUrl(imageUrl)
                        getCartInfo(true)
                    }
                }
        }
    }

    fun getPickupStores(): Map<String, PickupType.SimpleStoreInfo?> {
        // toMap returns a new map, so later changes to pickupStoresByKey do not reach the caller.
        return pickupStoresByKey.toMap()
    }

    override val count: LiveData<Int> get() = promoCodeDelegate.count

    override fun onTrackPage(
        context: Context,
        currentScreenName: String,
        page: PageCategory,
        path: String,
        sliderMargin: SliderMargins?,
        scrollableView: ScrollableView?,
        restrictionState: ShopperRestriction
    ) {
        beltatoDelegate.onTrackPage(context, currentScreenName, page, path, sliderMargin, scrollableView, restrictionState)
    }

    fun sendReviewsToBeltato() {
        // Sends every cached snippet gathered so far. Nothing is sent when no Beltato manager is
        // configured.
        video?.sendReviewSnippets(reviewSnippetResults)
    }

    fun getBagShouldRefresh(): LiveData<Boolean> = shouldRefreshEvent

    fun getBagWallet(): LiveData<Wallet> = walletState

    override val wallet: LiveData<Wallet> get() = walletState

    override val offers: LiveData<List<MultiTenderOffersModel>> get() = offersStateFlow

    override val hasCodes: LiveData<Boolean> get() = promoCodeDelegate.hasCodes

    override val errorEvents2: LiveData<Event<ApiError>> get() = promoCodeDelegate.errorEvents2

    override fun trackPromoCode(screen: String, code: String) {
        promoCodeDelegate.trackPromoCode(screen, code)
    }

    override val adjustments: LiveData<List<Adjustment>> get() = promoCodeDelegate.adjustments

    // Uses postValue, so it may be called off the main thread. The false is applied on a later
    // main-thread pass and replaces any value set directly in between.
    fun hideLoading() {
        showLoading.postValue(false)
    }

    override val errorEvents: LiveData<RetryableError> get() = errorDelegate.errorEvents

    // Only records the code with the promo delegate. No cart request is made.
    fun applyPendingPromoCode(code: String) {
        promoCodeDelegate.addAppliedCode(code)
    }

    fun isPaypalEnabledForBagValue(): Boolean = isPaypalEnabledForBag

    // Loads favorite ids when invoked.
    inner class CartInitLambda : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            this@BagViewModel.loadFavoriteIds()
        }
    }

    // Collector for cart loads. A session failure posts a retry that calls getCartInfo; then the
    // result goes to the private handleCartResult with refresh as fromBag, which also reports
    // failures.
    inner class CartInfoCollector(private val refresh: Boolean) : FlowCollector<Outcome<CartData, out ApiError>> {
        override suspend fun emit(value: Outcome<CartData, out ApiError>) {
            this.collectCartInfo(value)
        }

        suspend fun collectCartInfo(k: Outcome<CartData, out ApiError>) {
            val refreshCartInfo = CartInfoRefreshReference()
            this@BagViewModel.checkSessionResult(k, retry = refreshCartInfo)
            this@BagViewModel.handleCartResult(k, this.refresh)
        }
    }

    // Collector for add-to-cart results. On success it publishes token as the image URL, records
    // success, and shows the first cart message when it has the informative blue type.
    inner class AddToCartResultCollector(
        private val token: String,
        private val body: AddToCartBody,
        private val sessionId: String
    ) : FlowCollector<Outcome<CartData, out ApiError>> {
        override suspend fun emit(value: Outcome<CartData, out ApiError>) {
            this.handleResult(value)
        }

        suspend fun handleResult(result: Outcome<CartData, out ApiError>) {
            val viewModel = this@BagViewModel
            // On a session problem, the retry sends the same body again, for the current brand,
            // rather than reloading the cart.
            this@BagViewModel.checkSessionResult(
                result,
                retry = { addToCart(viewModel, body) }
            )

            if (result is Success) {
                this@BagViewModel.setImageUrl(token)
                this@BagViewModel.newRelicClient.recordEvent(
                    AnalyticsEvent.TrackEvent("Add to Bag click", "add to cart success")
                )
                val firstMessage = (result.value as CartData).cartMessages.firstOrNull()
                if (firstMessage != null && firstMessage.type == BannerMessageType.INFORMATIVE_BLUE.value) {
                    // Only the first cart message is checked; later messages are not shown here.
                    this@BagViewModel.bagMessageEvent.value = firstMessage.message
                }
            } else if (result is Failure) {
                // Every failure records the failure event. A session failure also records its own
                // event and posts a retry that reloads the cart.
                val error = result.error as ApiError
                if (error is ApiError.SessionError) {
                    this@BagViewModel.showCheckoutError(
                        error,
                        CartInfoRefreshReference()
                    )
                    this@BagViewModel.newRelicClient.recordEvent(
                        AnalyticsEvent.TrackEvent("Add to Bag click", "add to cart session failure")
                    )
                }
                this@BagViewModel.newRelicClient.recordEvent(
                    AnalyticsEvent.TrackEvent("Add to Bag click", "add to cart failure")
                )

                // For example, a GenericError with status 400 and code 1032 shows its message
                // through promoCodeEvent. Status 400 with any other code, any other status, or a
                // non-generic error sets pendingRefreshEvent instead.
                if (error !is ApiError.GenericError) {
                    this@BagViewModel.pendingRefreshEvent.value = true
                } else {
                    // A 400 with error code 1032 or 1029 shows the message sent back by the server
                    if (error.statusCode == 400) {
                        if (error.code != 1032 && error.code != 1029) {
                            this@BagViewModel.pendingRefreshEvent.value = true
                        } else {
                            this@BagViewModel.promoCodeEvent.value = error.message
                        }
                    } else {
                        this@BagViewModel.pendingRefreshEvent.value = true
                    }
                }
            }
        }

        private fun addToCart(viewModel: BagViewModel, body: AddToCartBody) {
            viewModel.addToCart(body, null)
        }
    }

    // Has the shape of a flow onCompletion action. It posts ItemAdded with the body's quantity and
    // hides loading whether or not e is null.
    inner class AddToCartErrorHandler(
        private val token: String,
        private val body: AddToCartBody
    ) : suspend (FlowCollector<Outcome<CartData, out ApiError>>, Throwable?) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Outcome<CartData, out ApiError>>, e: Throwable?) {
            this@BagViewModel.addToBagEventSource.value =
                BagEvent.ItemAdded(token, body.quantity)
            this@BagViewModel.showLoading.value = false
        }
    }

    inner class ShowLoadingLambda : suspend (FlowCollector<Outcome<CartData, out ApiError>>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Outcome<CartData, out ApiError>>) {
            // Sets showLoading directly, so it must run on the main thread.
            this@BagViewModel.showLoading.value = true
        }
    }

    // Start hook for cart loads: with refresh true it posts LoadState.Started, and with false it
    // does nothing.
    inner class SuccessStateLambda(
        private val refresh: Boolean
    ) : suspend (FlowCollector<Outcome<CartData, out ApiError>>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Outcome<CartData, out ApiError>>) {
            if (refresh) {
                this@BagViewModel.cartLoadState.value = LoadState.Started
            }
        }
    }

    inner class ErrorStateHandler(
        private val refresh: Boolean
    ) : suspend (FlowCollector<Outcome<CartData, out ApiError>>, Throwable?) -> Unit {
        /**
         * Posts Finished whatever e holds, but only when refresh is true.
         */
        override suspend fun invoke(collector: FlowCollector<Outcome<CartData, out ApiError>>, e: Throwable?) {
            if (refresh) {
                this@BagViewModel.cartLoadState.value = LoadState.Finished
            }
        }
    }

    // Retry action that reloads the cart through getCartInfo().
    inner class CartInfoRefreshReference : () -> Unit {
        override fun invoke() {
            this@BagViewModel.getCartInfo()
        }
    }

    // Loads recommendations for the captured cart's items, passing refresh as loadRecommendations'
    // isAuthenticated argument.
    inner class FetchRecommendationsLambda(
        private val cartData: CartData,
        private val refresh: Boolean
    ) : suspend (CoroutineScope) -> RecommendationInfo? {
        override suspend fun invoke(scope: CoroutineScope): RecommendationInfo? {
            val cartItems = cartData.cartItems
            return this@BagViewModel.loadRecommendations(cartItems, refresh)
        }
    }

    // Turns a card promo result into cart.promoCard. The mapper gets the stored pre-approved and
    // offer messages, the wallet user's first name and promoTitle. Only Success is handled, and a
    // null mapped item leaves the cart's promo card as it was.
    inner class PromoCardCollector(
        private val wallet: Wallet?,
        private val promoTitle: String?,
        private val cart: CartData
    ) : FlowCollector<Outcome<MyBagModel.MyBagCardPromo?, out ApiError>> {
        override suspend fun emit(value: Outcome<MyBagModel.MyBagCardPromo?, out ApiError>) {
            this.collectPromo(value)
        }

        suspend fun collectPromo(k: Outcome<MyBagModel.MyBagCardPromo?, out ApiError>) {
            if (k !is Success) {
                return
            }

            val preApprovedMessage = this@BagViewModel.cardAcquisitionAmsUseCase.getBagCardPreApprovedMessage()
            val offerMessage = this@BagViewModel.cardAcquisitionAmsUseCase.getBagCardAcquisitionOfferMessage()
            val delegate = this@BagViewModel.cardPromoUiMapper
            val data = k.value as MyBagModel.MyBagCardPromo?
            val promoItem = delegate.createCardPromoItem(
                data,
                wallet?.user?.firstName,
                preApprovedMessage,
                offerMessage,
                promoTitle
            )

            promoItem?.let {
                cart.promoCard = PromoCard(
                    it.promotionDescription,
                    it.cardImg,
                    it.legalDetails,
                    it.total,
                    it.savingsWithCard,
                    it.totalWithCard,
                    it.isPreApproved,
                    it.backgroundCTA,
                    it.brand
                )
            }
        }
    }
}
