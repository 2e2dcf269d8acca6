/*
 * Drives the screen for changing an order's shipping address. It loads the customer's address book
 * into list rows, opens the edit form for one address, and submits the chosen address id for an
 * order. Results reach the view through LiveData: addresses for the list, loading toggled by each
 * flow's onStart and onCompletion, one-shot viewState events for page changes, and navigation for
 * a change failure that is not retryable. selectedAddressId is shared state that updateAddressList
 * may fill and submitAddressChange reads. A change goes through handleChangeWindow, and a
 * successful change is followed by loadOrderDetails; errors go to the delegated
 * ErrorTriggerViewModel along with a retry lambda.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.changeshippingaddress

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.session.AccountSessionCoordinator
import app.core.toModel
import app.core.util.LocaleProvider
import app.core.util.parseDate
import app.core.util.postOrSetValue
import app.core.util.toTimeZone
import app.orders.tracker.MyOrderDetailsParcelableMapper
import app.session.SingleLiveData
import app.ui.BrandConfig
import app.extensions.isDateExpired
import addressform.AddressMapper
import checkout.BrandConfigUseCase
import iovation.IovationManager
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.launch
import myorders.MyOrdersInteractor
import myorders2.MyOrdersTracker
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import shippingaddress.ShippingAddressManager
import com.valvirex.velmedex.domain.home.profile.account.address.model.ShippingAddress
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.Address
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.AddressChangeBody
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelper
import com.valvirex.velmedex.presentation.home.profile.account.address.AddressUIModel as AddressListItem
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.velmedex.presentation.home.profile.account.customer.CustomerServiceEmailParcelable
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderAddressParcelable
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsParcelable
import java.text.SimpleDateFormat

/**
 * The ErrorTriggerSource members are delegated to errorTrigger, so the view observes errors on
 * this ViewModel while handleError posts them to that same instance.
 */
class ChangeShippingAddressViewModel(
    private val getAddressBookUseCase: ShippingAddressManager,
    private val accountUseCase: AccountSessionCoordinator,
    private val addAddressItemLabel: String,
    private val addressHeaderItemLabel: String,
    private val shippingId: String,
    private val profileFeatureFlagsHelper: ProfileFeatureFlagsHelper,
    private val myOrdersEventsAnalytics: MyOrdersTracker,
    private val myOrdersUseCase: MyOrdersInteractor,
    private val myOrderDetailsMapper: MyOrderDetailsParcelableMapper,
    private val customerServiceContactUseCase: BrandConfigUseCase,
    private val formAddressMapper: AddressMapper,
    private val iovationManager: IovationManager,
    private val errorTrigger: ErrorTriggerViewModel = ErrorTriggerViewModel()
) : ViewModel(), ErrorTriggerSource by errorTrigger {

    /**
     * Both brand values are read once, at construction, and reused for every OpenMyOrderDetails
     * event.
     */
    private val customerServicePhoneNumber = customerServiceContactUseCase.getBrandMarket(BrandConfig.getDefault().getBrand())
    private val customerServiceEmail = customerServiceContactUseCase.getBrandConfig()

    private val _addresses: MutableLiveData<List<AddressListItem>> = MutableLiveData()
    val addresses: LiveData<List<AddressListItem>> = _addresses

    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean> = _loading

    /**
     * viewState and navigation are SingleLiveData, used for one-shot page events, unlike addresses
     * and loading, which hold their last value.
     */
    private val _viewState: SingleLiveData<ViewState> = SingleLiveData()
    val viewState: LiveData<ViewState> = _viewState

    private val _navigation = SingleLiveData<Unit>()
    val navigation: LiveData<Unit> = _navigation

    /**
     * Read by submitAddressChange inside its coroutine, so the request uses the value current when
     * the coroutine runs, not when handleChangeWindow was called.
     */
    var selectedAddressId: String = ""

    /**
     * The customer id is resolved inside the coroutine before the address flow is collected.
     */
    fun loadShippingAddresses() {
        viewModelScope.launch {
            val customerId = accountUseCase.resolveCustomerIdOrToken()
            getAddressBookUseCase.observeAddresses(customerId)
                .onStart { _loading.postOrSetValue(true) }
                .onCompletion { _loading.postOrSetValue(false) }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            updateAddressList(result.value)
                        }
                        is Failure -> {
                            // A 404 is taken as an empty address book, which still renders the
                            // header and add-address rows. Any other error is posted with a retry
                            // that calls this method again and starts a fresh collection.
                            if (result.error.code == 404) updateAddressList(emptyList())
                            else handleError(result.error, ::loadShippingAddresses)
                        }
                    }
                }
        }
    }

    /**
     * Sets Idle directly with value, which LiveData allows only on the main thread.
     */
    fun resetState() {
        _viewState.value = ViewState.Idle
    }

    fun fetchAddressById(addressId: String) {
        viewModelScope.launch {
            getAddressBookUseCase.observeShippingAddress(addressId)
                .onStart { _loading.postOrSetValue(true) }
                .onCompletion { _loading.postOrSetValue(false) }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            val address = formAddressMapper.toFormAddress(result.value)
                            // The event carries the id from the service result rather than the
                            // requested addressId, together with the form model from the mapper.
                            _viewState.postOrSetValue(ViewState.OpenEditAddressPage(result.value.id, address))
                        }
                        is Failure -> handleError(result.error) { fetchAddressById(addressId) }
                    }
                }
        }
    }

    /**
     * Opens the out of time screen when the change window has passed,
     * otherwise tracks the request and submits the address change.
     */
    fun handleChangeWindow(
        orderId: String,
        etag: String,
        changeShippingAddressWindowLimit: String,
        addressParcelable: MyOrderAddressParcelable
    ) {
        // The pattern quotes the Z, so SimpleDateFormat matches it as a literal character and does
        // not parse it as a zone. When the limit has passed, no request is sent and only the
        // out-of-time event is set.
        if (changeShippingAddressWindowLimit.isDateExpired("yyyy-MM-dd'T'HH:mm:ss'Z'")) {
            _viewState.value = ViewState.OpenOutofTimeScreen(addressParcelable)
        } else {
            myOrdersEventsAnalytics.trackContactSupport()
            submitAddressChange(orderId, etag, changeShippingAddressWindowLimit, addressParcelable)
        }
    }

    /**
     * The last two parameters are not used in the request. They are kept only so that a retryable
     * failure can rerun handleChangeWindow, which checks the deadline again before resubmitting.
     */
    private fun submitAddressChange(
        orderId: String,
        etag: String,
        changeShippingAddressWindowLimit: String,
        addressParcelable: MyOrderAddressParcelable
    ) {
        viewModelScope.launch {
            // The blackbox from iovationManager is sent with the selected address id in the
            // request body.
            val body = AddressChangeBody(
                address = Address(addressId = selectedAddressId),
                blackbox = iovationManager.getBlackbox()
            )
            myOrdersUseCase.changeAddress(orderId, etag, body)
                .onStart { _loading.postOrSetValue(true) }
                .onCompletion { _loading.postOrSetValue(false) }
                .collect { response ->
                    when (response) {
                        is Success -> {
                            myOrdersEventsAnalytics.trackStoreLocator()
                            val order = myOrderDetailsMapper.toParcelable(response.value)
                            // On success, the order mapped from the change response is passed as a
                            // fallback, and the full details are fetched before the view is moved
                            // on.
                            this@ChangeShippingAddressViewModel.loadOrderDetails(
                                orderId = orderId,
                                respond = order,
                                orderPurchaseType = response.value.orderPurchaseType
                            )
                        }
                        is Failure -> {
                            myOrdersEventsAnalytics.trackPurchaseHistoryClick()
                            // A retryable error is posted with a retry. Any other error emits on
                            // navigation, with no error posted.
                            when (val error = response.error) {
                                is ApiError.Retryable -> {
                                    handleError(error) {
                                        handleChangeWindow(orderId, etag, changeShippingAddressWindowLimit, addressParcelable)
                                    }
                                }
                                else -> {
                                    _navigation.value = Unit
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Emits one OpenMyOrderDetails per collected result. On Failure the given respond order is
     * used instead, so the details page opens either way. isCancelable is always false here.
     */
    fun loadOrderDetails(orderId: String, respond: MyOrderDetailsParcelable, orderPurchaseType: String?) {
        viewModelScope.launch {
            myOrdersUseCase.getOrderDetails(orderId, orderPurchaseType)
                .onStart { _loading.setValue(true) }
                .onCompletion { _loading.setValue(false) }
                .collect {
                    // The zip code sent to the view is taken from whichever order was chosen here,
                    // the fetched one or the fallback.
                    val order = when (it) {
                        is Success -> myOrderDetailsMapper.toParcelable(it.value)
                        is Failure -> respond
                    }
                    _viewState.postOrSetValue(
                        ViewState.OpenMyOrderDetails(
                            OrderDetailsData(
                                myOrderDetailsParcelable = order,
                                customerServicePhoneNumber = customerServicePhoneNumber,
                                customerServiceEmail = CustomerServiceEmailParcelable(customerServiceEmail),
                                customerZipCode = order.shippingAddress.zip,
                                isCancelable = false
                            )
                        )
                    )
                }
        }
    }

    /**
     * Builds the rows in a fixed order: a header, one row per address in input order, then the
     * add-address row. An empty input yields only the header and the add-address row.
     */
    private fun updateAddressList(addresses: List<ShippingAddress>) {
        // Header
        val addressListItems = mutableListOf<AddressListItem>(
            AddressListItem.AddressHeaderUIModel(addressHeaderItemLabel)
        )
        // Address items
        val addressItems = addresses.mapIndexed { index, addr ->
            val fullName = "${addr.firstName.trim()} ${addr.lastName.trim()}".trim()
            // addressLine1 is trimmed, and addressLine2 is appended after a comma only when it is
            // not blank. For example, "L1" and "L2" give "L1, L2", while "L1" and "  " give "L1".
            val street = "${addr.addressLine1.trim()}${if (addr.addressLine2.isNullOrBlank()) "" else ", ${addr.addressLine2}"}".trim()
            // City, state and zip are each trimmed, then joined as "city, state zip". For example,
            // "C", "S" and "Z" give "C, S Z".
            val locality = "${addr.city.trim()}, ${addr.state.trim()} ${addr.zipCode.trim()}"
            AddressListItem.AddressItemUIModel(
                addressId = addr.id,
                name = fullName,
                streetAddress = street,
                cityStateZip = locality,
                // Without a chosen address (no shipping id given) the first address is preselected
                selected = if (selectedAddressId.isEmpty() && index == 0) {
                    // This is the only place the list writes selectedAddressId, and only when no
                    // address is chosen yet. Otherwise the row of the chosen address (the given
                    // shippingId or the user's pick) is selected, and submitAddressChange sends it.
                    this.selectedAddressId = addr.id
                    true
                } else {
                    addr.id == selectedAddressId
                }
            )
        }
        addressListItems.addAll(addressItems)

        addressListItems.add(AddressListItem.AddAddressItemUIModel(addAddressItemLabel))

        _addresses.postOrSetValue(addressListItems)
    }

    /**
     * The retry lambda is handed to errorTrigger unchanged, so whatever the caller passes runs
     * when the view asks for a retry.
     */
    fun handleError(error: ApiError, retryAction: () -> Unit) {
        errorTrigger.postError(error, retryAction = retryAction)
    }

    /**
     * Formats a UTC limit given as yyyy-MM-dd'T'HH:mm:ss'Z' into a lowercase "h:mm a" time.
     */
    fun formatTime(changeAddressLimit: String): String {
        // The elvis operator returns an empty string when either parseDate or toTimeZone yields
        // null, for instance when the text does not match the pattern.
        val cal = changeAddressLimit.parseDate("yyyy-MM-dd'T'HH:mm:ss'Z'")
            ?.toTimeZone("UTC") ?: return ""
        // The time is formatted in the provider's locale and then lowercased. A limit at 17:05 UTC
        // gives "5:05 pm" in an English locale.
        SimpleDateFormat("h:mm a", LocaleProvider.getLocale()).format(cal.time).run {
            return lowercase()
        }
    }

    /**
     * Idle is set by resetState. The other three states are the page events produced by
     * handleChangeWindow, fetchAddressById and loadOrderDetails.
     */
    sealed class ViewState {
        object Idle : ViewState()
        data class OpenOutofTimeScreen(val shippingAddressParcelable: MyOrderAddressParcelable) : ViewState()
        data class OpenEditAddressPage(val addressId: String, val address: FormAddress) : ViewState()
        data class OpenMyOrderDetails(val orderDetails: OrderDetailsData) : ViewState()
    }

    @Keep
    data class OrderDetailsData(
        val myOrderDetailsParcelable: MyOrderDetailsParcelable,
        val customerServicePhoneNumber: String,
        val customerServiceEmail: CustomerServiceEmailParcelable,
        val customerZipCode: String,
        val isCancelable: Boolean
    )
}
