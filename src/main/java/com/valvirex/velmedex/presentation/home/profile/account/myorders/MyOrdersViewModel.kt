/*
 * Backs the order history screen: it feeds a Paging 3 list of past orders, loads the details of a
 * single order and posts one-shot UI events through SingleLiveData. The Pager builds a
 * PurchaseHistoryPagingSource that calls back into this class through PagingCallbacks. fetchPage
 * then runs loadOrdersPageInternal, which fetches plain history or, on page 0 when the
 * buy-it-again flags allow, history zipped with recommendations. Each page becomes UI items plus a
 * more-pages flag. Failures go to the ErrorTriggerViewModel delegate with a retry lambda, and
 * analytics calls are launched on the injected dispatcher.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import app.account.session.AccountSessionCoordinator
import app.authentication.sdk.SessionManager
import app.config2.ProductRecommendationFlags
import app.core.util.postOrSetValue
import app.orders.tracker.MyOrderDetailsParcelableMapper
import app.session.SingleLiveData
import app.shop.RecommendationsLoader
import app.ui.BrandConfig
import experiments.AbTestVariation
import checkout.BrandConfigUseCase
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.PurchaseHistory
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelper
import com.valvirex.velmedex.presentation.home.profile.account.customer.CustomerServiceEmailParcelable
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsParcelable
import customerservice.CustomerServiceEmail
import purchasehistory.PagingCallbacks as PurchaseHistoryPagingCallbacks
import purchasehistory.PurchaseHistoryPagingSource
import purchasehistory.PurchaseHistoryItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import myorders.MyOrdersInteractor
import myorders.mapper.MyOrdersMapper
import myorders2.MyOrdersTracker
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import ordertracking.OrderTrackingMapper
import state.ActionState

/**
 * dispatcher defaults to Dispatchers.IO and runs every coroutine launched here;
 * customerIdFromDeeplink may be null and is only consulted in resolveCustomerId.
 */
class MyOrdersViewModel(
    private val myOrdersUseCase: MyOrdersInteractor,
    private val purchaseHistoryUiMapper: MyOrdersMapper,
    private val myOrderDetailsMapper: MyOrderDetailsParcelableMapper,
    private val myOrderTrackingParcelableMapper: OrderTrackingMapper,
    private val myOrdersAnalytics: MyOrdersTracker,
    private val profileFeatureFlagsHelper: ProfileFeatureFlagsHelper,
    private val customerServiceContactUseCase: BrandConfigUseCase,
    private val buyItAgainRecommendationUseCase: RecommendationsLoader,
    private val accountUseCase: AccountSessionCoordinator,
    private val currentBrandPrefix: String,
    private val sessionServiceManager: SessionManager,
    private val customerIdFromDeeplink: String?,
    private val productRecommendationFeatureFlagHelper: ProductRecommendationFlags,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(), PurchaseHistoryPagingCallbacks, ErrorTriggerSource {

    /**
     * Written only by setLoaded and read only by isLoadedState; nothing else in this class changes
     * it.
     */
    private var isLoaded: Boolean = false
    /**
     * Every error passes through showError into this delegate, and errorEvents re-exposes the
     * delegate's stream.
     */
    private val delegate = ErrorTriggerViewModel()
    /**
     * Resolved once at construction and reused for every OrderDetailsData and every footer.
     */
    private val customerServicePhoneNumber: String =
        customerServiceContactUseCase.getBrandMarket(BrandConfig.getDefault().getBrand())
    private val customerServiceEmail: CustomerServiceEmail =
        customerServiceContactUseCase.getBrandConfig()

    /**
     * Toggled only by loadOrderDetails: true when the details flow starts, false when it emits or
     * throws.
     */
    private val loadingState = SingleLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean>
        get() = loadingState

    /**
     * Bundles everything the details screen needs in one event, so observers get it as a single
     * object.
     */
    data class OrderDetailsData(
        val myOrderDetailsParcelable: MyOrderDetailsParcelable,
        val customerServicePhoneNumber: String,
        val customerServiceEmail: CustomerServiceEmailParcelable,
        val customerZipCode: String,
        val isCancelable: Boolean
    )

    /**
     * The page size of 10 must stay in step with the size == 10 checks in loadOrdersPageInternal;
     * if they differ, the more-pages flag is wrong. cachedIn keeps loaded pages across collectors
     * for the life of viewModelScope, and the factory runs once per paging generation.
     */
    private val pagedOrders: LiveData<PagingData<PurchaseHistoryItem>> =
        Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 2,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            pagingSourceFactory = { createOrdersStateStore() }
        ).liveData.cachedIn(viewModelScope)

    /**
     * Set by emitRetry when the retry lambda from a paging error runs.
     */
    private val retryRequested = SingleLiveData<Unit>()
    private val retryRequestedLive: SingleLiveData<Unit> = retryRequested

    private val orderDetailsDataEvents = SingleLiveData<OrderDetailsData>()
    private val orderDetailsDataLive: LiveData<OrderDetailsData> = orderDetailsDataEvents
    
    /**
     * Receives "" instead of null when a tracking URL is missing.
     */
    private val trackingUrlEvents: SingleLiveData<String> = SingleLiveData<String>()
    private val trackingUrlLive: LiveData<String> = trackingUrlEvents

    override val errorEvents: LiveData<RetryableError> get() = delegate.errorEvents
    /**
     * Wraps the zipped history-plus-recommendations load: AddressEventCreate on start,
     * AddressEventUpdate on a thrown exception.
     */
    private val orderListEvents: SingleLiveData<ActionState> = SingleLiveData<ActionState>()
    /**
     * Wraps loadOrderDetails with the same Create/Update pair.
     */
    private val orderDetailsEvents: SingleLiveData<ActionState> = SingleLiveData<ActionState>()
    private val orderErrorEvents: SingleLiveData<ActionState> = SingleLiveData<ActionState>()
    /**
     * Wraps the plain history load used when buy-it-again is off or the page is not 0.
     */
    private val orderListFooterEvents: SingleLiveData<ActionState> = SingleLiveData<ActionState>()

    /**
     * Strips '#' before the request, so "#12345" is queried as "12345". A thrown exception only
     * resets the loading state and posts Update with no error shown; a Failure result reaches
     * showError.
     */
    fun loadOrderDetails(orderId: String, isCancelable: Boolean, zipCode: String?) {
        viewModelScope.launch(dispatcher) {
            myOrdersUseCase.getOrderDetails(removeHashes(orderId), zipCode)
                .onStart {
                    loadingState.postOrSetValue(true)
                    orderDetailsEvents.postOrSetValue(ActionState.AddressEventCreate)
                }
                .catch {
                    loadingState.postOrSetValue(false)
                    orderDetailsEvents.postOrSetValue(ActionState.AddressEventUpdate)
                }
                .collect { result ->
                    loadingState.postOrSetValue(false)
                    orderDetailsEvents.postOrSetValue(ActionState.AddressEventUpdate)
                    when (result) {
                        is Success -> {
                            val myOrderDetails = result.value
                            orderDetailsDataEvents.postOrSetValue(
                                OrderDetailsData(
                                    myOrderDetailsParcelable = myOrderDetailsMapper.toParcelable(
                                        myOrderDetails
                                    ),
                                    customerServicePhoneNumber = customerServicePhoneNumber,
                                    customerServiceEmail = CustomerServiceEmailParcelable(
                                        customerServiceEmail
                                    ),
                                    customerZipCode = myOrderDetails.shippingAddress.zip,
                                    isCancelable = isCancelable
                                )
                            )
                            // Analytics gets the original orderId with any '#' still in it.
                            launchOrderDetails(myOrderDetails, orderId)
                        }
                        is Failure -> {
                            // Retry re-runs the whole load with the same three arguments.
                            showError(result.error) { loadOrderDetails(orderId, isCancelable, zipCode) }
                        }
                    }
                }
        }
    }

    /**
     * Posts the URL, or "" for null, then records an orders-page-loaded analytics event.
     */
    fun onTrackingUrlClicked(trackingUrl: String?) {
        trackingUrlEvents.postOrSetValue(trackingUrl ?: "")
        refreshOrders()
    }

    fun trackPageView(pageType: String, pageName: String) {
        viewModelScope.launch(dispatcher) {
            myOrdersAnalytics.trackPageView(pageType, pageName)
        }
    }

    fun getOrderDetailsDataLive(): LiveData<OrderDetailsData> = orderDetailsDataLive

    fun getTrackingUrlLive(): LiveData<String> = trackingUrlLive

    fun getPagedOrders(): LiveData<PagingData<PurchaseHistoryItem>> = pagedOrders

    fun getRetryRequested(): SingleLiveData<Unit> = retryRequestedLive

    fun getOrderDetailsEvents(): LiveData<ActionState> {
        return orderDetailsEvents
    }

    fun getOrderErrorEvents(): LiveData<ActionState> {
        return orderErrorEvents
    }

    fun getOrderListEvents(): LiveData<ActionState> {
        return orderListEvents
    }

    fun getOrderListFooterEvents(): LiveData<ActionState> {
        return orderListFooterEvents
    }


    /**
     * Feature flags decide whether factory and store orders are included. A thrown exception is
     * caught here, so the flow completes without emitting and the paging source gets no result for
     * that page.
     */
    private fun loadPurchaseHistory(
        page: Int,
        pageSize: Int
    ): Flow<Result<List<PurchaseHistory>, ApiError>> {
        return myOrdersUseCase
            .getPurchaseHistory(
                includeFactoryOrders = profileFeatureFlagsHelper.shouldIncludeFactoryOrders(),
                shouldIncludeStoreOrders = profileFeatureFlagsHelper.shouldIncludeStoreOrders(),
                page = page,
                limit = pageSize
            )
            .onStart {
                orderListFooterEvents.postOrSetValue(ActionState.AddressEventCreate)
            }
            .catch {
                orderListFooterEvents.postOrSetValue(ActionState.AddressEventUpdate)
            }
    }

    /**
     * Paging callback entry point; it only delegates to loadOrdersPageInternal.
     */
    override suspend fun fetchPage(
        page: Int,
        pageSize: Int
    ): Flow<Result<Pair<List<PurchaseHistoryItem>, Boolean>, ApiError>> {
        return loadOrdersPageInternal(page, pageSize)
    }



    /**
     * Builds both flows, then zips them, so the first history result is paired with the first
     * recommendation result. If either flow emits nothing, no pair is emitted.
     */
    private suspend fun loadOrdersWithRecommendations(
        page: Int,
        pageSize: Int
    ): Flow<Pair<Result<List<PurchaseHistory>, ApiError>, Result<ProductRecommendations, ApiError>>> {
        val getPurchaseHistory = myOrdersUseCase.getPurchaseHistory(
            includeFactoryOrders = profileFeatureFlagsHelper.shouldIncludeFactoryOrders(),
            shouldIncludeStoreOrders = profileFeatureFlagsHelper.shouldIncludeStoreOrders(),
            page = page,
            limit = pageSize
        )
        // The customer ID must be resolved before the recommendation request is built, since the
        // request is keyed on it.
        val customerId = resolveCustomerId()

        val brandCode = BrandConfig.getDefault().getBrand().brandCode
        val recommendationsFlow = buyItAgainRecommendationUseCase.loadRecommendations(
            customerId,
            currentBrandPrefix,
            brandCode,
            isInternalRecommendationEnabled = productRecommendationFeatureFlagHelper.isEnabledFromScreen("_buyitagain")
        )
        // A recommendation Failure does not fail the pair; only an exception stops it, and the
        // catch handles that.
        return getPurchaseHistory.zip(recommendationsFlow) { orders, recs -> orders to recs }
            .onStart {
                orderListEvents.postOrSetValue(ActionState.AddressEventCreate)
            }
            .catch {
                orderListEvents.postOrSetValue(ActionState.AddressEventUpdate)
            }
    }

    /**
     * Prefers the ID resolved from the deeplink value; if that is empty it falls back to the
     * session's shopper ID, then to "".
     */
    private suspend fun resolveCustomerId(): String {
        val resolvedCustomerId =
            accountUseCase.resolveCustomerIdFromDeeplink(customerIdFromDeeplink)
        return if (resolvedCustomerId.isEmpty()) {
            sessionServiceManager.getShopperId() ?: ""
        } else {
            resolvedCustomerId
        }
    }

    /**
     * Picks the data path per page. For example, page 0 with the buy-it-again variation on uses
     * the zipped flow, and page 1 uses plain history. A page of 10 orders yields true (more may
     * follow), and a page of 4 yields false. A non-Success orders result is passed through as is,
     * retyped to the paged result type.
     */
    suspend fun loadOrdersPageInternal(
        page: Int,
        pageSize: Int
    ): Flow<Result<Pair<List<PurchaseHistoryItem>, Boolean>, ApiError>> {
        // Calling this also fires experiment tracking when a variation exists, even for pages
        // other than 0.
        val shouldInsertBuyIdAgain = shouldShowBuyItAgain(page)

        // The Boolean flags a full page of 10 orders, i.e. more pages may follow
        if (!shouldInsertBuyIdAgain) {
            return loadPurchaseHistory(page, pageSize)
                .map { result ->
                    when (result) {
                        is Success -> {
                            val ordersItems =
                                toUiItems(result.value, null)
                            Success(Pair(ordersItems, result.value.size == 10))
                        }

                        else -> result as Result<Pair<List<PurchaseHistoryItem>, Boolean>, ApiError>
                    }
                }
        } else {
            val flow = loadOrdersWithRecommendations(page, pageSize)
            return flow.map { (ordersResult, recommendationsResult) ->
                when (ordersResult) {
                    is Success -> {
                        val orders = ordersResult.value
                        // A failed recommendation becomes null, so the orders still render without
                        // the buy-it-again section.
                        val biaRecommendation =
                            (recommendationsResult as? Success<ProductRecommendations>)?.value
                        val items = toUiItems(orders, biaRecommendation)
                        Success(Pair(items, orders.size == 10))
                    }

                    else -> ordersResult as Result<Pair<List<PurchaseHistoryItem>, Boolean>, ApiError>
                }
            }
        }
    }

    fun isLoadedState(): Boolean = isLoaded

    /**
     * With no orders the result is empty even when recommendations are present, so an empty first
     * page shows no buy-it-again row. Otherwise the mapper builds the list from orders and
     * optional recommendations.
     */
    fun toUiItems(
        myOrders: List<PurchaseHistory>,
        biaRecommendation: ProductRecommendations?
    ): List<PurchaseHistoryItem> {
        return if (myOrders.isNotEmpty()) {
            purchaseHistoryUiMapper.buildHistory(myOrders, biaRecommendation)
        } else {
            emptyList()
        }
    }

    /**
     * Built anew on each read from the phone number and email resolved at construction.
     */
    override val footer: MyOrdersItem.PurchaseHistoryFooter
        get() = purchaseHistoryUiMapper.createFooter(
            customerServicePhoneNumber = customerServicePhoneNumber,
            customerServiceEmail = customerServiceEmail
        )


    /**
     * Hands the error and its retry action to the delegate, which exposes them through
     * errorEvents.
     */
    fun showError(error: ApiError, retryAction: () -> Unit) {
        delegate.postError(error, retryAction)
    }

    fun setLoaded(loaded: Boolean) {
        isLoaded = loaded
    }


    /**
     * The retry ignores page and pageSize; it only emits retryRequested, leaving the reload to
     * whoever observes that event.
     */
    override fun onError(error: ApiError, page: Int, pageSize: Int) {
        showError(error) {
            emitRetry()
        }
    }

    /**
     * Removes every '#', not just a leading one.
     */
    private fun removeHashes(orderId: String) = orderId.replace("#", "")

    /**
     * Returns true only when buy-it-again is enabled, the show variation is active and page is 0.
     */
    private fun shouldShowBuyItAgain(page: Int): Boolean {
        if (profileFeatureFlagsHelper.isBuyItAgainEnabled()) {
            val variation = profileFeatureFlagsHelper.getBuyItAgainAbTestingVariation()

            // A null variation skips tracking but does not block the section; only the two flags
            // and the page decide that.
            variation?.let {
                trackBuyItAgainVariation(it)
            }

            // Recommendations are only shown on the first page
            if (profileFeatureFlagsHelper.isShowBuyItAgainVariation() &&
                page == 0
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Experiment views are sent on the injected dispatcher without blocking the paging call.
     */
    private fun trackBuyItAgainVariation(experimentIdVariationId: AbTestVariation) {
        viewModelScope.launch(dispatcher) {
            myOrdersAnalytics.trackExperimentView(
                experimentIdVariationId = experimentIdVariationId,
            )
        }
    }

    /**
     * Despite its name, it only records an analytics view of the order items; it does not
     * navigate.
     */
    private fun launchOrderDetails(myOrderDetails: MyOrderDetails, orderId: String) {
        viewModelScope.launch(dispatcher) {
            myOrdersAnalytics.trackOrderItemsView(
                myOrderDetails,
                orderId
            )
        }
    }

    /**
     * Only sends the orders-page-loaded analytics event; the paged data is not reloaded.
     */
    private fun refreshOrders() {
        viewModelScope.launch(dispatcher) {
            myOrdersAnalytics.trackOrdersPageLoaded()
        }
    }

    /**
     * Uses plain value assignment rather than postOrSetValue, unlike the other events here.
     */
    private fun emitRetry() {
        retryRequested.value = Unit
    }

    /**
     * A new source is made for each paging generation and registered with this ViewModel so that
     * fetchPage, onError and footer reach it.
     */
    private fun createOrdersStateStore(): PurchaseHistoryPagingSource {
        val source = PurchaseHistoryPagingSource()
        source.setPagingCallbacks(this)
        return source
    }

}
