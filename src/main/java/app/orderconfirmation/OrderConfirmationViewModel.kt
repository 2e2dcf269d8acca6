/*
 * Builds the item list for the order confirmation screen and emits navigation to store details.
 * loadRecommendations saves the checkout and order id, then fetches a recommendation scheme,
 * cached stores for the cart's ship nodes, notification state, a personalization id and the
 * account inside one coroutine. It hands all of these to the mapper and publishes the result
 * through recommendations. refreshRecommendations and refreshOnPushMessage reuse the saved
 * checkout, so loadRecommendations has to run first. pendingSubmit is shared state that the caller
 * can change and that later rebuilds pass to the mapper.
 */
package app.orderconfirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.account.session.AccountSessionCoordinator
import app.authentication.sdk.SessionManager
import app.buy.CartBrandChecker
import app.config2.ProductRecommendationFlags
import app.flags.StateFacade
import app.mybag.dimens.OrderConfirmationMapper
import app.notifications.NotificationStateHolder
import app.session.SingleLiveData
import app.store.StoreInteractor
import app.store.presentation.StoreListMapper
import app.ui.BrandConfig
import brand.BrandType
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import personalization.PersonalizationService
import orderconfirmation.OrderConfirmationItem
import recommendations.ProductRecommendationsUseCase

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.presentation.store.shared.model.StoreListItemModel

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class OrderConfirmationViewModel(
    private val mapper: OrderConfirmationMapper,
    private val storeUiMapper: StoreListMapper,
    private val storeUseCase: StoreInteractor,
    private val accountUseCase: AccountSessionCoordinator,
    private val personalizationService: PersonalizationService,
    private val valueCenterFlagUseCase: StateFacade,
    private val pushNotificationMessageUseCase: NotificationStateHolder,
    private val getOrderConfirmationRecommendationsUseCase: ProductRecommendationsUseCase,
    private val sessionServiceManager: SessionManager,
    private val customerIdFromDeeplink: String?,
    private val productRecommendationFeatureFlagHelper: ProductRecommendationFlags,
    private val brandUseCase: CartBrandChecker,
) : ViewModel() {

    /**
     * lateinit, so reading it in fetchScheme or the refresh methods before loadRecommendations has
     * set it throws UninitializedPropertyAccessException.
     */
    private lateinit var checkout: Checkout
    private lateinit var orderId: String
    /**
     * Sent to the mapper on each rebuild; refreshRecommendations sets it to true, and only
     * setPendingSubmit sets it back.
     */
    private var pendingSubmit = false
    private val _recommendations = MutableLiveData<List<OrderConfirmationItem>>()
    private val _accountLoggedIn = MutableLiveData<Boolean>()

    private val _navigationEvents = SingleLiveData<NavigationEvent>()

    val navigationEvents: LiveData<NavigationEvent>
        get() = _navigationEvents

    val recommendations: LiveData<List<OrderConfirmationItem>> get() = _recommendations
    val accountLoggedIn: LiveData<Boolean> get() = _accountLoggedIn

    /**
     * Picks the lookup page from the default brand's code; any code not matched falls through to
     * the generic address.
     */
    val orderLookupUrl: String
        get() = when (BrandConfig.getDefault().getBrand().brandCode) {
            BrandType.BananaRepublic.brandCode ->
                "https://secure-brand-b.retailer.example/my-account/order-lookup"

            BrandType.OldNavy.brandCode ->
                "https://secure-brand-c.retailer.example/my-account/order-lookup"

            BrandType.Athleta.brandCode ->
                "https://secure-brand-d.retailer.example/my-account/order-lookup"

            else -> "https://secure-www.retailer.example/my-account/order-lookup"
        }

    /**
     * Flattens the cart into parallel semicolon-joined strings in cart order, so two items with
     * quantities 1 and 3 give "1;3". A null cart skips the request and returns null.
     */
    private suspend fun fetchScheme(currentBrand: String): Scheme? {
        val cartItems = checkout.cartItems ?: return null
        val productIds = cartItems.joinToString(";") { it.product.id }
        val brands = cartItems.joinToString(";") { it.product.brand.shortName }

        val quantities = cartItems.joinToString(";") { it.quantity.toString() }
        val totalPrices = cartItems.joinToString(";") { it.totalPrice.toString() }
        val orderTotal = checkout.orderSummary.total.toString()

        val customerId = resolveCustomerId()
        val page = BrandConfig.getDefault().getBrand().brandCode
        val isEmptyBagModuleEnable =
            productRecommendationFeatureFlagHelper.isEnabledFromScreen("_emptybag")

        // The whole flow is collected, and each Success overwrites this with its first scheme, so
        // the last success wins. A Failure keeps the earlier value, and with no success the result
        // stays null.
        var scheme: Scheme? = null

        getOrderConfirmationRecommendationsUseCase
            .loadRecommendations(
                customerId = customerId,
                productIds = productIds,
                brands = brands,
                currentNavBrand = currentBrand,
                quantities = quantities,
                prices = totalPrices,
                orderTotal = orderTotal,
                orderNumber = orderId,
                page = page,
                isEmptyBagModuleEnable = isEmptyBagModuleEnable
            ).collect { result ->
                when (result) {
                    is Success -> scheme = result.data.resonance.schemes[0]
                    is Failure -> Unit
                }
            }

        return scheme
    }

    /**
     * Uses the id resolved from the deeplink value, falls back to the session's shopper id when
     * that is empty, and returns "" when both are missing.
     */
    suspend fun resolveCustomerId(): String {
        return (accountUseCase.resolveCustomerIdFromDeeplink(
            customerIdFromDeeplink
        ).ifEmpty {
            sessionServiceManager.getShopperId() ?: ""
        })
    }

    fun isPendingSubmit() = pendingSubmit

    /**
     * Updates accountLoggedIn asynchronously; a null account or a null login flag counts as false.
     */
    fun refreshAccountLoggedIn() {
        viewModelScope.launch {
            val account: Account? = accountUseCase.fetchAccount()
            _accountLoggedIn.value = account?.isUserLoggedIn ?: false
        }
    }

    fun loadRecommendations(checkout: Checkout, orderId: String, currentBrand: String) {
        this.checkout = checkout
        this.orderId = orderId
        refreshAccountLoggedIn()
        // The async is awaited at once, so the scheme request finishes before the store,
        // notification and account lookups begin.
        viewModelScope.launch {
            val recommendationsScheme = async { fetchScheme(currentBrand) }
            val recommendations = recommendationsScheme.await()

            // The groupBy keys are the distinct ship nodes; a null node is dropped by
            // filterNotNull before the store lookup.
            val shipNodes = checkout.cartItems
                ?.groupBy { it.shipToNode }
                ?.keys ?: emptySet()
            val stores = storeUseCase.getCachedStoreMap(
                shipToNodes = shipNodes.filterNotNull(),
            )
            val notificationState = pushNotificationMessageUseCase.getState()

            val spuUserId = personalizationService.getPersonalizationInfo().customer.spuUserId

            // Fetched again here, separately from refreshAccountLoggedIn, because userEmail and
            // the login flag for the mapper come from this result.
            val account: Account? = accountUseCase.fetchAccount()

            val userEmail = account?.userEmail
            // Taken from the account fetched above; a missing account counts as logged out.
            val loggedInAccount: Boolean = account?.isUserLoggedIn ?: false
            // A null cart is checked as an empty list; the result goes to the mapper as
            // allItemsMatchBrand.
            val otherBrandsCtaVisible = brandUseCase.allItemsMatchBrand(checkout.cartItems ?: emptyList())
            _recommendations.value = mapper.buildItems(
                checkout = checkout,
                stores = stores,
                isAccountLoggedIn = loggedInAccount,
                notificationState = notificationState,
                orderId = orderId,
                userEmail = userEmail,
                spuUserId = spuUserId,
                pendingSubmit = isPendingSubmit(),
                allItemsMatchBrand = otherBrandsCtaVisible,
                scheme = recommendations,
            )
            // Called after the new list has been posted, once per completed load.
            valueCenterFlagUseCase.enable()
        }
    }

    /**
     * Reads the store from the cache; when the cache has no entry or the mapper builds no item, no
     * event is emitted.
     */
    fun openStoreDetails(storeId: String) {
        viewModelScope.launch {
            val stores = storeUseCase.getCachedStoreMap(listOf(storeId))
            val currentLocation = stores.values.firstOrNull() ?: return@launch
            val storeListItem = storeUiMapper.buildStoreListItems(
                stores = listOf(currentLocation),
                currentStoreId = null,
                favoriteStoreIds = emptyList(),
                showFeedbackBanner = false,
            ).firstOrNull() ?: return@launch

            // Emitted through _navigationEvents, which the view observes as navigationEvents.
            _navigationEvents.value = NavigationEvent.NavigateToStoreDetailsSheet(
                storeListItem = storeListItem
            )
        }
    }

    /**
     * Sets the flag before reloading so the rebuilt list gets pendingSubmit true. The saved
     * checkout is reused with the new order id.
     */
    fun refreshRecommendations(orderId: String, currentBrand: String) {
        this.pendingSubmit = true
        loadRecommendations(checkout, orderId, currentBrand)
    }

    fun setPendingSubmit(value: Boolean) {
        pendingSubmit = value
    }

    /**
     * Reloads only when refreshState reports that the notification state changed; otherwise the
     * current list stays.
     */
    fun refreshOnPushMessage(orderId: String, currentBrand: String) {
        val stateChanged = pushNotificationMessageUseCase.refreshState()
        if (!stateChanged) return
        loadRecommendations(checkout, orderId, currentBrand)
    }

    sealed class NavigationEvent {
        data class NavigateToStoreDetailsSheet(
            val storeListItem: StoreListItemModel.StoreListItem,
        ) : NavigationEvent()
    }
}
