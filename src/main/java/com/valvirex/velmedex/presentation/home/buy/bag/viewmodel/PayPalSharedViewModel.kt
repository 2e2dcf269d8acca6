/*
 * Runs a PayPal checkout from token request to a created draft order and publishes each outcome
 * through LiveData. The flow is: setCurrentBagFlow fixes the flow and bag type, requestPayPalToken
 * fetches a token and hands it to PayPalCheckoutManager, and the manager calls
 * onPayPalNonceListener with the result. handleNonceReceived then stores draftOrderParameters and
 * calls startCheckout, which leads to createPayPalDraftOrder; that method builds a
 * PayPalDraftOrder from the nonce, the bag flow and any UPS shipping info, and submits it to
 * CheckoutSessionStore. Retryable API errors go to the ErrorTriggerViewModel delegate with a retry
 * action. Other failures hide loading, emit a label and record a New Relic breadcrumb.
 */
package com.valvirex.velmedex.presentation.home.buy.bag.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.braintreepayments.api.PayPalNativeCheckoutAccountNonce
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.domain.home.buy.checkout.model.Address
import com.valvirex.velmedex.domain.home.buy.checkout.model.BillingInfo
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.PayPalDraftOrder
import com.valvirex.velmedex.domain.home.buy.checkout.model.PickUpInfo
import com.valvirex.velmedex.domain.home.mybag.checkout.model.PickupOrderType
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingInfo
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingInfoUPS
import com.valvirex.velmedex.domain.home.buy.model.BagType
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import com.valvirex.velmedex.presentation.home.mybag.model.DraftOrderParameters
import paypal.checkout.PayPalCheckoutManager
import paypal.checkout.PayPalResult as PayPalState
import com.valvirex.velmedex.presentation.home.buy.checkout.TallaVanNavigation
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutInformationResult

import app.account.session.LoggedStatusResolver
import app.analytics.errors.PayPalCreateDraftOrderError
import app.analytics.errors.PayPalNonceEmailNullError
import app.analytics.errors.PayPalNonceError
import app.analytics.errors.PayPalNullOrEmptyTokenError
import app.analytics.errors.PayPalTokenError
import app.core.util.removeNonDigits
import livedata.updateValue as update
import app.session.SingleLiveData
import checkout.mapper.BagTypeParcelableMapper
import mapping.CheckoutParcelableMapper
import app.analytics4.NewRelicTracker
import checkout.CheckoutSessionStore
import paypal.PayPalTokenFetcher
import paypal.TokenProvider
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import retry.isRetryable
import checkout2.LabelProvider

import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PayPalSharedViewModel(
    private val createDraftOrderUseCase: CheckoutSessionStore,
    private val payPalTokenUseCase: PayPalTokenFetcher,
    private val brandPayPalTokenUseCase: TokenProvider,
    private val signedInStatusUseCase: LoggedStatusResolver,
    private val payPalHelper: PayPalCheckoutManager,
    private val checkoutMapper: CheckoutParcelableMapper,
    private val bagTypeParcelableMapper: BagTypeParcelableMapper,
    private val payPalUiMapper: LabelProvider,
    private val newRelicClient: NewRelicTracker
) : ViewModel(), ErrorTriggerSource {

    /**
     * Backs errorEvents, so retryable failures posted through handleError reach observers of this
     * view model.
     */
    private val delegate = ErrorTriggerViewModel()
    override val errorEvents: LiveData<RetryableError> get() = delegate.errorEvents

    /**
     * Set only by setCurrentBagFlow. createPayPalDraftOrder, handleNonceReceived and both draft
     * order builders read it, so calling any of them first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var payPalBagFlow: PayPalBagFlow
    /**
     * Stays null until setCurrentBagFlow runs. requestDeviceInfo and handleNonceReceived throw
     * IllegalStateException through error() while it is null.
     */
    private var bagType: BagType? = null
    /**
     * When non-null, buildPayPalDraftOrder takes its shipping info from this value instead of the
     * nonce or pickup data. No code here clears it once set.
     */
    private var shippingInfoUPS: ShippingInfoUPS? = null
    /**
     * Assigned only in handleNonceReceived. startCheckout and createPayPalDraftOrder read it, so
     * they must not run before a nonce has arrived.
     */
    lateinit var draftOrderParameters: DraftOrderParameters

    private val isLoading = SingleLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> get() = isLoading

    private val tokenReceived = SingleLiveData<Unit>()
    val tokenReceivedLiveData: LiveData<Unit> get() = tokenReceived

    /**
     * Despite its name, this is set only by showError, with payPalUiMapper's label. Observers see
     * a value on every non-retryable failure.
     */
    private val deviceInfo = SingleLiveData<String>()
    val deviceInfoLiveData: LiveData<String> get() = deviceInfo

    /**
     * Set by startCheckout only for a signed-out user whose nonce carries an email. No draft order
     * is created on that path.
     */
    private val emailLiveData = SingleLiveData<String>()
    val emailLiveDataLiveData: LiveData<String> get() = emailLiveData

    /**
     * Emitted once per successful draft order response, bundling the mapped checkout, the shipping
     * address, the navigation target and flow details.
     */
    private val checkoutInformation = SingleLiveData<CheckoutInformationResult>()
    val checkoutInformationLiveData: LiveData<CheckoutInformationResult> get() = checkoutInformation

    private val checkoutData = SingleLiveData<Checkout>()
    val checkoutLiveData: LiveData<Checkout> get() = checkoutData

    /**
     * Filled by the callback that requestDeviceInfo passes to PayPalCheckoutManager. If that
     * callback has not fired before a draft order is built, BillingInfo receives the initial
     * value.
     */
    private var deviceData: String = ""

    private fun showLoading() {
        isLoading.value = true
    }

    private fun hideLoading() {
        isLoading.value = false
    }

    /**
     * Every non-retryable failure goes through here, so loading is cleared before the error label
     * is emitted.
     */
    private fun showError() {
        hideLoading()
        deviceInfo.value = payPalUiMapper.label
    }

    private fun onDeviceInformationCollected(payPalDeviceInfo: String) {
        deviceData = payPalDeviceInfo
    }

    private suspend fun checkSignedIn(): Boolean = signedInStatusUseCase.isAuthenticated()

    /**
     * A true argument, which handleNonceReceived passes for PaymentFlow, creates the draft order
     * at once. Otherwise a signed-in user makes takeIf return null, and the outer elvis creates
     * the order. For a signed-out user, the inner chain returns Unit whether or not the email
     * exists, so the outer elvis never fires. That user either gets the email emitted or, when the
     * email is null, the error label and a breadcrumb.
     */
    fun startCheckout(hasCheckoutStarted: Boolean) {
        viewModelScope.launch {
            if (hasCheckoutStarted) {
                createPayPalDraftOrder()
            } else {
                // Signed-out users get the PayPal account email before the draft order is created
                checkSignedIn()
                    .takeIf { isUserSignedIn -> !isUserSignedIn }
                    ?.run { draftOrderParameters.nonce.email?.let { emailLiveData.value = it } ?: run { showError(); newRelicClient.recordBreadcrumb(PayPalNonceEmailNullError()) } }
                    ?: run { createPayPalDraftOrder() }
            }
        }
    }

    /**
     * The order is built before launch, so it captures the nonce, the flow and the UPS info as
     * they are when this is called. A retry calls this method again and rebuilds the order from
     * the current state.
     */
    fun createPayPalDraftOrder() {
        buildPayPalDraftOrder(draftOrderParameters.nonce, draftOrderParameters.isDralatix, shippingInfoUPS).run {
            viewModelScope.launch {
                showLoading()
                // Each emission of the store's flow is handled on its own, and loading is hidden
                // after each one, whatever its result.
                createDraftOrderUseCase.invoke(this@run).collect { result ->
                    when (result) {
                        is Success -> {
                            val checkoutParcelable = checkoutMapper.toCheckoutParcelable(result.data)
                            checkoutData.update(result.data)
                            // The bag type comes from draftOrderParameters, while the backorder
                            // flag and the seller type come from payPalBagFlow. Both must
                            // therefore be set by this point.
                            checkoutInformation.value = CheckoutInformationResult(
                                checkoutParcelable,
                                checkoutMapper.toShippingAddressParcelable(result.data),
                                TallaVanNavigation.PayPalCheckout,
                                bagTypeParcelableMapper.toBagTypeParcelable(draftOrderParameters.bagType),
                                null,
                                payPalBagFlow.isThereBackorderCartItem,
                                payPalBagFlow.bagSellerType
                            )
                        }
                        is Failure -> {
                            val error = result.error
                            if (error.isRetryable()) {
                                // A retryable error does not call hideLoading here; it is hidden
                                // only after the when block ends.
                                handleError(error, this@PayPalSharedViewModel::createPayPalDraftOrder)
                            } else {
                                showError()
                                newRelicClient.recordBreadcrumb(PayPalCreateDraftOrderError(error))
                            }
                        }
                    }
                    hideLoading()
                }
            }
        }
    }

    /**
     * Passed as the callback to startPayPalCheckout in requestPayPalToken. A cancel only clears
     * loading and emits no error, while a nonce error follows the usual error path.
     */
    fun onPayPalNonceListener(payPalState: PayPalState) {
        when (payPalState) {
            is PayPalState.NonceReceived -> handleNonceReceived(payPalState)
            is PayPalState.NonceError -> {
                showError()
                newRelicClient.recordBreadcrumb(PayPalNonceError(payPalState.exception))
            }
            is PayPalState.Cancelled -> hideLoading()
        }
    }

    /**
     * The device data callback stores into deviceData, which buildPayPalDraftOrder later places in
     * BillingInfo.
     */
    fun requestDeviceInfo(brandName: String) {
        val bagType = this.bagType ?: error("Please specify the bag flow calling setCurrentPayPalFlow method.")
        payPalHelper.startCheckout(bagType, brandName, ::onDeviceInformationCollected)
    }

    /**
     * Public so other callers can also post a retryable error. The retryAction is kept by the
     * delegate and run by whatever observes errorEvents.
     */
    fun handleError(error: ApiError, retryAction: () -> Unit) {
        delegate.postError(error, retryAction)
    }

    /**
     * The TokenProvider label is the argument to the token fetch. Loading shows when the flow
     * starts and hides before each result is handled. A null token is mapped to an empty one, so
     * both go to the same error branch.
     */
    fun requestPayPalToken() {
        viewModelScope.launch {
            brandPayPalTokenUseCase.label.also {
                payPalTokenUseCase.fetchPayPalToken(it)
                    .onStart { showLoading() }
                    .collect { result ->
                        hideLoading()
                        when (result) {
                            is Success -> {
                                val token = result.data.token ?: ""
                                if (token.isEmpty()) {
                                    showError()
                                    newRelicClient.recordBreadcrumb(PayPalNullOrEmptyTokenError())
                                } else {
                                    // Checkout starts before tokenReceived is emitted, and the
                                    // nonce comes back later through onPayPalNonceListener.
                                    payPalHelper.startPayPalCheckout(token, this@PayPalSharedViewModel::onPayPalNonceListener)
                                    tokenReceived.value = Unit
                                }
                            }
                            is Failure -> {
                                val error = result.error
                                if (error.isRetryable()) {
                                    handleError(error, this@PayPalSharedViewModel::requestPayPalToken)
                                } else {
                                    showError()
                                    newRelicClient.recordBreadcrumb(PayPalTokenError(error))
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * MyBagFlow supplies its bag type directly, while PaymentFlow derives one from its checkout
     * and store map. Calling this again replaces both values.
     */
    fun setCurrentBagFlow(payPalBagFlow: PayPalBagFlow) {
        this.payPalBagFlow = payPalBagFlow
        bagType = when (payPalBagFlow) {
            is PayPalBagFlow.MyBagFlow -> payPalBagFlow.bagType
            is PayPalBagFlow.PaymentFlow -> buildBagType(payPalBagFlow.checkout, payPalBagFlow.storesInfo)
        }
    }

    fun setShippingInfo(shippingInfoUPS: ShippingInfoUPS) {
        this.shippingInfoUPS = shippingInfoUPS
    }

    /**
     * A null checkout gives null. Otherwise an Address is always returned, even when no store
     * matches the first cart item's shipToNode; its fields are then filled only from the selected
     * shipping address or left blank.
     */
    private fun buildPickUpAddress(checkout: Checkout?, storesInfo: Map<String, PickupType.SimpleStoreInfo>): Address? = checkout?.run {
        val selectedStoreId = cartItems?.firstOrNull()?.shipToNode ?: ""
        val selectedShippingAddress = shippingAddresses?.firstOrNull { address -> address.selected }
        val selectedStoreInfo = storesInfo[selectedStoreId]

        buildStoreAddress(
                pickUpAddress = selectedStoreInfo?.address,
                firstName = selectedShippingAddress?.firstName,
                lastName = selectedShippingAddress?.lastName,
                phone = selectedShippingAddress?.phone
        )
    }

    /**
     * Every null input becomes an empty string. Only the first two address lines are used; for
     * example, ["12 Main St", "Suite 4", "Rear"] gives address1 "12 Main St" and address2 "Suite
     * 4", and "Rear" is dropped.
     */
    private fun buildStoreAddress(pickUpAddress: com.valvirex.velmedex.domain.home.shared.account.store.model.Address?, firstName: String?, lastName: String?, phone: String?) =
        Address(
                firstName = firstName ?: "",
                lastName = lastName ?: "",
                address1 = pickUpAddress?.addressLines?.firstOrNull() ?: "",
                address2 = pickUpAddress?.addressLines?.getOrNull(POSITION_ONE) ?: "",
                city = pickUpAddress?.city ?: "",
                state = pickUpAddress?.stateProvince ?: "",
                country = pickUpAddress?.country ?: "",
                zip = pickUpAddress?.postalCode ?: "",
                phone = phone ?: ""
        )

    /**
     * The result is always null for DRALATIX, whichever branch built it. In PaymentFlow the
     * checkout's selected shipping address is used and may be null. In other flows hyphens are
     * stripped from the phone, falling back to the nonce phone.
     */
    private fun buildPayPalAddress(
        isDralatix: Boolean,
        firstName: String,
        lastName: String,
        nonce: PayPalNativeCheckoutAccountNonce
    ) = when (payPalBagFlow) {
        is PayPalBagFlow.PaymentFlow -> buildShippingAddress((payPalBagFlow as PayPalBagFlow.PaymentFlow).checkout)
        else -> with(nonce.g()) {
            // Fields come from the object that nonce.g() returns, and missing values become empty
            // strings. In the phone, every hyphen is removed, so "555-123-4567" becomes
            // "5551234567".
            Address(
                firstName = firstName,
                lastName = lastName,
                address1 = streetAddress ?: "",
                address2 = extendedAddress ?: "",
                city = locality ?: "",
                state = region ?: "",
                country = countryCodeAlpha2 ?: "",
                zip = postalCode ?: "",
                phone = phoneNumber?.replace("-", "") ?: (nonce.phone.replace("-", ""))
            )
        }
    }.takeUnless { isDralatix }

    /**
     * storesCount is the number of distinct non-empty shipToNode values. For example, items with
     * nodes A, A, B and null give groups {A=2, B=1}, so the count is 2. A null cartItems list
     * counts as 0.
     */
    private fun buildBagType(checkout: Checkout?, storesInfo: Map<String, PickupType.SimpleStoreInfo>): BagType = when (checkout) {
        null -> BagType.Undefined
        else -> checkout.run {
            val totalPayment = this.orderSummary.total.toString()
            val storesCount = this.cartItems
                ?.filterNot { item: CartItem -> item.shipToNode.isNullOrEmpty() }
                ?.groupingBy { it.shipToNode }
                ?.eachCount()
                ?.keys
                ?.size
                ?: 0

            // For OnlyPickup, exactly one store gives DralatixSingleStore with a pickup address;
            // zero or several stores give DralatixMultipleStore with no address. Every other
            // pickup order type ships to the selected address.
            when (pickUpOrderType) {
                is PickupOrderType.OnlyPickup -> when (storesCount) {
                    SINGLE_STORE_COUNT -> BagType.DralatixSingleStore(totalPayment, buildPickUpAddress(checkout, storesInfo))
                    else -> BagType.DralatixMultipleStore(totalPayment, null)
                }
                else -> BagType.ShipToAddress(totalPayment, buildShippingAddress(checkout))
            }
        }
    }

    private fun buildPickUpShippingInfo(pickUpInfo: PickUpInfo?, address: Address?) = ShippingInfo(
        pickUp = pickUpInfo,
        address = address
    )

    /**
     * Returns null when the checkout is null, has no addresses or has none selected. Otherwise the
     * first selected address is copied, with a null address2 becoming an empty string.
     */
    private fun buildShippingAddress(model: Checkout?) = model?.run {
        shippingAddresses?.firstOrNull { it.selected }?.run {
            Address(
                    id = this.id,
                    firstName = this.firstName,
                    lastName = this.lastName,
                    address1 = this.address1,
                    address2 = this.address2 ?: "",
                    city = this.city,
                    state = this.state,
                    // The checkout service ships to US addresses only (CheckoutParcelableMapper).
                    country = "US",
                    zip = this.zip,
                    phone = this.phone
            )
        }
    }

    /**
     * Maps the UPS address field by field and keeps its shipping method. No pickup info is set on
     * this path.
     */
    private fun buildShippingInfoFromUps(info: ShippingInfoUPS) = ShippingInfo(
        address = with(info.address) {
            Address(
                firstName = firstName,
                lastName = lastName,
                address1 = addressLine1,
                address2 = addressLine2,
                city = city,
                state = state,
                // The checkout service ships to US addresses only (CheckoutParcelableMapper).
                country = "US",
                zip = postalCode,
                phone = phone
            )
        },
        shippingMethod = info.shippingMethod
    )

    private fun handleNonceReceived(nonceReceived: PayPalState.NonceReceived) {
        val isDralatix = bagType as? BagType.DralatixSingleStore
        val bagType = this.bagType ?: error("Please specify the bag flow calling setCurrentPayPalFlow method.")
        // PaymentFlow has already started a checkout session and goes straight to the draft order.
        // MyBagFlow goes through the sign-in check first. Because the when is exhaustive, a new
        // PayPalBagFlow subclass must be added here.
        val hasCheckoutSessionStarted = when (payPalBagFlow) {
            is PayPalBagFlow.MyBagFlow -> false
            is PayPalBagFlow.PaymentFlow -> true
        }

        // Must be assigned before startCheckout, because startCheckout and createPayPalDraftOrder
        // read draftOrderParameters. Only DralatixSingleStore counts as pickup here;
        // DralatixMultipleStore and every other bag type give isDralatix false.
        draftOrderParameters = DraftOrderParameters(nonceReceived.payPalAccountNonce, bagType, isDralatix != null)

        startCheckout(hasCheckoutSessionStarted)
    }

    /**
     * The name is split on single spaces, so "Ana Maria Lopez" gives first name "Ana" and last
     * name "Lopez". A one-word name such as "Cher" becomes both names.
     */
    private fun buildPayPalDraftOrder(nonce: PayPalNativeCheckoutAccountNonce, isDralatix: Boolean, shippingInfoUPS: ShippingInfoUPS?) = with(nonce) {
        // The shipping recipient's full name, split into first and last name
        val fullName = g().recipientName?.split(" ")
        // Pickup info is built only for DRALATIX. PaymentFlow prefers the checkout's pickup person,
        // with the phone reduced to digits. Other flows use the split name and fall back to the
        // nonce fields.
        val pickUp = if (isDralatix) when (payPalBagFlow) {
            is PayPalBagFlow.PaymentFlow -> {
                // A null checkout or pickup person falls back to the nonce's own names and leaves
                // the phone null.
                val person = (payPalBagFlow as PayPalBagFlow.PaymentFlow).checkout?.pickUp?.person
                PickUpInfo(
                        firstName = person?.firstName ?: this@with.firstName,
                        lastName = person?.lastName ?: this@with.lastName,
                        phone = person?.phone?.removeNonDigits()
                )
            }
            else -> PickUpInfo(
                    firstName = fullName?.firstOrNull() ?: this@with.firstName,
                    lastName = fullName?.lastOrNull() ?: this@with.lastName,
                    phone = g().phoneNumber ?: this@with.phone.removeNonDigits()
            )
        }
        else null

        // The billing address always uses the nonce's own first name, last name and phone
        // unchanged, with the other fields taken from d(). The first argument becomes an empty
        // string when e() is null.
        PayPalDraftOrder(
            e() ?: "",
            BillingInfo(
                a(),
                deviceData,
                Address(
                        firstName = this@with.firstName,
                        lastName = this@with.lastName,
                        address1 = d().streetAddress ?: "",
                        address2 = d().extendedAddress ?: "",
                        city = d().locality ?: "",
                        state = d().region ?: "",
                        country = d().countryCodeAlpha2 ?: "",
                        zip = d().postalCode ?: "",
                        phone = this@with.phone
                )
            ),
            when {
                // UPS info takes precedence even for a DRALATIX order, and the pickUp built above
                // is then unused. Otherwise a DRALATIX order carries the pickup and no address,
                // and any other order carries an address and no pickup.
                shippingInfoUPS != null -> buildShippingInfoFromUps(shippingInfoUPS)
                else -> buildPickUpShippingInfo(
                        pickUpInfo = pickUp,
                        address = buildPayPalAddress(isDralatix, fullName?.firstOrNull() ?: this@with.firstName, fullName?.lastOrNull() ?: this@with.lastName, this@with)
                )
            }
        )
    }

    /**
     * SINGLE_STORE_COUNT is compared with the distinct store count in buildBagType. POSITION_ONE
     * is the index of the second address line in buildStoreAddress.
     */
    companion object {
        private const val SINGLE_STORE_COUNT: Int = 1
        private const val POSITION_ONE: Int = 1
    }

    /**
     * Both subclasses pass their overridden backorder and seller values up to the private
     * constructor fields. Callers read the abstract properties, as createPayPalDraftOrder does for
     * CheckoutInformationResult.
     */
    sealed class PayPalBagFlow(
        private val backorderCartItem: Boolean,
        private val sellerType: BagSellerType
    ) {
        abstract val isThereBackorderCartItem: Boolean
        abstract val bagSellerType: BagSellerType

        /**
         * Carries a ready bag type and leads to the sign-in check before the draft order is
         * created.
         */
        data class MyBagFlow(
            val bagType: BagType,
            override val isThereBackorderCartItem: Boolean,
            override val bagSellerType: BagSellerType
        ) : PayPalBagFlow(isThereBackorderCartItem, bagSellerType)

        /**
         * Its checkout may be null, which gives BagType.Undefined and a null shipping address.
         * storesInfo is keyed by the cart items' shipToNode values.
         */
        data class PaymentFlow(
            val checkout: Checkout?,
            val storesInfo: Map<String, PickupType.SimpleStoreInfo>,
            override val isThereBackorderCartItem: Boolean,
            override val bagSellerType: BagSellerType
        ) : PayPalBagFlow(isThereBackorderCartItem, bagSellerType)
    }
}
