/*
 * Backs the accelerated-checkout address picker: it builds the list of addresses the user can ship
 * to from a Checkout, exposes it as chooser items, and sends the chosen address to the shipping
 * interactor. loadCheckout must run first, because it fills the lateinit checkout and
 * checkoutAddresses that prepareEditAddress and selectAddress read. Picking an address marks it in
 * a new list, then starts a shipping update whose loading flag, new Checkout or retryable error
 * reach the view through LiveData. The analytics methods of CheckoutAnalyticsTracker all forward
 * to one internal tracker built on the injected storage.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.address.viewmodel

import app.analytics.storage.AnalyticsStorage
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braze.Braze
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import com.valvirex.velmedex.presentation.home.buy.checkout.delivery.ShippingMethodInfo
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import app.checkout.view.CheckoutAddressMapper
import app.checkout.view.CheckoutGroupHelper
import di.CheckoutDisplayUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.session.SingleLiveData
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import app.account.session.LoggedStatusResolver
import app.checkout.shipping.ShippingInfoInteractor
import app.checkout.analytics.CheckoutAnalyticsTracker
import app.checkout.analytics.CheckoutEventsLogger as DefaultCheckoutAnalyticsTracker

/**
 * View model that handles the address list used on accelerated checkout.
 */
class AddressViewModel(
    private val shippingInfoUseCase: ShippingInfoInteractor,
    private val deliveryUiMapper: CheckoutAddressMapper,
    private val analyticsService: AnalyticsStorage,
    private val upsUseCase: CheckoutGroupHelper
) : ViewModel(), ErrorTriggerSource,
    CheckoutAnalyticsTracker {

    /**
     * Holds the retryable error events; showRetryableError writes to it and errorEvents reads from
     * it.
     */
    private val uiStateHolder = ErrorTriggerViewModel()
    private val analyticsTracker = DefaultCheckoutAnalyticsTracker(
        analyticsService
    )

    /**
     * Shown while a shipping update runs; set to true when the update flow starts and false when
     * it emits or throws.
     */
    private var loadingState = SingleLiveData<Boolean>()
    private val deliveryOptions = SingleLiveData<List<ChooserItem>>()
    private var selectedAddressItems = SingleLiveData<List<ChooserItem>>()
    private var checkoutResult = MutableLiveData<Checkout>()
    private var editAddressData = MutableLiveData<EditAddressData>()
    private var selectedAddress = MutableLiveData<CheckoutAddress?>()

    /**
     * Both are set only in loadCheckout; reading them before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var checkout: Checkout
    private lateinit var checkoutAddresses: List<CheckoutAddress>

    fun getEditAddressData(): LiveData<EditAddressData> {
        return editAddressData
    }

    /**
     * Returns copies in which only the address whose id equals addressId is selected. For ids A,
     * B, C and addressId B, only B is selected; an id that matches nothing leaves every copy
     * unselected.
     */
    private fun markSelectedAddress(addressId: String): List<CheckoutAddress> {
        return checkoutAddresses.map { checkoutAddress ->
            checkoutAddress.copy(selected = addressId == checkoutAddress.id)
        }
    }

    /**
     * Returns an empty list or a single access-point address, so loadCheckout can put it ahead of
     * the shipping addresses.
     */
    private fun buildDeliveryAddresses(): List<CheckoutAddress> {
        return mutableListOf<CheckoutAddress>().apply {
            if (upsUseCase.isAccessPointAvailable(checkout)) {
                val accessPointGroup = upsUseCase.findAccessPointGroup(checkout.checkoutGroups)
                add(deliveryUiMapper.toCheckoutAddress(accessPointGroup?.deliveryInfo))
            }
        }
    }

    /**
     * Each call starts a new coroutine in viewModelScope and collects the interactor's flow on the
     * main thread, where the LiveData setValue calls must run.
     */
    private fun launchShippingUpdate(
        addressSelected: CheckoutAddress?,
        personSelected: Person?,
        shippingInfoParam: ShippingMethodInfo?
    ) {
        viewModelScope.launch {
            shippingInfoUseCase.submitShippingInfo(
                shippingInfoParam?.id,
                shippingInfoParam?.typeId,
                addressSelected,
                personSelected
            )
                .onStart {
                    loadingState.setValue(true)
                }
                .catch {
                    // An exception thrown by the flow only clears the loading flag; it posts no
                    // error event and sets no Checkout.
                    loadingState.setValue(false)
                }
                .collect { result ->
                    loadingState.setValue(false)
                    // Success publishes the updated Checkout. Failure posts the error with a retry
                    // that runs this method again with the same captured address, person and
                    // shipping method.
                    when (result) {
                        is Success -> {
                            checkoutResult.setValue(result.value)
                        }

                        is Failure -> {
                            showRetryableError(result.error) {
                                launchShippingUpdate(
                                    addressSelected,
                                    personSelected,
                                    shippingInfoParam
                                )
                            }
                        }
                    }

                }
        }
    }

    /**
     * Looks up the address in the list built by loadCheckout and maps it to a form model; the id
     * is passed along so the edit screen knows which entry it is changing.
     */
    fun prepareEditAddress(addressId: String) {
        val referencedAddress =
            CheckoutDisplayUtils.findAddressById(checkoutAddresses, addressId)

        val formAddress = deliveryUiMapper.toFormAddress(referencedAddress, null)

        editAddressData.setValue(
            EditAddressData(addressId, formAddress),
        )
    }

    fun getCheckoutResult(): LiveData<Checkout> {
        return checkoutResult
    }

    fun getDeliveryOptions(): LiveData<List<ChooserItem>> {
        return deliveryOptions
    }

    fun getSelectedAddressItems(): LiveData<List<ChooserItem>> {
        return selectedAddressItems
    }

    fun getLoadingState(): LiveData<Boolean> {
        return loadingState
    }

    /**
     * Keeps the checkout and rebuilds the address list, access point first. It then chooses the
     * initial selection and publishes the list with no address marked.
     */
    fun loadCheckout(checkout: Checkout, addressParamAux: CheckoutAddress?) {
        this.checkout = checkout
        checkoutAddresses = buildDeliveryAddresses() + CheckoutDisplayUtils.mapShippingAddresses(checkout.shippingAddresses)
        selectedAddress.setValue(
            CheckoutDisplayUtils.findAddressById(
                checkoutAddresses,
                CheckoutDisplayUtils.getDefaultAddressId(checkoutAddresses)
            )
        )
        // Falls back to the caller's address only when no default was found in the list. A found
        // default always wins over addressParamAux.
        if (addressParamAux != null && selectedAddress.value == null) {
            selectedAddress.setValue(addressParamAux)
        }
        deliveryOptions.setValue(
            deliveryUiMapper.toChooserItems(checkoutAddresses, false)
        )
    }

    /**
     * Marks the chosen id in a fresh copy of the list for the view, then submits the looked-up
     * address with no person and the given shipping method. An unknown id yields a null address
     * and a list with nothing marked.
     */
    fun selectAddress(
        addressId: String,
        shippingInfoParam: ShippingMethodInfo
    ) {
        selectedAddress.setValue(
            CheckoutDisplayUtils.findAddressById(checkoutAddresses, addressId)
        )

        val shipToItemsResult = mutableListOf<CheckoutAddress>().apply {
            addAll(markSelectedAddress(addressId))
        }

        selectedAddressItems.setValue(
            deliveryUiMapper.toChooserItems(shipToItemsResult, false)
        )

        // Passes the address taken from checkoutAddresses, not the marked copy. Its selected flag
        // is therefore whatever it held when the list was loaded.
        launchShippingUpdate(
            selectedAddress.value,
            null,
            shippingInfoParam
        )
    }

    /**
     * Lets the view observe the error through errorEvents; retryAction is what the view calls to
     * repeat the failed request.
     */
    fun showRetryableError(
        error: ApiError,
        retryAction: () -> Unit
    ) {
        uiStateHolder.postError(error, retryAction)
    }

    override val errorEvents: LiveData<RetryableError>
        get() = uiStateHolder.errorEvents

    /**
     * This and the remaining tracking overrides forward their arguments unchanged to
     * analyticsTracker. The suspend ones suspend for as long as the delegate does.
     */
    override suspend fun trackRewardsScreen(
        screen: String,
        rewardsType: RewardType?,
        loyaltyTierStatus: String
    ) {
        analyticsTracker.trackRewardsScreen(screen, rewardsType, loyaltyTierStatus)
    }

    override suspend fun trackPageView(
        pageName: String,
        productCCIdApp: List<String>,
        productPageType: List<String>,
        loyaltyTierStatus: String?
    ) {
        analyticsTracker.trackPageView(pageName, productCCIdApp, productPageType, loyaltyTierStatus)
    }

    override suspend fun trackScreenError(
        screen: String,
        error: ApiError,
        rewardsType: RewardType?,
        loyaltyTierStatus: String
    ) {
        analyticsTracker.trackScreenError(screen, error, rewardsType, loyaltyTierStatus)
    }

    override fun trackEvent(code: String, screen: String) {
        analyticsTracker.trackEvent(code, screen)
    }

    override fun trackError(errorCode: String, errorMessage: String, navigationFrom: String) {
        analyticsTracker.trackError(errorCode, errorMessage, navigationFrom)
    }

    override fun trackErrorWithMessage(
        code: String,
        errorCode: String,
        errorMessage: String?,
        screen: String
    ) {
        analyticsTracker.trackErrorWithMessage(code, errorCode, errorMessage, screen)
    }

    override suspend fun trackPlaceOrder(
        order: CheckoutPlaceOrder,
        checkout: Checkout,
        bagSellerType: BagSellerType,
        brazeEvent: Braze?,
        loyaltyTierStatus: String?
    ) {
        analyticsTracker.trackPlaceOrder(
            order,
            checkout,
            bagSellerType,
            brazeEvent,
            loyaltyTierStatus
        )
    }

    override suspend fun trackCheckoutStep(checkoutStep: String, signedInStatusUseCase: LoggedStatusResolver) {
        analyticsTracker.trackCheckoutStep(checkoutStep, signedInStatusUseCase)
    }


    @Keep
    data class EditAddressData(
        val addressId: String,
        val formAddress: FormAddress
    )
}
