/*
 * Holds the state shared by the order cancellation screens. It turns a parcelled order into item,
 * summary and payment LiveData, records which items and reason the user picked, and submits the
 * cancellation. Control runs from setOrderDetails to onCancelRequested or setCancellationDetails,
 * which store the selection and move navigation to ConfirmCancel. From there it goes to
 * performCancellation, which checks the cancellation window before starting the network call.
 * selectedItems, reason and isEntireOrderBeingCancelled are plain fields written by the earlier
 * steps and read later to build the request body and analytics, so they must be set before
 * performCancellation runs.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.util.parseDate
import app.core.util.toTimeZone
import app.core.util.LocaleProvider
import app.core.util.postOrSetValue
import app.orders.tracker.MyOrderDetailsParcelableMapper
import app.session.SingleLiveData
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetailItem
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelper
import com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel.model.CancelItemsItem
import com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel.model.CancelPaymentDetailsUiModel
import com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel.model.CancelSummaryRelease
import com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel.model.TimeoutExpired
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsParcelable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import myorders.MyOrdersInteractor
import myorders2.MyOrdersTracker
import kotlinx.coroutines.launch
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import token.LocalAccessTokenUseCase
import mapper.CancelItemMapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CancelItemsSharedViewModel(
    private val myOrderDetailsParcelableMapper: MyOrderDetailsParcelableMapper,
    private val cancelItemMapper: CancelItemMapper,
    private val myOrdersUseCase: MyOrdersInteractor,
    private val myOrdersEventsAnalytics: MyOrdersTracker,
    private val localAccessTokenUseCase: LocalAccessTokenUseCase,
    private val profileFeatureFlagsHelper: ProfileFeatureFlagsHelper
) : ViewModel(), ErrorTriggerSource {

    /**
     * Owns the error stream; errorEvents and showError both delegate to it, so every retryable
     * error surfaces through one LiveData.
     */
    private val errorHandler = ErrorTriggerViewModel()

    private val _navigation = SingleLiveData<Navigation>()
    val navigationLiveData: LiveData<Navigation> = _navigation

    private val _timeOutExpired: MutableLiveData<Boolean> = MutableLiveData()
    val timeOutExpiredLiveData: LiveData<Boolean> = _timeOutExpired

    private val _loading: SingleLiveData<Boolean> = SingleLiveData()

    private val _selectedItems = SingleLiveData<List<CancelItemsItem>>()

    private val _reason = MutableLiveData<String>()
    val reasonLiveData: LiveData<String> = _reason

    /*
     * Items Screen
     */
    private val _cancelItems = SingleLiveData<List<CancelItemsItem>>()

    /*
     * Cancel Summary Screen
     */
    private val _cancelSummary = SingleLiveData<CancelSummaryRelease>()

    /*
     * Payment details card
     */
    private val _paymentDetails = SingleLiveData<List<CancelPaymentDetailsUiModel>>()

    private val _showEntireOrderDialog = SingleLiveData<Boolean>()
    val showEntireOrderDialogLiveData: LiveData<Boolean> = _showEntireOrderDialog

    private val _cancellationCompleted = SingleLiveData<Unit>()
    val cancellationCompletedLiveData: LiveData<Unit> = _cancellationCompleted

    val cancelItemsLiveData: LiveData<List<CancelItemsItem>>
        get() = _cancelItems

    val paymentDetailsLiveData: LiveData<List<CancelPaymentDetailsUiModel>>
        get() = _paymentDetails

    val cancelSummaryLiveData: LiveData<CancelSummaryRelease>
        get() = _cancelSummary

    val selectedCancelItemsLiveData: LiveData<List<CancelItemsItem>>
        get() = _selectedItems

    val loadingLiveData: LiveData<Boolean>
        get() = _loading

    override val errorEvents: LiveData<RetryableError>
        get() = errorHandler.errorEvents

    /**
     * Kept as plain fields beside their LiveData mirrors because startCancellation reads them
     * directly; they start empty, so a cancellation before any selection builds its body from an
     * empty list and a blank reason.
     */
    private var selectedItems: List<CancelItemsItem> = emptyList()
    private var reason = ""

    /**
     * Set by onCancelRequested and read only in submitCancellation to label analytics Full or
     * Partial; it stays false if onCancelRequested never ran.
     */
    private var isEntireOrderBeingCancelled = false

    /**
     * When orderItems is null or empty the untouched mutable list is returned, so callers get an
     * empty list rather than null.
     */
    fun buildCancelItems(
        myOrderDetails: MyOrderDetails
    ): List<CancelItemsItem> {
        val cancelItems = mutableListOf<CancelItemsItem>()

        val orderItems = myOrderDetails.orderItems
        if (!orderItems.isNullOrEmpty()) {
            return mapCancelItems(orderItems)
        }

        return cancelItems
    }

    /**
     * Assigns value directly instead of posting, so it is called on the main thread; the summary
     * and payment LiveData are filled inside loadOrderDetails before the item list is set here.
     */
    fun setOrderDetails(orderDetailsParcelable: MyOrderDetailsParcelable) {
        _cancelItems.value = loadOrderDetails(orderDetailsParcelable = orderDetailsParcelable)
    }

    fun navigateBack() {
        _navigation.postOrSetValue(Navigation.NavigateBack)
    }

    /**
     * Stores the chosen reason and items both in fields and in LiveData before navigating, because
     * startCancellation later reads the fields, not the LiveData.
     */
    fun setCancellationDetails(
        reason: String,
        items: List<CancelItemsItem>
    ) {
        this.reason = reason
        this.selectedItems = items
        _selectedItems.postOrSetValue(items)
        _reason.postOrSetValue(reason)
        _navigation.postOrSetValue(Navigation.ConfirmCancel)
    }

    private fun mapCancelItems(orderItems: List<MyOrderDetailItem>): List<CancelItemsItem> {
        return cancelItemMapper.toCancelItems(
                orderItems
        )
    }

    /**
     * Converts the parcel once and feeds the same details to the summary, payment and item
     * mappers, so all three describe one snapshot of the order.
     */
    private fun loadOrderDetails(orderDetailsParcelable: MyOrderDetailsParcelable): List<CancelItemsItem> {
            val myOrderDetails = myOrderDetailsParcelableMapper.toMyOrderDetails(orderDetailsParcelable)
            postCancelSummary(myOrderDetails)
            postPaymentDetails(myOrderDetails)
            return buildCancelItems(myOrderDetails)
    }

    private fun postPaymentDetails(myOrderDetails: MyOrderDetails) {
        _paymentDetails.value =
            cancelItemMapper.toCancelPaymentDetails(
                myOrderDetails = myOrderDetails
            )
    }

    private fun postCancelSummary(myOrderDetails: MyOrderDetails) {
        val cancelSummary: CancelSummaryRelease = cancelItemMapper.toCancelSummary(myOrderDetails)
        _cancelSummary.value = cancelSummary
    }


    /*
     * Track analytics events
     */

    fun onCancelRequested(
        cancellationWindowLimit: String,
        isEntireOrderBeingCancelled: Boolean,
        selectedItems: List<CancelItemsItem>,
        orderId: String
    ) {
        // Stored before branching so a later performCancellation reports the right Full or Partial
        // type even when the dialog path is taken.
        this.isEntireOrderBeingCancelled = isEntireOrderBeingCancelled

        trackCancelEvent(isEntireOrderBeingCancelled, orderId)

        // Order matters: an expired window wins, so an entire-order request past its limit shows
        // the timeout rather than the dialog; only a partial request within the window stores the
        // items and goes straight to ConfirmCancel.
        when {
            checkTimeout(
                cancellationLimit = cancellationWindowLimit
            ).isTimeoutExpired -> _timeOutExpired.postOrSetValue(true)
            isEntireOrderBeingCancelled -> _showEntireOrderDialog.value = true
            else -> setSelectedItems(selectedItems)
        }
    }

    /**
     * Entry point for both the first submit and every retry; the window is re-checked each time,
     * so a retry after the limit sets the timeout flag instead of calling the server.
     */
    fun performCancellation(
        cancellationWindowLimit: String,
        orderId: String,
        etag: String
    ) {
        myOrdersEventsAnalytics.trackTrackingOpened(orderId)

        val timeOutExpired = checkTimeout(
            cancellationLimit = cancellationWindowLimit
        ).isTimeoutExpired

        when {
            timeOutExpired -> _timeOutExpired.value = true

            else -> startCancellation(
                cancellationWindowLimit,
                orderId,
                etag
            )
        }
    }

    fun navigateToReview() {
            _navigation.postOrSetValue(Navigation.NavigateToReview)
    }

    fun showError(error: ApiError, retryAction: () -> Unit) {
        errorHandler.postError(error, retryAction)
    }

    /**
     * Compares the parsed limit with the current time in milliseconds; if parsing or time-zone
     * conversion fails it returns TimeoutExpired(true, ""), so bad input counts as expired, while
     * equal times count as not expired. The second value is the limit formatted as h:mm a in the
     * app locale and lowercased, so a limit at 14:05 reads "2:05 pm" in an English locale.
     */
    fun checkTimeout(cancellationLimit: String): TimeoutExpired {
        val cancellationDateParsed = cancellationLimit.parseDate("yyyy-MM-dd'T'HH:mm:ss'Z'") ?: return TimeoutExpired(true, "")

        val dateFormatted = cancellationDateParsed.toTimeZone("UTC") ?: return TimeoutExpired(true, "")

        val currentDate = Date()

        val sdf = SimpleDateFormat("h:mm a", LocaleProvider.getLocale())
        val dateStringFormatted = sdf.format(dateFormatted.time)

        return TimeoutExpired(
            currentDate.time > dateFormatted.time,
            dateStringFormatted.lowercase(Locale.ROOT)
        )
    }

    /**
     * Publishes only the boolean from checkTimeout and drops the formatted time; unparseable input
     * therefore posts true.
     */
    fun checkCancellationWindow(cancellationWindowLimit: String) {
        _timeOutExpired.postOrSetValue(
            checkTimeout(
                cancellationLimit = cancellationWindowLimit
            ).isTimeoutExpired
        )
    }

    /**
     * The three destinations posted through _navigation; each is a singleton object, so observers
     * can match on it by identity.
     */
    @Keep
    sealed class Navigation {
        object NavigateBack : Navigation()
        object ConfirmCancel : Navigation()
        object NavigateToReview : Navigation()
    }

    /**
     * Partial-cancel path from onCancelRequested: unlike setCancellationDetails it clears the
     * reason to an empty string, and it assigns values directly rather than posting.
     */
    private fun setSelectedItems(selectedItems: List<CancelItemsItem>) {
        this.selectedItems = selectedItems
        _selectedItems.value = selectedItems
        _reason.value = ""
        _navigation.postOrSetValue(Navigation.ConfirmCancel)
    }

    /**
     * Reached only after a Success result; sends the cancellation analytics with the stored Full
     * or Partial label, then signals cancellationCompletedLiveData.
     */
    private fun submitCancellation(
        productIdsCancelled: Set<String>,
        productCancellationReasons: Set<String>,
        orderId: String
    ) {
        val cancellationType = if(isEntireOrderBeingCancelled)
            "Full" else "Partial"
        myOrdersEventsAnalytics.trackOrderCancellation(
            productIdsCancelled,
            orderId,
            cancellationType,
            productCancellationReasons
        )

        _cancellationCompleted.postOrSetValue(Unit)
    }

    private fun trackCancelEvent(isEntireOrderBeingCancelled: Boolean, orderId: String) {
        if (isEntireOrderBeingCancelled) myOrdersEventsAnalytics.trackOrderDetailsClick(orderId)
        else myOrdersEventsAnalytics.trackReorderClick(orderId)
    }

    private fun startCancellation(
        cancellationWindowLimit: String,
        orderId: String,
        etag: String
    ) {
        // A null or empty local token stops the request before any body is built and posts an
        // error whose retry re-enters performCancellation, repeating the window check.
        viewModelScope.launch {
            val accessToken  = localAccessTokenUseCase.getAccessToken()
            if (accessToken.isNullOrEmpty()) {
                showError(ApiError.Unknown()) {
                    performCancellation(cancellationWindowLimit, orderId, etag)
                }
                return@launch
            }
            // Built from the fields last set by setCancellationDetails or setSelectedItems.
            val cancelItemBody = cancelItemMapper.toCancelBody(selectedItems, reason)
            val result = myOrdersUseCase.cancelItems(
                orderId,
                etag,
                cancelItemBody
            )
            // catch stops the exception here, resets loading and posts an error event that retries
            // through performCancellation.
            result
                .onStart { _loading.postOrSetValue(true) }
                .catch {
                    _loading.postOrSetValue(false)
                    showError(ApiError.Unknown()) {
                        performCancellation(cancellationWindowLimit, orderId, etag)
                    }
                }
                .collect {
                    // Loading is cleared for every emitted result before branching, so both
                    // Success and Failure end the loading state.
                    _loading.postOrSetValue(false)
                    when (it) {
                        is Success -> {
                            // Product ids come from the selected items and reasons from the built
                            // body; both become sets, so two rows with the same product or reason
                            // count once in analytics.
                            val productsIdsCancelled = selectedItems.map { it.productId }.toSet()
                            val productCancellationReasons = cancelItemBody.items.map { it.reason }.toSet()
                            submitCancellation(
                                productsIdsCancelled,
                                productCancellationReasons,
                                orderId
                            )
                        }
                        is Failure -> {
                            // Server failures pass their own ApiError through, whereas the token
                            // and exception paths post ApiError.Unknown.
                            showError(it.error) {
                                performCancellation(
                                    cancellationWindowLimit,
                                    orderId,
                                    etag
                                )
                            }
                        }
                    }
                }
        }
    }
}
