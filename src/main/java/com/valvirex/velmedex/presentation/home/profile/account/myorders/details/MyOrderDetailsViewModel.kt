/*
 * Turns the order parcelable this screen was opened with into display rows, and emits navigation
 * events for changing the shipping address. The parcelable is mapped to domain details, then
 * handed to the UI mapper with the customer service contacts and a change-address flag. The flag
 * needs both the feature flag and no completed address change. The cancellation and exchange
 * states are derived once from that same parcelable. Saving a zip code emits NoNavigation once the
 * save has finished.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.core.util.postOrSetValue
import app.extensions.isDateExpired
import app.orders.tracker.BaseOrderDetailsMapper
import app.orders.tracker.MyOrderDetailsParcelableMapper
import app.session.SingleLiveData
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetailItem
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelper
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderAddressParcelable
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsParcelable
import customerservice.CustomerServiceEmail
import location.LocationPreferenceUseCase
import kotlinx.coroutines.launch
import myorders2.MyOrdersTracker
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel

class MyOrderDetailsViewModel(
    private val myOrderDetailsParcelableMapper: MyOrderDetailsParcelableMapper,
    private val myOrdersDetailsUiMapper: BaseOrderDetailsMapper,
    private val myOrderDetailsParcelable: MyOrderDetailsParcelable,
    private val profileFeatureFlagsHelper: ProfileFeatureFlagsHelper,
    private val locationPreferenceUseCase: LocationPreferenceUseCase,
    private val customerServicePhoneNumber: String,
    private val customerServiceEmail: CustomerServiceEmail,
    private val myOrdersAnalytics: MyOrdersTracker,
) : ViewModel(), ErrorTriggerSource by ErrorTriggerViewModel() {

    /**
     * Written only by refreshItems, which assigns value directly and so must be called on the main
     * thread.
     */
    private val mutableItems = SingleLiveData<List<MyOrderDetailsItem>>()
    val items: LiveData<List<MyOrderDetailsItem>> = mutableItems

    private val mutableNavigation = SingleLiveData<NavigationEvent>()
    val navigation: LiveData<NavigationEvent> = mutableNavigation

    /**
     * Emits only when the status is exactly "Cancellation Pending"; for any other status this
     * LiveData never emits, so observers get no false value.
     */
    val cancellationPending: LiveData<Boolean> = liveData {
        if (myOrderDetailsParcelable.status == "Cancellation Pending") {
            emit(true)
        }
    }

    /**
     * Computed once from the constructor parcelable when first observed; later calls to
     * exchangeStatusFor do not update it.
     */
    val exchangeStatus: LiveData<ExchangeStatus> = liveData {
        emit(exchangeStatusFor(myOrderDetailsParcelable))
    }

    fun refreshItems(changeShippingAddressDone: Boolean) {
        mutableItems.value = buildItems(changeShippingAddressDone)
    }

    fun exchangeStatusFor(myOrderDetailsParcelable: MyOrderDetailsParcelable): ExchangeStatus {
        return with(myOrderDetailsParcelable) {
            when {
                // A non-empty originalOrderId wins, e.g. "A1" gives EvenExchange("A1") whatever
                // exchangedItems holds.
                originalOrderId.isNullOrEmpty().not() -> ExchangeStatus.EvenExchange(originalOrderId.orEmpty())

                // Needs an empty, not null, originalOrderId, so a null id with exchanged items
                // falls to NoExchange.
                originalOrderId?.isEmpty() == true && exchangedItems.isNullOrEmpty().not() -> ExchangeStatus.ExchangeOnly

                else -> ExchangeStatus.NoExchange
            }
        }
    }

    /**
     * Builds a fresh list on every call, and the analytics page view below fires on every call
     * too, not once per screen.
     */
    fun buildItems(changeShippingAddressDone: Boolean): List<MyOrderDetailsItem> {
        return myOrderDetailsParcelable.run {
            val details = myOrderDetailsParcelableMapper.toMyOrderDetails(this)
            // The null-safe check means missing orderItems skips tracking instead of failing.
            if (details.orderItems?.hasGapOrBrfsItems() == true) {
                myOrdersAnalytics.trackOrderDetailsPageView()
            }
            myOrdersDetailsUiMapper.toItems(
                details = details,
                customerServicePhoneNumber = customerServicePhoneNumber,
                customerServiceEmail = customerServiceEmail,
                changeShippingAddressEnabled = profileFeatureFlagsHelper.isChangeShippingAddressEnabled() && !changeShippingAddressDone
            )
        }
    }

    /**
     * A null window limit never counts as expired, so it leads to the change-address screen; only
     * a limit that isDateExpired reports as past sends the user to the out-of-time screen.
     */
    fun navigateToChangeShippingAddress(orderId: String, changeShippingAddressWindowLimit: String?) {
        mutableNavigation.postOrSetValue(
            if (changeShippingAddressWindowLimit?.isDateExpired() == true) {
                NavigationEvent.NavigateToOutOfTimeScreen(myOrderDetailsParcelable.shippingAddress)
            } else {
                NavigationEvent.NavigateToChangeShippingAddress(
                    orderId = orderId,
                    shippingAddressParcelable = myOrderDetailsParcelable.shippingAddress,
                )
            }
        )
    }

    /**
     * The NoNavigation event is posted only after saveZipCode returns inside the coroutine, so
     * observers see it after the save; if the save throws, nothing is posted.
     */
    fun setZipCode(zipCode: String) {
        viewModelScope.launch {
            locationPreferenceUseCase.saveZipCode(zipCode)
            mutableNavigation.postOrSetValue(NavigationEvent.NoNavigation)
        }
    }

    /*
     * True if any item's brand abbreviation is GAPFS or BRFS.
     */
    private fun List<MyOrderDetailItem>.hasGapOrBrfsItems(): Boolean =
        any { it.product.brand.abbrName in listOf("GAPFS", "BRFS") }

    /**
     * Exactly one case results from exchangeStatusFor, checked in the order EvenExchange,
     * ExchangeOnly, NoExchange.
     */
    sealed class ExchangeStatus {
        object NoExchange : ExchangeStatus()
        data class EvenExchange(val originOrderId: String) : ExchangeStatus()
        object ExchangeOnly : ExchangeStatus()
    }

    /**
     * NoNavigation is the event emitted after a zip code save.
     */
    sealed class NavigationEvent {
        object NoNavigation : NavigationEvent()
        data class NavigateToChangeShippingAddress(
            val orderId: String,
            val shippingAddressParcelable: MyOrderAddressParcelable
        ) : NavigationEvent()
        data class NavigateToOutOfTimeScreen(
            val shippingAddressParcelable: MyOrderAddressParcelable
        ) : NavigationEvent()
    }
}
