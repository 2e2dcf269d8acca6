/*
 * Backs a one-time card payment screen: it loads payment options, submits a payment and fetches a
 * date string, each by collecting a flow from PaymentFlows in viewModelScope. All three flows
 * follow the same pattern: on start they set loading to true and their SealedOption form state to
 * None; if the flow throws, they clear loading and set that state to Some; on each collected
 * result they clear loading and either publish mapped data or handle the Failure. Each private
 * event field is exposed only through a read-only LiveData getter, so views observe and only this
 * class writes. lastUpdateTime is read when makePayment builds its request, so it must be set
 * before that call.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.single

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.wallet.barclays.app.presentation.card.payment.options.PaymentOptionsItemsModel
import com.valvirex.velmedex.barclays.domain.card.payment.single.model.MakePaymentBodyRequestAmount
import com.valvirex.velmedex.barclays.domain.card.payment.single.model.OneTimePaymentItemResponse
import com.valvirex.velmedex.barclays.domain.card.payment.single.model.OneTimePaymentRequest
import com.valvirex.velmedex.barclays.domain.card.payment.single.model.OneTimePaymentRequestData
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import app.errorhandling.ErrorTriggerSource
import app.errorhandling.ErrorTriggerStore
import app.session.SingleLiveData as MutableEvent
import extensions.format
import livedata.updateValue
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import barclays.payment.options.PaymentOptionsMapper
import app.option.SealedOption
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.payments.PaymentFlows
import com.valvirex.velmedex.barclays.app.presentation.card.payment.single.DateItem
import com.valvirex.velmedex.barclays.app.presentation.card.payment.single.MakePaymentItem

class SinglePaymentViewModel(
    private val paymentsUseCase: PaymentFlows,
    private val paymentOptionsResponseMapper: PaymentOptionsMapper,
) : ViewModel(), ErrorTriggerSource {
    /**
     * Error
     */
    private val commonState = ErrorTriggerStore()

    /**
     * State
     */
    private val makePaymentItem =
        MutableEvent<MakePaymentItem>()

    /**
     * Carries the outcome of makePayment, while paymentState only tracks whether that request is
     * running or threw.
     */
    private val paymentStateEvents =
        MutableEvent<PaymentState>()

    /**
     * Refreshed on every successful options load, whether the load is silent or not.
     */
    private val paymentOptions =
        MutableEvent<List<PaymentOptionsItemsModel>>()

    private val paymentDate =
        MutableEvent<String>()

    private val loading =
        MutableEvent<Boolean>()

    private val dates =
        MutableEvent<List<DateItem>>()

    /**
     * Form states
     */
    private val optionsState = MutableEvent<SealedOption>()
    /**
     * These form states are None while a request runs and Some only after its flow threw; a
     * collected Failure leaves them at None.
     */
    private val paymentState = MutableEvent<SealedOption>()
    private val dateState = MutableEvent<SealedOption>()

    var dueDay: Int = 0

    /**
     * Sent as the payment date of a one-time payment
     */
    var lastUpdateTime: Long = System.currentTimeMillis()

    /**
     * Error
     */
    override val messageEvents get() = commonState.messageEvents
    override val errorEvents get() = commonState.errorEvents
    override val customMessageEvents get() = commonState.customMessageEvents

    val datesLive: LiveData<List<DateItem>> get() = dates

    val makePaymentLive: LiveData<MakePaymentItem> get() = makePaymentItem
    val paymentDateLive: LiveData<String> get() = paymentDate

    /**
     * Form state
     */
    val optionsStateLive: LiveData<SealedOption> get() = optionsState
    val paymentStateLive: LiveData<SealedOption> get() = paymentState
    val dateStateLive: LiveData<SealedOption> get() = dateState

    val paymentOptionsLive: LiveData<List<PaymentOptionsItemsModel>> get() = paymentOptions
    val paymentStateEventsLive: LiveData<PaymentState> get() = paymentStateEvents

    /**
     * State
     */
    val loadingState: LiveData<Boolean> get() = loading

    /**
     * With isSilentRequest true, a Success updates only paymentOptions and leaves makePaymentItem
     * and dates as they were; with false (the default), all three are replaced from the same
     * response.
     */
    fun loadPaymentOptions(
        accountId: String,
        isSilentRequest: Boolean = false,
    ) {
        viewModelScope.launch {
            paymentsUseCase.fetchPaymentOptions(accountId)
                .onStart {
                    optionsState.value = SealedOption.None
                    loading.updateValue(true)
                }
                .catch {
                    loading.updateValue(false)
                    optionsState.value = SealedOption.Some
                }
                .collect { result ->
                    loading.updateValue(false)
                    // A Failure result is treated as a handled error and goes through showError
                    // with a no-op retry, unlike a thrown exception, which only marks
                    // optionsState.
                    when (result) {
                        is Success -> {
                            if (!isSilentRequest) {
                                makePaymentItem.updateValue(
                                    paymentOptionsResponseMapper.toMakePaymentItem(result.value),
                                )
                                // The date items are derived only from the response's
                                // data.dateOptions.dueDate, through the mapper.
                                dates.updateValue(
                                    paymentOptionsResponseMapper.buildPaymentDateItems(result.value.data.dateOptions.dueDate),
                                )
                            }
                            paymentOptions.updateValue(
                                paymentOptionsResponseMapper.toPaymentOptionsItems(result.value),
                            )
                        }
                        is Failure -> showError(result.reason) {}
                    }
                }
        }
    }

    /**
     * Reloads without replacing makePaymentItem or dates, for example after the form is already
     * filled.
     */
    fun refreshPaymentOptions(accountId: String) {
        loadPaymentOptions(accountId, true)
    }

    /**
     * Delegates to extensions.format with the given epoch milliseconds and pattern, e.g. the
     * "yyyy-MM-dd" pattern used for the payment date.
     */
    fun formatDate(
        currentTimeMillis: Long,
        format: String,
    ) = format(
        currentTimeMillis,
        format,
    )

    /**
     * amount is sent as Float.toString(), so 25.5f becomes "25.5" and 100f becomes "100.0"; the
     * currency is always "USD".
     */
    fun makePayment(
        accountId: String,
        amount: Float,
        paymentType: String,
        bankAccountId: String,
        authorizationText: String,
    ) {
        viewModelScope.launch {
            // The request is built once, when the coroutine starts: lastUpdateTime gives the
            // date-only field, and the current clock gives two full timestamps with a zone offset,
            // the second 60000 ms (one minute) earlier than the first.
            val makePaymentRequest =
                OneTimePaymentRequest(
                    OneTimePaymentRequestData(
                        MakePaymentBodyRequestAmount(
                            amount.toString(),
                            "USD",
                        ),
                        paymentType,
                        authorizationText,
                        bankAccountId,
                        formatDate(lastUpdateTime, "yyyy-MM-dd"),
                        formatDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"),
                        // stamped one minute before the modification time
                        formatDate(
                            System.currentTimeMillis() - 60000,
                            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                        ),
                    ),
                )

            // loading and paymentState are driven here, but the payment result itself is reported
            // only through paymentStateEvents.
            paymentsUseCase.submitOneTimePayment(accountId, makePaymentRequest)
                .onStart {
                    loading.updateValue(true)
                    paymentState.value = SealedOption.None
                }
                .catch {
                    loading.updateValue(false)
                    paymentState.value = SealedOption.Some
                }
                .collect { result ->
                    loading.updateValue(false)
                    when (result) {
                        is Success -> {
                            // Both a successful response and a non-success response arrive as
                            // Success at the transport level; they are split here into
                            // SuccessState and FailureState.
                            when (val response = result.value) {
                                is OneTimePaymentItemResponse.SuccessResponse -> {
                                    paymentStateEvents.updateValue(
                                        PaymentState.SuccessState(response),
                                    )
                                }

                                is OneTimePaymentItemResponse.NonSuccessResponse -> {
                                    paymentStateEvents.updateValue(
                                        PaymentState.FailureState(response),
                                    )
                                }
                            }
                        }
                        is Failure -> {
                            // Unlike the other loaders, a Failure here does not call showError; it
                            // is posted as ErrorState, so the observer of paymentStateEventsLive
                            // must handle it.
                            paymentStateEvents.updateValue(PaymentState.ErrorState(result.reason))
                        }
                    }
                }
        }
    }

    /**
     * Collects fetchSsoUrl for the account and, on Success, publishes its String value to
     * paymentDate; dateState follows the shared None/Some pattern.
     */
    fun loadAvailableDates(accountId: String) {
        viewModelScope.launch {
            paymentsUseCase.fetchSsoUrl(accountId)
                .onStart {
                    loading.updateValue(true)
                    dateState.value = SealedOption.None
                }
                .catch {
                    loading.updateValue(false)
                    dateState.value = SealedOption.Some
                }
                .collect { result ->
                    loading.updateValue(false)
                    when (result) {
                        is Success -> {
                            paymentDate.updateValue(result.value)
                        }
                        is Failure -> showError(result.reason) {}
                    }
                }
        }
    }

    /**
     * Outcomes of makePayment, delivered through paymentStateEventsLive; the toString overrides
     * print SuccessPayment, FailurePayment and ErrorPayment rather than the class names.
     */
    sealed class PaymentState {
        data class SuccessState(val result: OneTimePaymentItemResponse.SuccessResponse) :
            PaymentState() {
            override fun toString() = "SuccessPayment(result=$result)"
        }

        data class FailureState(val failure: OneTimePaymentItemResponse.NonSuccessResponse) :
            PaymentState() {
            override fun toString() = "FailurePayment(failure=$failure)"
        }

        data class ErrorState(val error: Error) : PaymentState() {
            override fun toString() = "ErrorPayment(error=$error)"
        }
    }

    /**
     * Forwards to ErrorTriggerStore, which feeds errorEvents; every caller in this class passes an
     * empty lambda, so retrying does nothing.
     */
    fun showError(
        error: Error,
        retryAction: () -> Unit,
    ) {
        commonState.postError(error, retryAction)
    }
}
