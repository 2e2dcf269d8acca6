/*
 * Runs the shipping step of checkout. initWithCheckout stores the checkout, filters and sorts its
 * addresses, picks the first address, person and shipping method, asks the factory for a mode
 * behavior, and publishes that behavior's items. The view then calls validateNextForm repeatedly:
 * each call takes one form type off a queue and signals that form, and once the queue is empty the
 * chosen address, person and method go to ShippingInfoUseCase. Results arrive as view states, and
 * failures go to ErrorHandler with a retry that repeats the same call. The CheckoutTracker methods
 * all forward to one DefaultCheckoutTracker.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.delivery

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
import com.valvirex.velmedex.domain.home.mybag.checkout.model.PickupOrderType
import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import com.valvirex.velmedex.presentation.home.buy.checkout.delivery.mode.DeliveryMode
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress

import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import java.util.LinkedList
import java.util.Queue

import deliveryui.AddressFormType
import deliveryui.DeliveryUiMapper

import errorhandling.ErrorAwareViewModelContract
import resiliency.ErrorHandler
import errorhandling.ErrorState

import deliverymode.DeliveryModeBehavior
import deliverymode.DeliveryModeViewModelFactory

import addressmapping.AddressMapper

import shippinginfo.ShippingInfoUseCase

import giftmessage.GiftMessageUseCase

import app.account.session.LoggedStatusResolver as SignedInStatusUseCase

import analytics.AnalyticsService

import app.session.SingleLiveData as SingleLiveEvent

import result.ErrorEvent
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as FailureResult
import com.valvirex.velmedex.barclays.domain.utils.result.Success as SuccessResult

import checkouttracking.CheckoutTracker
import checkouttracking.DefaultCheckoutTracker

class DeliveryViewModel(
    private val shippingInfoUseCase: ShippingInfoUseCase,
    private val giftMessageUseCase: GiftMessageUseCase,
    private val deliveryUiMapper: DeliveryUiMapper,
    private val addressMapper: AddressMapper,
    private val signedInStatusUseCase: SignedInStatusUseCase,
    private val analyticsService: AnalyticsService,
    private val deliveryModeViewModelFactory: DeliveryModeViewModelFactory,
) : ViewModel(), ErrorAwareViewModelContract, CheckoutTracker {
    // ---- Error ----
    private val errorHandler = ErrorHandler()


    // ---- Checkout ----
    private var checkout: Checkout? = null
    /**
     * Supplies the items, form types and chooser handling for the current mode. It is set only
     * inside the coroutine started by initWithCheckout, so resetFormsQueue, selectAddress and
     * validateNextForm throw UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var deliveryModeBehavior: DeliveryModeBehavior

    /**
     * Holds only addresses with a non-blank id, with selected addresses first; selectAddress and
     * the chooser both search this list.
     */
    private lateinit var checkoutAddresses: List<CheckoutAddress>

    // ---- Form queue ----
    private lateinit var formsToValidate: Queue<AddressFormType>
    /**
     * True when the checkout has at least one payment method; it is passed on unchanged in
     * ShippingInfoAdded.
     */
    private var hasPaymentMethods: Boolean = false

    // ---- Shipping method and analytics ----
    private var shippingMethodInfo: ShippingMethodInfo? = null
    /**
     * Every CheckoutTracker override below forwards to this instance with the same arguments.
     */
    private val analyticsTracker: DefaultCheckoutTracker =
        DefaultCheckoutTracker(analyticsService)

    // ---- Live data ----
    private val isLoading: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val deliveryModeItems = SingleLiveEvent<List<DeliveryModeItem>>()
    private val localAddressFormValidated = SingleLiveEvent<Unit>()
    /**
     * Unlike most of the streams here this is a plain MutableLiveData, so a newly attached
     * observer gets the last close signal again.
     */
    private val addressChooserClosed = MutableLiveData<Unit>()
    private val addressFormValidated = SingleLiveEvent<Unit>()
    private val viewState = SingleLiveEvent<DeliveryViewState>()
    private val chooserItems = SingleLiveEvent<List<ChooserItem>>()
    /**
     * Filled from initWithCheckout only while it is still empty, so a later init does not replace
     * a person already chosen.
     */
    private val selectedPerson = MutableLiveData<Person>()
    private val selectedAddress: MutableLiveData<CheckoutAddress> = MutableLiveData()

    /**
     * One-off screen outcomes emitted through viewState.
     */
    sealed class DeliveryViewState {
        data class ShippingInfoAdded(val checkout: Checkout, val hasPaymentMethod: Boolean) :
            DeliveryViewState()

        // Carries the mode constant so the view can reopen the screen in the add-new-address mode.
        object AddNewAddress : DeliveryViewState() {
            val deliveryMode = DeliveryMode.DELIVERY_ADD_NEW_ADDRESS_MODE
        }

        object ChooserAddress : DeliveryViewState() {
            val deliveryMode = DeliveryMode.DELIVERY_CHOOSER_ADDRESS_MODE
        }

        // Carries the checkout returned by the gift-message use case after removal.
        data class GiftRemoved(val checkout: Checkout) : DeliveryViewState()
    }

    @Keep
    data class ShippingMethodInfo(val id: String, val typeId: String)

    /**
     * Puts addresses whose selected is true first: for a (false) and b (true), compare(a, b) =
     * compareValues(true, false) = 1, so b sorts before a. sortedWith is stable, so the other
     * addresses keep their order.
     */
    private class SelectedFirstComparator : Comparator<CheckoutAddress> {
        override fun compare(o1: CheckoutAddress, o2: CheckoutAddress): Int {
            return compareValues(o2.selected, o1.selected)
        }
    }

    /**
     * Records the "Shipping" checkout step each time this view model is created; trackStepAndType
     * uses the Once variant after a save.
     */
    init {
        viewModelScope.launch {
            trackCheckoutStep("Shipping", signedInStatusUseCase)
        }
    }

    /**
     * Rebuilds the queue from the behavior so validation can start again after the queue has been
     * drained.
     */
    fun resetFormsQueue() {
        formsToValidate = buildFormsQueue()
    }

    fun initWithCheckout(
        checkout: Checkout,
        deliveryMode: DeliveryMode,
        selectedAddressArg: CheckoutAddress?,
        person: Person?,
    ) {
        viewModelScope.launch {
            this@DeliveryViewModel.checkout = checkout
            // Read so that a selected shipping method is ignored when the order is pickup-only.
            val pickUpOrderType = checkout.pickUpOrderType

            // Normaliza y ordena direcciones
            checkoutAddresses = sortedValidAddresses(checkout.shippingAddresses)

            // Prioridad: seleccionado por backend -> argumento -> null
            selectedAddress.value = findAddressById(checkoutAddresses, selectedAddressIdOf(checkoutAddresses))
            // The caller's address is used only when no address in the sorted list is flagged as
            // selected.
            if (selectedAddressArg != null && selectedAddress.value == null) {
                selectedAddress.value = selectedAddressArg
            }

            person?.let { selectedPerson.takeIf { it.value == null }?.value = it }

            // Behavior para el modo actual
            deliveryModeBehavior = deliveryModeViewModelFactory.create(deliveryMode)

            // Done only once per view model. The first method that is selected is kept, unless the
            // order is OnlyPickup. If nothing matches, shippingMethodInfo stays null and the id
            // and typeId are sent as null.
            if (shippingMethodInfo == null) {
                checkout.shippingMethods
                    ?.firstOrNull { it.selected && pickUpOrderType !is PickupOrderType.OnlyPickup }
                    ?.also { updateShippingMethodInfo(it.id, it.typeId) }
            }

            // Cola de forms
            formsToValidate = buildFormsQueue()

            // A null or empty list gives false.
            hasPaymentMethods = checkout.paymentMethods.isNullOrEmpty().not()
            // Items compartidos
            deliveryModeItems.value = deliveryModeBehavior.getItems().map { item ->
                when (item) {
                    is DeliveryModeItem.ShippingAddressItem ->
                        item.apply {
                            title = deliveryUiMapper.getTitle()
                            // The shipping item uses the first entry of the raw
                            // checkout.shippingAddresses, not the filtered and sorted
                            // checkoutAddresses. The items from the behavior are changed in place
                            // by apply.
                            addressText = deliveryUiMapper
                                .mapAddress(checkout.shippingAddresses?.firstOrNull(), checkout.customer?.email)
                        }

                    is DeliveryModeItem.ChooserAddressesItem ->
                        item.apply {
                            title = deliveryUiMapper.getTitle()
                            items = deliveryUiMapper.mapChooserItems(checkoutAddresses)
                        }

                    is DeliveryModeItem.AddressesItem ->
                        item.apply {
                            title = deliveryUiMapper.getTitle()
                            items = deliveryUiMapper.mapAddresses(checkoutAddresses)
                        }

                    is DeliveryModeItem.GiftMessageItem ->
                        item.apply {
                            giftOptions = deliveryUiMapper.mapGiftOptions(checkout.giftOptions)
                        }

                    else -> item
                }
            }
        }
    }

    /**
     * An unknown cardId sets the selection to null. The chooser builder is then given a copy of
     * the list in which only cardId is flagged selected, and the chooser is opened for the current
     * address count.
     */
    fun selectAddress(cardId: String) {
        selectedAddress.value = findAddressById(checkoutAddresses, cardId)
        updateChooserItems(withSelectedAddressId(cardId))
        openDeliveryMode()
    }

    /**
     * poll removes the head and returns null on an empty queue. Example: with
     * [ADDRESS_FORM_LOCAL_ONLY, ADDRESS_FORM], the first call signals the local form, the second
     * signals the address form, and the third sends the shipping info. Once drained, each further
     * call sends again until resetFormsQueue refills the queue.
     */
    fun validateNextForm() {
        // Once every form has been validated, the shipping info is sent
        when (formsToValidate.poll()) {
            AddressFormType.ADDRESS_FORM_LOCAL_ONLY -> localAddressFormValidated.value = Unit
            AddressFormType.ADDRESS_FORM -> addressFormValidated.value = Unit
            null -> saveCurrentShipping()
            else -> Unit
        }
    }

    /**
     * The saved form replaces the current selection before the queue advances, so the address that
     * is finally sent is the one from the last saved form.
     */
    fun onAddressFormSaved(formAddress: FormAddress) {
        selectedAddress.value = addressMapper.map(formAddress)
        validateNextForm()
    }

    /**
     * The loading flag is set on start and cleared on completion, whether the flow succeeds or
     * fails. The retry runs the whole removal again.
     */
    fun removeGiftMessage() {
        viewModelScope.launch {
            giftMessageUseCase
                .execute()
                .onStart { isLoading.value = true }
                .onCompletion { isLoading.value = false }
                .collect { result ->
                    if (result is SuccessResult) {
                        viewState.value = DeliveryViewState.GiftRemoved(result.value)
                    } else if (result is FailureResult) {
                        handleError(result.error) {
                            removeGiftMessage()
                        }
                    }
                }
        }
    }

    fun showAddNewAddress() {
        viewState.value = DeliveryViewState.AddNewAddress
    }

    fun showChooserAddress() {
        viewState.value = DeliveryViewState.ChooserAddress
    }

    /**
     * The behavior gets the address count and calls back when its chooser closes, which emits
     * addressChooserClosed.
     */
    private fun openDeliveryMode() = deliveryModeBehavior.openChooser(checkoutAddresses.size) {
        emitChooserClosed()
    }


    private fun emitChooserClosed() {
        addressChooserClosed.value = Unit
    }

    /**
     * checkoutAddresses holds no blank ids, so a null id finds nothing and returns null.
     */
    private fun findAddressById(list: List<CheckoutAddress>, selectedAddressId: String?) =
        list.firstOrNull { selectedAddressId == it.id }

    private fun selectedAddressIdOf(list: List<CheckoutAddress>) = list.firstOrNull { it.selected }?.id

    /**
     * Copies each address so that only the one with selectedId is marked selected;
     * checkoutAddresses itself is not changed.
     */
    private fun withSelectedAddressId(selectedId: String) =
        checkoutAddresses.map { it.copy(selected = it.id == selectedId) }

    /**
     * A null list gives an empty result; addresses with a null or blank id are dropped before
     * sorting.
     */
    private fun sortedValidAddresses(addresses: List<CheckoutAddress>?): List<CheckoutAddress> =
        (addresses ?: emptyList())
            .filter { it.id.isNullOrBlank().not() }
            .sortedWith(SelectedFirstComparator())

    /**
     * LinkedList copies the behavior's form types, so polling the queue never changes the
     * behavior's own list.
     */
    private fun buildFormsQueue(): LinkedList<AddressFormType> =
        LinkedList(deliveryModeBehavior.getFormTypes())

    private fun saveCurrentShipping() =
        saveShippingAndTrack(selectedAddress.value, selectedPerson.value, shippingMethodInfo)

    /**
     * Only registers a builder. chooserItems is emitted when the behavior calls it with an item
     * class: ChooserAddressesItem gets chooser items, and any other class gets the plain address
     * mapping.
     */
    private fun updateChooserItems(addresses: List<CheckoutAddress>) {
        deliveryModeBehavior.setChooserListBuilder { type ->
            val mapped = if (type == DeliveryModeItem.ChooserAddressesItem::class.java) {
                deliveryUiMapper.mapChooserItems(addresses)
            } else {
                deliveryUiMapper.mapAddresses(addresses)
            }
            chooserItems.value = mapped
        }
    }

    private fun updateShippingMethodInfo(id: String, typeId: String) {
        shippingMethodInfo = ShippingMethodInfo(id = id, typeId = typeId)
    }

    private fun trackStepAndType() = viewModelScope.launch {
        trackCheckoutStepOnce("Shipping", signedInStatusUseCase)
    }

    /**
     * Tracking is started right after the send is launched. It does not wait for the result, so
     * the step is recorded even if the request fails.
     */
    private fun saveShippingAndTrack(
        address: CheckoutAddress?,
        person: Person?,
        methodInfo: ShippingMethodInfo?,
    ) {
        sendShippingInfo(address, person, methodInfo)
        trackStepAndType()
    }

    /**
     * The retry keeps the same address, person and method, so a retry after a failure sends
     * exactly what failed, even if the selection has changed since.
     */
    private fun sendShippingInfo(
        address: CheckoutAddress?,
        person: Person?,
        methodInfo: ShippingMethodInfo?,
    ) {
        viewModelScope.launch {
            shippingInfoUseCase
                .execute(methodInfo?.id, methodInfo?.typeId, address, person)
                .onStart { isLoading.value = true }
                .onCompletion { isLoading.value = false }
                .collect { result ->
                    if (result is SuccessResult) {
                        viewState.value = DeliveryViewState.ShippingInfoAdded(result.value, hasPaymentMethods)
                    } else if (result is FailureResult) {
                        handleError(result.error) {
                            sendShippingInfo(address, person, methodInfo)
                        }
                    }
                }
        }
    }

    /**
     * Errors from both use-case calls appear here, through handleError.
     */
    override fun getErrors(): LiveData<ErrorState> = errorHandler.getErrors()
    fun handleError(error: ErrorEvent, retryAction: () -> Unit) {
        errorHandler.handle(error, retryAction)
    }

    val localAddressFormValidatedLiveData: LiveData<Unit> = localAddressFormValidated
    val addressFormValidatedLiveData: LiveData<Unit> = addressFormValidated
    val getSelectedAddress: LiveData<CheckoutAddress> = selectedAddress
    val addressChooserClosedLiveData: LiveData<Unit> = addressChooserClosed
    val viewStateLiveData: LiveData<DeliveryViewState> = viewState
    val selectedPersonLiveData: LiveData<Person> = selectedPerson
    val isLoadingLiveData: LiveData<Boolean> = isLoading
    val deliveryModeItemsLiveData: LiveData<List<DeliveryModeItem>> = deliveryModeItems
    val chooserItemsLiveData: LiveData<List<ChooserItem>> = chooserItems


    override fun trackPageView(pageType: String, pageName: String) {
        analyticsTracker.trackPageView(pageType, pageName)
    }

    /**
     * Called from init with "Shipping" on every creation, while trackCheckoutStepOnce is used
     * after a save.
     */
    override suspend fun trackCheckoutStep(
        checkoutStep: String,
        signedInStatusUseCase: SignedInStatusUseCase,
    ) {
        analyticsTracker.trackCheckoutStep(checkoutStep, signedInStatusUseCase)
    }

    override fun trackCheckoutFlowEnd() {
        analyticsTracker.trackCheckoutFlowEnd()
    }

    override fun flushAnalytics() {
        analyticsTracker.flushAnalytics()
    }

    /**
     * braze is nullable and passed through as is.
     */
    override fun trackPlaceOrder(
        order: CheckoutPlaceOrder,
        checkout: Checkout,
        bagSellerType: BagSellerType,
        braze: Braze?,
    ) {
        analyticsTracker.trackPlaceOrder(order, checkout, bagSellerType, braze)
    }

    override fun trackError(errorCode: String, errorMessage: String, navigationFrom: String) {
        analyticsTracker.trackError(errorCode, errorMessage, navigationFrom)
    }

    override suspend fun trackCheckoutStepOnce(
        checkoutStep: String,
        signedInStatusUseCase: SignedInStatusUseCase,
    ) {
        analyticsTracker.trackCheckoutStepOnce(checkoutStep, signedInStatusUseCase)
    }

    override fun trackPageEvent(pageType: String, pageName: String) {
        analyticsTracker.trackPageEvent(pageType, pageName)
    }

    override fun trackPageLoad(pageType: String, pageName: String) {
        analyticsTracker.trackPageLoad(pageType, pageName)
    }

    override fun trackPageExit(pageType: String, pageName: String) {
        analyticsTracker.trackPageExit(pageType, pageName)
    }

    override fun trackScreen(screen: String) {
        analyticsTracker.trackScreen(screen)
    }

    override fun trackPause() {
        analyticsTracker.trackPause()
    }

    override fun trackEditContainer(editContainer: String) {
        analyticsTracker.trackEditContainer(editContainer)
    }

    override fun trackProducts(pageType: String, pageName: String, productCCIdApp: List<String>) {
        analyticsTracker.trackProducts(pageType, pageName, productCCIdApp)
    }
}
