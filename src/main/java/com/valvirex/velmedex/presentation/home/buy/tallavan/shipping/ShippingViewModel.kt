/*
 * Backs a checkout shipping step. It takes a Checkout, checks whether the selected shipping
 * address is complete, and exposes shipping items, summary items, loading flags and one-shot
 * events as LiveData. An address change goes through fetchCheckoutForAddress to the shipping-info
 * use case, which also remembers the mapped address. A later shipping-method change reuses that
 * address and rebuilds the totals item locally from the chosen price. setCheckoutInformation must
 * run before sendNewShippingMethod, because the method change reads checkoutInformation and the
 * shipping items list. Each failure goes to the error handler with a retry lambda that repeats the
 * same call.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan.shipping

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import az.ErrorEvent
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as FailureResult
import com.valvirex.velmedex.barclays.domain.utils.result.Result as ResultWrapper
import com.valvirex.velmedex.barclays.domain.utils.result.Success as SuccessResult
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.mybag.checkout.model.PickupOrderType
import com.valvirex.velmedex.presentation.home.buy.tallavan.shipping.model.ShippingItem
import com.valvirex.velmedex.presentation.home.profile.account.address.edit.EditAddressViewModel.AddressSaveState
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.common.utils.extensions.normalizePrice
import com.valvirex.common.utils.extensions.toPriceString
import fq.CheckoutTracker
import app.session.SingleLiveData as SingleLiveEvent
import hs.FormAddressCheckoutAddressMapper
import kq.DeliveryUiMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ll.ErrorAwareViewModelContract
import ll.ErrorHandler2
import ll.ErrorState
import mx.CheckoutPageState
import td.ShippingInfoUseCase
import ud.GiftMessageUseCase
import app.account.session.LoggedStatusResolver as SignedInStatusUseCase
import zr.ShippingUiMapper

class ShippingViewModel(
    private val deliveryUiMapper: DeliveryUiMapper,
    private val shippingUiMapper: ShippingUiMapper,
    private val signedInStatusUseCase: SignedInStatusUseCase,
    private val checkoutAnalytics: CheckoutTracker,
    private val shippingInfoUseCase: ShippingInfoUseCase,
    private val giftMessageUseCase: GiftMessageUseCase,
    private val formAddressCheckoutAddressMapper: FormAddressCheckoutAddressMapper
) : ViewModel(), ErrorAwareViewModelContract {

    /**
     * Set only by initializeFromCheckout, to an empty string when the checkout has no shipping
     * addresses; reading addressId earlier throws UninitializedPropertyAccessException.
     */
    lateinit var idAddress: String
    val addressId get() = idAddress
    /**
     * Set by setCheckoutInformation. isAddressIncomplete and sumShippingPrice read it without a
     * check; only hasPaymentMethods tests isInitialized first.
     */
    private lateinit var checkoutInformation: Checkout

    /**
     * Once updateDeliverySpeed assigns this it is never cleared, so later calls to
     * updateDeliverySpeed do nothing.
     */
    private var shippingInfo: ShippingInfo? = null

    /**
     * Holds the first checkout address, or the address most recently mapped in
     * fetchCheckoutForAddress, and is passed with every shipping-method change.
     */
    private var shippingAddress: CheckoutAddress? = null

    lateinit var formAddress: FormAddress
    val currentFormAddress get() = formAddress

    init {
        // Runs once per view model instance, when it is created.
        viewModelScope.launch {
            checkoutAnalytics.trackSignedInStatus(
                screenName = "Shipping",
                signedInStatusUseCase = signedInStatusUseCase
            )
        }
    }

    private val shippingEvents = SingleLiveEvent<ShippingEvent>()
    fun observeShippingEvents(): LiveData<ShippingEvent> = shippingEvents

    private val loading = SingleLiveEvent<Boolean>()
    fun observeLoading(): LiveData<Boolean> = loading

    private val shippingItemsData = SingleLiveEvent<List<ShippingItem>>()
    private val shippingItems: LiveData<List<ShippingItem>> = shippingItemsData

    private val summaryItemsData = SingleLiveEvent<List<ShippingItem>>()
    private val summaryItems: LiveData<List<ShippingItem>> = summaryItemsData

    private val incompleteAddressData = SingleLiveEvent<Unit>()
    private val incompleteAddress: LiveData<Unit> = incompleteAddressData

    /**
     * Flipped by updateDeliverySpeed, while giftMessageToggleSource below is set to true only
     * after a successful shipping-method change and is read through getGiftMessageToggleValue.
     */
    private val giftMessageToggle = MutableLiveData(false)
    private val giftMessageToggleSource = MutableLiveData(false)

    private val errorHandler = ErrorHandler2()

    override fun errorState(): LiveData<ErrorState> = errorHandler.errorState()

    private val addressCheckoutData = SingleLiveEvent<Checkout>()

    private val methodCheckoutData = SingleLiveEvent<Checkout>()

    private val addressSaveState = SingleLiveEvent<AddressSaveState>()
    fun observeAddressSaveState(): LiveData<AddressSaveState> = addressSaveState

    private val checkoutPageState = SingleLiveEvent<CheckoutPageState>()

    fun observeCheckoutPageState(): LiveData<CheckoutPageState> = checkoutPageState

    /**
     * Sends only an address: the method id, the type id and the last argument are null, and the
     * address is mapped with shippable = true.
     */
    private fun fetchCheckoutForAddress(formAddress: FormAddress): Flow<ResultWrapper<Checkout, ErrorEvent>> =
        shippingInfoUseCase.updateShippingInfo(
            null,
            null,
            formAddressCheckoutAddressMapper.map(formAddress, shippable = true).also {
                // Runs when the flow is built, before collection, so shippingAddress changes even
                // if the request later fails.
                shippingAddress = it
            },
            null
        )

    /**
     * Only a checkout with a selected method and no OnlyPickup order type sets shippingInfo. For
     * an OnlyPickup checkout the predicate is false for every method, so nothing changes.
     */
    fun updateDeliverySpeed(checkout: Checkout): Job =
        viewModelScope.launch {
            if (shippingInfo == null) {
                checkout.shippingMethods?.firstOrNull {
                    it.selected && checkout.pickUpOrderType !is PickupOrderType.OnlyPickup
                }?.let {
                    shippingInfo = ShippingInfo(it.id, it.typeId)

                    // The toggle starts false, so the first match makes it true. Because
                    // shippingInfo is non-null after that, the toggle flips at most once.
                    giftMessageToggle.value = giftMessageToggle.value?.not()
                }
            }
        }

    fun observeAddressCheckoutData(): LiveData<Checkout> = addressCheckoutData

    fun observeShippingItems(): LiveData<List<ShippingItem>> = shippingItems

    fun observeMethodCheckoutData(): LiveData<Checkout> = methodCheckoutData

    fun observeSummaryItems(): LiveData<List<ShippingItem>> = summaryItems

    fun observeIncompleteAddress(): LiveData<Unit> = incompleteAddress

    fun observeGiftMessageToggle(): LiveData<Boolean> = giftMessageToggle

    private fun getGiftMessageToggleSourceLiveData(): LiveData<Boolean> = giftMessageToggleSource

    fun getGiftMessageToggleValue(): Boolean? = getGiftMessageToggleSourceLiveData().value

    override fun handleError(error: ErrorEvent, retryAction: () -> Unit) {
        errorHandler.handle(error, retryAction)
    }

    /**
     * Uses let rather than ?.let so that a missing selected address reaches the lambda and counts
     * as incomplete. Otherwise one empty field among the seven checked is enough.
     */
    private fun isAddressIncomplete(): Boolean =
        checkoutInformation.shippingAddresses?.firstOrNull { it.selected }.let {
            it == null || it.firstName.isEmpty() || it.address1.isEmpty() || it.lastName.isEmpty() ||
                    it.state.isEmpty() || it.city.isEmpty() || it.zip.isEmpty() ||
                    it.phone.isEmpty()
        }

    sealed class ShippingEvent {
        data class GiftRemoved(val checkout: Checkout) : ShippingEvent()
    }

    @Keep
    private data class ShippingInfo(val id: String, val typeId: String)

    // Sums the shipping of all non-pickup groups; a group offering the chosen method counts with the given price.
    private fun sumShippingPrice(shippingMethodId: String, price: String): Double {
        val price = if (price == "FREE") {
            0.0
        } else {
            price.removePrefix("$").toDouble()
        }

        var total = 0.0

        /**
         * Example: group A offers the chosen method and price is "$7.00"; group B does not offer
         * it and has a selected method at 3.5; the total is 10.5. Groups of type "dralatix_app"
         * add nothing.
         */
        checkoutInformation.checkoutGroups.forEach { group ->
            if (group.groupType != "dralatix_app") {
                if (group.shippingMethods?.any { it.id == shippingMethodId } == true) {
                    total += price
                } else {
                    group.shippingMethods?.forEach {
                        if (it.selected) total += it.price
                    }
                }
            }
        }

        return total
    }

    /**
     * Shows loading for the duration of the call. On success it emits GiftRemoved carrying the
     * returned checkout, and on failure the retry calls this function again.
     */
    fun removeGiftMessage() {
        viewModelScope.launch {
            giftMessageUseCase.remove()
                .onStart { loading.value = true }
                .onCompletion { loading.value = false }
                .collect { result ->
                    when (result) {
                        is SuccessResult -> {
                            shippingEvents.value = ShippingEvent.GiftRemoved(result.value)
                        }
                        is FailureResult -> {
                            handleError(result.error) {
                                removeGiftMessage()
                            }
                        }
                    }
                }
        }
    }

    /**
     * False before setCheckoutInformation has run, or when the payment method list is null or
     * empty.
     */
    fun hasPaymentMethods() =
        this::checkoutInformation.isInitialized && !checkoutInformation.paymentMethods.isNullOrEmpty()

    /**
     * The field is assigned first because isAddressIncomplete reads it. Each call emits either the
     * incomplete-address event or the mapped items, never both.
     */
    fun setCheckoutInformation(checkoutInformation: Checkout) {
        this.checkoutInformation = checkoutInformation
        if (isAddressIncomplete()) {
            incompleteAddressData.value = Unit
        } else {
            shippingItemsData.value = shippingUiMapper.map(checkoutInformation)
        }
    }

    /**
     * On success it emits both the updated checkout and AddressSaveState.Success. On failure only
     * the error handler is told.
     */
    fun sendCheckoutShippingAddress(checkoutAddress: FormAddress) {
        viewModelScope.launch {
            fetchCheckoutForAddress(checkoutAddress)
                .onStart {
                    checkoutPageState.value = CheckoutPageState.Loading
                    loading.value = true
                }
                .onCompletion { loading.value = false }
                .collect { result ->
                    when (result) {
                        is SuccessResult -> {
                            addressCheckoutData.value = result.value
                            addressSaveState.value = AddressSaveState.Success
                        }
                        is FailureResult -> {
                            handleError(result.error) {
                                sendCheckoutShippingAddress(checkoutAddress)
                            }
                        }
                    }

                    // Reached after every collected result, so the page leaves Loading whether the
                    // call succeeded or failed.
                    checkoutPageState.value = CheckoutPageState.Idle
                }
        }
    }

    fun sendNewShippingMethod(
        shippingMethodId: String,
        shippingMethodTypeId: String,
        price: String
    ) {
        viewModelScope.launch {
            shippingInfoUseCase.updateShippingInfo(
                shippingMethodId,
                shippingMethodTypeId,
                shippingAddress,
                null
            )
                .onStart {
                    loading.value = true
                }
                .onCompletion { loading.value = false }
                .collect { result ->
                    when (result) {
                        is SuccessResult -> {
                            giftMessageToggleSource.value = true

                            // Needs a list from setCheckoutInformation that contains a
                            // ShippingTotals item; otherwise the cast of null throws.
                            val totalsItem =
                                shippingItemsData.value?.firstOrNull { it is ShippingItem.ShippingTotals } as ShippingItem.ShippingTotals

                            val shippingPrice = sumShippingPrice(shippingMethodId, price)
                            // The total is parsed after removing "$" and applying normalizePrice,
                            // while the old shipping cost only has "$" removed.
                            val total = totalsItem.totals.totalCost.removePrefix("$").normalizePrice().toDouble()

                            val oldShippingCost =
                                if (totalsItem.totals.shippingCost == "FREE") 0.0 else totalsItem.totals.shippingCost.removePrefix(
                                    "$"
                                )
                                    .toDouble()

                            // Example: total $50.00, old shipping "FREE" (0.0), new shipping 7.5,
                            // giving a newTotal of 57.5. Only the shipping part of the total
                            // changes; the estimated tax is taken from the response.
                            val newTotal = total - oldShippingCost + shippingPrice

                            // The updated totals replace the totals item in the summary.
                            val updatedTotalsItem = totalsItem.copy(
                                totals = totalsItem.totals.copy(
                                    shippingCost = shippingPrice.toPriceString(),
                                    estimatedTax = result.value.orderSummary.estimatedTax.toPriceString(),
                                    totalCost = newTotal.toPriceString(),
                                )
                            )

                            // The identity comparison replaces exactly the totals instance found
                            // above. shippingItemsData itself is not updated, so every later
                            // method change starts from the totals produced by
                            // setCheckoutInformation.
                            summaryItemsData.value =
                                shippingItemsData.value?.map { if (it === totalsItem) updatedTotalsItem else it }
                            methodCheckoutData.value = result.value
                        }
                        is FailureResult -> {
                            handleError(result.error) {
                                sendNewShippingMethod(
                                    shippingMethodId,
                                    shippingMethodTypeId,
                                    price
                                )
                            }
                            // Clears loading straight away on failure; onCompletion clears it
                            // again when the flow ends.
                            loading.value = false
                        }
                    }
                }
        }
    }

    /**
     * Takes the first shipping address whatever its selected flag. It must run before addressId or
     * currentFormAddress is read.
     */
    fun initializeFromCheckout(checkout: Checkout) {
        idAddress = checkout.shippingAddresses?.firstOrNull()?.id ?: ""
        shippingAddress = checkout.shippingAddresses?.firstOrNull()

        formAddress =
            deliveryUiMapper.toFormAddress(checkout.shippingAddresses?.firstOrNull(), checkout.customer?.email)
    }

    /**
     * Forwards pageType to the tracker as the portal.
     */
    fun trackPageView(pageType: String, pageName: String) {
        checkoutAnalytics.trackPageView(
            portal = pageType,
            pageName = pageName
        )
    }

    /**
     * Forwards pageType as the portal, the same way trackPageView does, but records a click.
     */
    fun trackPageClick(pageType: String, pageName: String) {
        checkoutAnalytics.trackPageClick(
            portal = pageType,
            pageName = pageName
        )
    }
}
