/*
 * Turns the checkout and store parcelables it is given into a CheckoutInfo exposed through
 * LiveData, then reports checkout and signed-in analytics. Loading starts once, from init, in
 * viewModelScope. The two mappings run concurrently, and both must finish before anything is
 * published. Error handling is delegated to a DefaultErrorHandler, and analytics calls go to one
 * CheckoutAnalyticsTracker2 instance.
 */
package app.checkout.analytics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.session.LoggedStatusResolver
import app.analytics.storage.AnalyticsStorage
import app.authentication.sdk.SessionManager
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutAnalyticsInfoParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.SimpleStoreInfoParcelable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import mapping.CheckoutParcelableMapper
import mapping.StoreInfoMapper
import resiliency.DefaultErrorHandler
import resiliency.ErrorHandler

// The analytics delegate is also kept as a property so calls outside its interface can reach it.
class CheckoutViewModel private constructor(
    private val checkoutParcelableMapper: CheckoutParcelableMapper,
    private val storesInfoParcelableMapper: StoreInfoMapper,
    private val signedInStatusUseCase: LoggedStatusResolver,
    sessionServiceManager: SessionManager,
    checkoutParcelable: CheckoutParcelable,
    storesInfoParcelable: SimpleStoreInfoParcelable,
    analyticsInfoParcelable: CheckoutAnalyticsInfoParcelable,
    analyticsService: AnalyticsStorage,
    private val analyticsTracker: CheckoutAnalyticsTracker2
) : ViewModel(), ErrorHandler by DefaultErrorHandler(analyticsService, sessionServiceManager),
    CheckoutAnalyticsTracker by analyticsTracker {

    /**
     * Creates one CheckoutAnalyticsTracker2 from analyticsService, which the primary constructor
     * uses both as the interface delegate and as analyticsTracker.
     */
    constructor(
        checkoutParcelableMapper: CheckoutParcelableMapper,
        storesInfoParcelableMapper: StoreInfoMapper,
        signedInStatusUseCase: LoggedStatusResolver,
        sessionServiceManager: SessionManager,
        checkoutParcelable: CheckoutParcelable,
        storesInfoParcelable: SimpleStoreInfoParcelable,
        analyticsInfoParcelable: CheckoutAnalyticsInfoParcelable,
        analyticsService: AnalyticsStorage
    ) : this(
        checkoutParcelableMapper,
        storesInfoParcelableMapper,
        signedInStatusUseCase,
        sessionServiceManager,
        checkoutParcelable,
        storesInfoParcelable,
        analyticsInfoParcelable,
        analyticsService,
        CheckoutAnalyticsTracker2(analyticsService)
    )

    /**
     * Pairs the mapped checkout with the store lookup returned by getStoresInfo.
     */
    data class CheckoutInfo(
        val checkout: Checkout,
        val storeInfoMap: Map<String, PickupType.SimpleStoreInfo>
    )

    /**
     * Holds null until loadCheckoutData sets it, and is never set if either mapping throws.
     */
    private val _checkoutInfo = MutableLiveData<CheckoutInfo?>()
    val checkoutInfo: LiveData<CheckoutInfo?> = _checkoutInfo

    /**
     * Must stay below _checkoutInfo, because Kotlin runs initializers top to bottom and the field
     * has to exist before the load can write it.
     */
    init {
        loadCheckoutData(checkoutParcelable, storesInfoParcelable, analyticsInfoParcelable)
    }

    private fun loadCheckoutData(
        checkoutParcelable: CheckoutParcelable,
        storesInfoParcelable: SimpleStoreInfoParcelable,
        analyticsInfoParcelable: CheckoutAnalyticsInfoParcelable
    ) {
        viewModelScope.launch {
            // Both mappings start before either is awaited, so they run concurrently; if either
            // throws, the launch fails and nothing is published or tracked.
            val checkoutDeferred = async {
                checkoutParcelableMapper.toCheckout(checkoutParcelable)
            }
            val storesInfoDeferred = async {
                storesInfoParcelableMapper.getStoresInfo(storesInfoParcelable)
            }

            val checkout = checkoutDeferred.await()
            val storesInfo = storesInfoDeferred.await()

            // Set before any tracking, so observers get the data without waiting on analytics
            // calls.
            _checkoutInfo.value = CheckoutInfo(checkout, storesInfo)

            // Track analytics with the same checkout object
            trackCheckoutAnalytics(checkoutDeferred.await(), analyticsInfoParcelable)
            // Runs last and suspends within the same coroutine, so cancelling viewModelScope stops
            // it.
            trackSignedInStatus(signedInStatusUseCase)
        }
    }

    /**
     * Forwards straight to the stored tracker; the loader calls it after publishing.
     */
    fun trackCheckoutAnalytics(
        checkout: Checkout,
        analyticsInfo: CheckoutAnalyticsInfoParcelable
    ) {
        analyticsTracker.trackCheckoutInfo(checkout, analyticsInfo)
    }

    /**
     * Suspends because the tracker's call does, so it can only be called from a coroutine.
     */
    suspend fun trackSignedInStatus(signedInStatusUseCase: LoggedStatusResolver) {
        analyticsTracker.trackSignedInStatus(signedInStatusUseCase)
    }

}
