/*
 * Drives the delivery step of checkout: it loads a Checkout, builds the delivery items for the
 * chosen mode, and collects an address, a pickup person and a shipping method before sending them
 * to be saved. initWithCheckout must run first, because it sets the lateinit checkout, addresses,
 * behavior and form queue that the other methods read. The DeliveryModeBehavior created for the
 * mode decides which items appear and which forms must be filled. validateNextForm works through
 * that queue and submits the stored selections once it is empty; results reach the screen as
 * LiveData events, and failures go through the delegated error trigger with a retry action.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery

import app.account.session.AccountSessionCoordinator as AccountUseCase
import app.account.session.LoggedStatusResolver as SignedInStatusUseCase
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import checkout.mapper.BagTypeParcelableMapper
import behavior.DeliveryModeBehavior
import behavior.DeliveryModeBehaviorFactory
import checkoutanalytics.CheckoutAnalytics
import checkoutanalytics.CheckoutAnalyticsDelegate
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import com.valvirex.velmedex.domain.home.mybag.checkout.model.PickupOrderType
import com.valvirex.velmedex.domain.home.buy.model.BagType
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import com.valvirex.velmedex.presentation.home.mybag.checkout.delivery.mode.DeliveryMode
import com.valvirex.velmedex.presentation.home.buy.checkout.model.BagTypeParcelable
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import result.ApiError
import giftmessage.GiftMessageUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import leapfrog.LeapFrogValidationHelper
import app.session.SingleLiveData as MutableLiveEvent
import mapping.AddressMapper
import mapper.PickupPersonMapper
import pickup.PickupPersonForm
import promo.PromoEventsAnalytics
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success as SuccessResult
import app.checkout.shipping.ShippingInfoInteractor as ShippingInfoUseCase
import app.analytics.storage.AnalyticsStorage
import wallet.service.WalletManager as WalletUseCase
import java.util.LinkedList
import java.util.Queue

/**
 * Analytics calls such as trackScreenView come from the CheckoutAnalytics delegate built on the
 * given storage. Error events come from errorTrigger, which is also the object showError posts to.
 * dispatcher defaults to IO and is used only for the logged status lookup in memberEnrollingClick.
 */
class DeliveryViewModel(
    private val shippingInfoUseCase: ShippingInfoUseCase,
    private val giftMessageUseCase: GiftMessageUseCase,
    private val deliveryUiMapper: DeliveryUiMapper,
    private val addressMapper: AddressMapper,
    private val accountUseCase: AccountUseCase,
    private val signedInStatusUseCase: SignedInStatusUseCase,
    private val walletUseCase: WalletUseCase,
    analytics: AnalyticsStorage,
    private val bagType: BagTypeParcelable?,
    private val bagTypeEnabled: Boolean,
    private val bagTypeParcelableMapper: BagTypeParcelableMapper,
    private val leapFrogValidationHelper: LeapFrogValidationHelper,
    private val promoEventsAnalytics: PromoEventsAnalytics,
    private val pickupPersonMapper: PickupPersonMapper = PickupPersonMapper(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val errorTrigger: ErrorTriggerViewModel = ErrorTriggerViewModel(),
) : ViewModel(),
    ErrorTriggerSource by errorTrigger,
    CheckoutAnalytics by CheckoutAnalyticsDelegate(analytics) {

    /**
     * Despite its name, this event also carries the busy flag for the gift removal and shipping
     * submit requests: it is true when their flow starts and false when it completes.
     */
    private var memberEnrollingState = MutableLiveEvent<Boolean>()
    private val _showUiItems = MutableLiveEvent<List<DeliveryItem>>()
    private val addressFormLocalOnlyEvent = MutableLiveEvent<Unit>()
    private val pickUpFormEvent = MutableLiveEvent<Unit>()
    private val shippingSaved = MutableLiveData<Unit>()
    private val addressFormEvent = MutableLiveEvent<Unit>()
    private var deliveryModeEvent = MutableLiveEvent<DeliveryState>()
    private var chooserItems = MutableLiveEvent<List<ChooserItem>>()
    private val bagTypeEvent = MutableLiveEvent<Pair<BagType, Boolean>>()
    private val deliveryModeBehaviorFactory = DeliveryModeBehaviorFactory()
    /**
     * These four are set only inside initWithCheckout; calling a method that reads them before
     * that coroutine has set them throws UninitializedPropertyAccessException.
     */
    private lateinit var checkout: Checkout
    private lateinit var deliveryModeBehavior: DeliveryModeBehavior
    private lateinit var checkoutAddresses: List<CheckoutAddress>
    private lateinit var formsToValidate: Queue<DeliveryForm>
    /**
     * hasPaymentMethod is captured once per initWithCheckout and passed along with
     * ShippingInfoAdded, so the screen can tell whether the checkout already has a payment method.
     */
    private var hasPaymentMethod = false
    private var selectedAddress: CheckoutAddress? = null
    private var pickupPerson: Person? = null
    /**
     * These are the selections made so far. They stay null until chosen and are sent as they are,
     * nulls included, when the form queue runs out.
     */
    private var shippingInfo: ShippingInfo? = null

    /**
     * Read-only views of the events above, so only this class can push values.
     */
    val memberEnrollingLiveData get() = memberEnrollingState as LiveData<Boolean>
    val showUiItems get() = _showUiItems as LiveData<List<DeliveryItem>>
    val shippingSavedEvent get() = shippingSaved as LiveData<Unit>
    val addressFormEventLiveData get() = addressFormEvent as LiveData<Unit>
    val chooserItemsLiveData get() = chooserItems as LiveData<List<ChooserItem>>
    val addressFormLocalOnlyEventLiveData get() = addressFormLocalOnlyEvent as LiveData<Unit>
    val pickUpFormEventLiveData get() = pickUpFormEvent as LiveData<Unit>
    val deliveryModeLiveData get() = deliveryModeEvent as LiveData<DeliveryState>
    val bagTypeEventLiveData get() = bagTypeEvent as LiveData<Pair<BagType, Boolean>>

    /**
     * The screen view is tracked once, when the ViewModel is created.
     */
    init {
        viewModelScope.launch {
            trackScreenView("Shipping", signedInStatusUseCase)
        }
    }

    /**
     * Reruns are allowed: each call replaces the checkout, address list, behavior and form queue,
     * and republishes the items.
     */
    fun initWithCheckout(checkout: Checkout, deliveryMode: DeliveryMode) {
        viewModelScope.launch {
            this@DeliveryViewModel.checkout = checkout
            val pickupOrderType = checkout.pickUpOrderType
            // Addresses with a null or blank id are dropped and the selected one moves to the
            // front, so later lookups by id always have an id to match.
            checkoutAddresses = filterValidAddressList(checkout.shippingAddresses)
            // Looks up the first address marked selected; if none is, selectedAddress stays null
            // until the user picks one.
            selectedAddress = findAddressById(
                checkoutAddresses,
                getSelectedAddressId(checkoutAddresses),
            )
            deliveryModeBehavior = deliveryModeBehaviorFactory.create(deliveryMode)
            // A shipping method already chosen through selectShipping survives a later init,
            // because the checkout's preselected method is only copied in when nothing is stored
            // yet.
            if (shippingInfo == null) {
                val selectedShippingMethod =
                    checkout.shippingMethods?.firstOrNull {
                        // For an only-pickup order no shipping method is preselected, even if the
                        // checkout marks one as selected.
                        it.selected &&
                            pickupOrderType !is PickupOrderType.OnlyPickup
                    }
                selectedShippingMethod?.let { shippingMethod ->
                    setShippingInfo(
                        id = shippingMethod.id,
                        typeId = shippingMethod.typeId
                    )
                }
            }

            // Built after deliveryModeBehavior is set, because the queue is copied from that
            // behavior's form list.
            formsToValidate = createFormsQueue()

            hasPaymentMethod = !checkout.paymentMethods.isNullOrEmpty()
            // Each item from the behavior is filled in place and the same instances are returned.
            // The list is published only after every item is mapped, including the suspending
            // account check for shipping methods.
            _showUiItems.value = deliveryModeBehavior.deliveryItems().map { item ->
                when (item) {
                    is DeliveryItem.NewAddress -> {
                        item.title = deliveryUiMapper.addressTitle()
                        item.address = deliveryUiMapper.mapNewAddress(
                            checkout.shippingAddresses?.firstOrNull(),
                            checkout.customer?.email,
                        )
                    }

                    is DeliveryItem.AddressChooser -> {
                        item.title = deliveryUiMapper.addressTitle()
                        item.addresses = deliveryUiMapper.mapChooserAddresses(checkoutAddresses)
                    }

                    is DeliveryItem.AddressList -> {
                        item.title = deliveryUiMapper.addressTitle()
                        item.addresses = deliveryUiMapper.mapAddressList(checkoutAddresses)
                    }

                    is DeliveryItem.ShippingMethods -> {
                        item.title = deliveryUiMapper.shippingTitle()
                        // The stored shipping id marks which method is shown as selected, and the
                        // member enrolling prompt is offered unless the account is fully
                        // authenticated.
                        item.shippingMethods = deliveryUiMapper.mapShippingMethods(
                            checkout.shippingMethods ?: emptyList(),
                            shippingInfo?.id,
                            shouldShowMemberEnrolling(),
                        )
                    }

                    is DeliveryItem.Gift -> {
                        item.giftOptions = deliveryUiMapper.mapGiftOptions(
                            checkout.giftOptions,
                        )
                    }

                    is DeliveryItem.PickupPerson -> {
                        item.person = checkout.pickUp?.person
                        item.email = checkout.customer?.email
                    }

                    is DeliveryItem.PickupPhone -> {
                        item.phone = deliveryUiMapper.mapPhone(checkout.pickUp?.person?.phone)
                    }

                    else -> {}
                }
                item
            }
        }
    }

    /**
     * Clears the selection look of the shipping item: every Method option is swapped for the
     * mapper's empty option while other options stay. The same list is then posted again so
     * observers redraw. Nothing is posted when there is no list or no shipping item in it.
     */
    fun refreshDeliveryItems() {
        _showUiItems.value = _showUiItems.value.let { deliveryItems ->
            val shippingItem = deliveryItems?.firstOrNull { it is DeliveryItem.ShippingMethods }
                as? DeliveryItem.ShippingMethods ?: return
            shippingItem.shippingMethods = shippingItem.options.map {
                if (it is ShippingOption.Method) deliveryUiMapper.emptyShippingOption() else it
            }
            deliveryItems
        }
    }

    /**
     * If cardId matches no address, selectedAddress becomes null and the chooser is redrawn with
     * nothing marked selected.
     */
    fun selectAddress(cardId: String) {
        selectedAddress = findAddressById(checkoutAddresses, cardId)
        showDeliveryModes(copyAddressesWithSelection(cardId))
        // The behavior gets the address count and may call back to fire the shipping saved event.
        checkAddressCount()
    }

    /**
     * The change check runs before the new value is stored. With "std" stored, selecting "exp"
     * fires shippingSavedEvent, while selecting "std" again fires nothing. When nothing is stored
     * yet, any id counts as a change.
     */
    fun selectShipping(id: String, typeId: String?) {
        validateShippingId(id)
        setShippingInfo(id, typeId)
    }

    /**
     * The phone comes from the checkout's pickup person, not from the form, and the mode comes
     * from the current behavior. The next pending form then opens, or the delivery is sent if none
     * is left.
     */
    fun submitPickupPerson(pickupPersonForm: PickupPersonForm) {
        pickupPerson = pickupPersonMapper.map(
            form = pickupPersonForm,
            phone = checkout.pickUp?.person?.phone,
            pickupMode = deliveryModeBehavior.pickupMode()
        )
        validateNextForm()
    }

    /** The pickup person keeps the name and goes with the shipping info without the phone. */
    fun removePickupPhone() {
        // If no person has been submitted yet, the checkout's pickup person is used; if neither
        // exists, pickupPerson stays null.
        pickupPerson = (pickupPerson ?: checkout.pickUp?.person)?.copy(phone = null)
    }

    /**
     * The mapped address replaces whatever was chosen from the list before the next form opens.
     */
    fun submitAddressForm(formAddress: FormAddress) {
        selectedAddress = addressMapper.toCheckoutAddress(formAddress)
        validateNextForm()
    }

    fun memberEnrollingClick() {
        // Runs on the injected dispatcher, which is why the state is sent with postValue rather
        // than by setting value.
        viewModelScope.launch(dispatcher) {
            // Only a recognized authenticated user counts as authenticated here. Any status not
            // listed gives null, and then nothing is posted or tracked.
            val state = when (signedInStatusUseCase.getLoggedStatus()) {
                AccountLoggedStatus.RecognizedAuthenticatedStatus ->
                    DeliveryState.AuthenticatedStatus

                AccountLoggedStatus.AnonymousStatus,
                AccountLoggedStatus.GuestStatus,
                AccountLoggedStatus.RecognizedGuestStatus,
                -> DeliveryState.GuestStatus

                else -> null
            }
            state?.let {
                deliveryModeEvent.postValue(it)
                trackMemberEnrollingClick(it)
                trackPromoEvent()
            }
        }
    }

    /**
     * Emits nothing when no bag type was passed in; otherwise it pairs the mapped type with the
     * enabled flag.
     */
    fun emitBagType() {
        bagType?.let {
            bagTypeEvent.value = Pair(bagTypeParcelableMapper.map(it), bagTypeEnabled)
        }
    }

    fun emitAddNewAddress() {
        deliveryModeEvent.value = DeliveryState.AddNewAddress
    }

    fun emitChooseAddress() {
        deliveryModeEvent.value = DeliveryState.ChooseAddress
    }

    /**
     * A validation error reported by leapFrogValidationHelper stops the request and shows a
     * generic error whose retry calls this method again. On success, the returned checkout is sent
     * as GiftRemoved.
     */
    fun removeGiftMessage() {
        viewModelScope.launch {
            if (leapFrogValidationHelper.hasValidationError()) {
                showError(ApiError.Generic(), ::removeGiftMessage)
                return@launch
            }
            // An empty message clears the order's gift message.
            giftMessageUseCase.saveGiftMessage("")
                .onStart { memberEnrollingState.value = true }
                .onCompletion { memberEnrollingState.value = false }
                .collect { result ->
                    when (result) {
                        is SuccessResult -> deliveryModeEvent.value =
                            DeliveryState.GiftRemoved(result.data)

                        is Failure -> showError(result.error, ::removeGiftMessage)
                    }
                }
        }
    }

    // Opens the next pending form; once every form is validated the shipping info is sent.
    fun validateNextForm() {
        // poll removes the head, so each form opens once per queue. The else branch covers any
        // other DeliveryForm value and does nothing.
        when (formsToValidate.poll()) {
            DeliveryForm.ADDRESS_FORM_LOCAL_ONLY -> addressFormLocalOnlyEvent.value = Unit
            DeliveryForm.ADDRESS_FORM -> addressFormEvent.value = Unit
            DeliveryForm.PICK_UP_FORM -> pickUpFormEvent.value = Unit
            // An empty queue means every form was handled. For example, a queue of [ADDRESS_FORM,
            // PICK_UP_FORM] opens the address form, then the pickup form on the next call, and
            // submits on the third.
            null -> submitDelivery()
            else -> {}
        }
    }

    /**
     * Rebuilds the full queue from the behavior, so every form has to be passed again before the
     * next submit.
     */
    fun resetFormsQueue() {
        formsToValidate = createFormsQueue()
    }

    /**
     * Launched on its own, so the step is tracked whether or not the shipping request succeeds.
     */
    private fun trackStepAndType(): Job =
        viewModelScope.launch {
            trackStep("Shipping", signedInStatusUseCase)
        }

    private suspend fun trackMemberEnrollingClick(state: DeliveryState) {
        trackMemberEnrolling(
            walletUseCase,
            signedInStatusUseCase,
            state == DeliveryState.AuthenticatedStatus,
            "Shipping",
        )
    }

    /**
     * Tracked with the page name "Delivery" unless another name is given.
     */
    private fun trackPromoEvent(page: String = "Delivery") {
        promoEventsAnalytics.track(page)
    }

    private fun setShippingInfo(id: String, typeId: String?) {
        shippingInfo = ShippingInfo(id, typeId)
    }

    private fun submitDelivery() {
        updateShippingInfo(selectedAddress, pickupPerson, shippingInfo)
    }

    /**
     * Both retry paths capture this call's arguments, so a retry resends the same address, person
     * and shipping info even if the selections have changed since. On success, the screen gets
     * ShippingInfoAdded with the returned checkout and the stored payment flag.
     */
    private fun sendShippingInfo(address: CheckoutAddress?, person: Person?, info: ShippingInfo?) {
        viewModelScope.launch {
            if (leapFrogValidationHelper.hasValidationError()) {
                showError(ApiError.Generic()) {
                    sendShippingInfo(address, person, info)
                }
                return@launch
            }
            // The id and type id are passed separately, and both are null when no shipping method
            // was chosen.
            shippingInfoUseCase.submitShippingInfo(
                info?.id,
                info?.typeId,
                address,
                person,
            )
                .onStart { memberEnrollingState.value = true }
                .onCompletion { memberEnrollingState.value = false }
                .collect { result ->
                    when (result) {
                        is SuccessResult -> deliveryModeEvent.value = DeliveryState.ShippingInfoAdded(
                            result.data,
                            hasPaymentMethod,
                        )

                        is Failure -> showError(result.error) {
                            sendShippingInfo(address, person, info)
                        }
                    }
                }
        }
    }

    /**
     * The request and the step tracking are started one after the other, without waiting for the
     * request to finish.
     */
    private fun updateShippingInfo(address: CheckoutAddress?, person: Person?, info: ShippingInfo?) {
        sendShippingInfo(address, person, info)
        trackStepAndType()
    }

    /**
     * Compares only with the stored id; the caller stores the new id afterwards.
     */
    private fun validateShippingId(id: String) {
        if (shippingInfo?.id != id) {
            emitShippingValidated()
        }
    }

    private fun emitShippingValidated() {
        shippingSaved.value = Unit
    }

    private fun checkAddressCount() {
        deliveryModeBehavior.checkAddressCount(checkoutAddresses.size) {
            emitShippingValidated()
        }
    }

    /**
     * Marks exactly the address with the given id as selected and clears the flag on all others.
     * Copies are made, so checkoutAddresses itself keeps its old flags.
     */
    private fun copyAddressesWithSelection(selectedAddressId: String): List<CheckoutAddress> =
        checkoutAddresses.map {
            it.copy(selected = it.id == selectedAddressId)
        }

    /**
     * Both callers pass checkoutAddresses, whose ids are never null, so a null id gives null.
     */
    private fun findAddressById(list: List<CheckoutAddress>, id: String?): CheckoutAddress? =
        list.firstOrNull { id == it.id }

    private fun getSelectedAddressId(list: List<CheckoutAddress>): String? =
        list.firstOrNull { it.selected }?.id

    private fun createFormsQueue(): LinkedList<DeliveryForm> =
        LinkedList(deliveryModeBehavior.formsToValidate())

    /**
     * sortedByDescending on the Boolean puts true first and keeps the original order otherwise.
     * For example, [A unselected, B selected, C with blank id] gives [B, A]. A null input gives an
     * empty list.
     */
    private fun filterValidAddressList(list: List<CheckoutAddress>?): List<CheckoutAddress> =
        list?.filter { !it.id.isNullOrBlank() }
            ?.sortedByDescending { it.selected }
            ?: emptyList()

    /**
     * The behavior reports the chooser type it uses, and the addresses are mapped in that style.
     * If the behavior never calls back, nothing is emitted.
     */
    private fun showDeliveryModes(addresses: List<CheckoutAddress>) {
        deliveryModeBehavior.withChooserType { type ->
            chooserItems.value = if (type == DeliveryItem.AddressChooser::class.java) {
                deliveryUiMapper.mapChooserAddresses(addresses)
            } else {
                deliveryUiMapper.mapAddressList(addresses)
            }
        }
    }

    /**
     * A missing account counts as not authenticated: a null account, or any status other than
     * AuthenticatedStatus, gives true.
     */
    private suspend fun shouldShowMemberEnrolling(): Boolean {
        val account = accountUseCase.fetchAccount()
        return !(account != null && account.userLoggedStatus == AccountLoggedStatus.AuthenticatedStatus)
    }

    @Keep
    private data class ShippingInfo(val id: String, val typeId: String?)

    /**
     * These are the events sent to the screen. The two address states carry the DeliveryMode to
     * switch to, the two status objects answer the member enrolling click, and the two data
     * classes carry the checkout returned by the request.
     */
    sealed class DeliveryState {
        object AddNewAddress : DeliveryState() {
            val mode: DeliveryMode = DeliveryMode.DELIVERY_ADD_NEW_ADDRESS_MODE
        }

        object ChooseAddress : DeliveryState() {
            val mode: DeliveryMode = DeliveryMode.DELIVERY_CHOOSE_ADDRESS_MODE
        }

        object AuthenticatedStatus : DeliveryState()
        object GuestStatus : DeliveryState()
        data class GiftRemoved(val checkout: Checkout) : DeliveryState()
        data class ShippingInfoAdded(val checkout: Checkout, val hasPaymentMethod: Boolean) :
            DeliveryState()
    }

    /**
     * Posts through the same errorTrigger that backs the delegated ErrorTriggerSource, so
     * observers of that source receive the error and its retry action.
     */
    private fun showError(error: ApiError, retryAction: () -> Unit) = errorTrigger.postError(error, retryAction)
}
