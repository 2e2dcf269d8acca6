/*
 * Drives a payment-card form and its submission. The two setters store the entered card and
 * address and set the matching half of FormStatus to valid. reloadAndReset first looks up a vault
 * entry for the entered card number; on success CardNumberResultCollector combines the form
 * address, the form card and the returned token into a PaymentCard, and savePaymentCard sends it.
 * Failures at either step go to the error delegate with a retry lambda that repeats only that
 * step. Both setters must run before reloadAndReset, because the lookup and the mapping read
 * lateinit fields that throw if they were never assigned.
 */
package app.profile.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import state.ActionState
import app.account.session.AccountSessionCoordinator
import app.flags.StateFacade
import app.payment.mapping.PaymentCardMapper
import app.payment.vault.CreditCardVaultEntry
import app.session.SingleLiveData
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelper
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormPaymentCard
import com.valvirex.velmedex.presentation.home.account.paymentmethods.model.FormStatus
import payment.CreditCardVaultEntriesUseCase
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import paymentmethods.PaymentMethodsUseCase
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class PaymentFormViewModel(
    private val paymentMethodsUseCase: PaymentMethodsUseCase,
    private val valueCenterFlagUseCase: StateFacade,
    private val uiMapper: PaymentCardMapper,
    private val creditCardVaultEntriesUseCase: CreditCardVaultEntriesUseCase,
    private val profileFeatureFlagsHelper: ProfileFeatureFlagsHelper,
    private val accountUseCase: AccountSessionCoordinator
) : ViewModel(), ErrorTriggerSource {

    /**
     * Assigned only by setFormPaymentCard and setFormAddress; loadCardNumber reads the card and
     * the mapping reads both.
     */
    private lateinit var formPaymentCard: FormPaymentCard
    private lateinit var formAddress: FormAddress

    /**
     * Receives every error from handleError and exposes it as errorEvents through
     * ErrorTriggerSource.
     */
    private val formEventDelegate = ErrorTriggerViewModel()
    override val errorEvents: LiveData<RetryableError>
        get() = formEventDelegate.errorEvents


    private val cardNumberEvent = SingleLiveData<String>()
    val cardNumber: LiveData<String>
        get() = cardNumberEvent

    private val resetEventSource = SingleLiveData<Unit>()
    val resetEvent: LiveData<Unit>
        get() = resetEventSource

    /**
     * Positional fields are (isPaymentCardValid, isAddressValid), and both start false. Because
     * the initial value is non-null, the let blocks in the setters and invalidators always run.
     */
    private val formStatusMutable = MutableLiveData(FormStatus(false, false))
    val formStatus: LiveData<FormStatus> = formStatusMutable

    private val postedFlagMutable = MutableLiveData<Boolean>()

    val postedFlag: LiveData<Boolean> = postedFlagMutable

    private val loadingFlagMutable = MutableLiveData<Boolean>()

    val loadingFlag: LiveData<Boolean> = loadingFlagMutable

    private val valueCenterStateEvent = SingleLiveData<ActionState>()
    val valueCenterState: LiveData<ActionState> = valueCenterStateEvent

    fun updatePostedFlag(isPosted: Boolean) {
        // The stored value is the argument, so observers of postedFlag receive the value that is
        // passed.
        postedFlagMutable.value = isPosted
    }

    private fun savePaymentCard(paymentCard: PaymentCard) {
        viewModelScope.launch {
            val headlessPaymentMethodsEnabled = profileFeatureFlagsHelper.isHeadlessPaymentMethodsEnabled()
            val customerId = accountUseCase.resolveCustomerId()

            paymentMethodsUseCase.savePaymentCard(headlessPaymentMethodsEnabled, customerId, paymentCard)
                .onStart {
                    loadingFlagMutable.value = true
                    valueCenterStateEvent.value = ActionState.AddressEventCreate
                }.onCompletion {
                    loadingFlagMutable.value = false
                    valueCenterStateEvent.value = ActionState.AddressEventUpdate
                }.collect(SaveResultCollector(paymentCard))
        }
    }

    fun invalidateAddress() {
        // postValue queues the change for the main thread, so reading formStatus immediately
        // afterwards still returns the old status. A setter called in between can also be
        // overwritten when the posted value lands.
        formStatusMutable.value?.let { currentStatus ->
            formStatusMutable.postValue(
                FormStatus(
                    currentStatus.isPaymentCardValid,
                    false
                )
            )
        }
    }

    fun invalidatePaymentCard() {
        formStatusMutable.value?.let { currentStatus ->
            formStatusMutable.postValue(
                FormStatus(
                    false,
                    currentStatus.isAddressValid
                )
            )
        }
    }

    fun requestReset() {
        resetEventSource.value = Unit
    }

    fun setFormAddress(formAddress: FormAddress) {
        this.formAddress = formAddress
        // The new status is built from the currently applied value and applied at once.
        formStatusMutable.value?.let { currentStatus ->
            formStatusMutable.value =
                FormStatus(
                    currentStatus.isPaymentCardValid,
                    true
                )
        }
    }

    /**
     * The lookup is only launched here; the status is then posted as fully invalid, so the form
     * reads invalid while submission runs.
     */
    fun reloadAndReset() {
        loadCardNumber()
        formStatusMutable.postValue(FormStatus(false, false))
    }

    fun setFormPaymentCard(formPaymentCard: FormPaymentCard) {
        this.formPaymentCard = formPaymentCard
        formStatusMutable.value?.let { currentStatus ->
            formStatusMutable.value =
                FormStatus(
                    true,
                    currentStatus.isAddressValid
                )
        }
    }

    fun handleError(error: ApiError, retryAction: () -> Unit) {
        formEventDelegate.postError(error, retryAction)
    }

    // Looks up the vault entry for the entered card; on success the card is saved with its token
    private fun loadCardNumber() {
        viewModelScope.launch {
            creditCardVaultEntriesUseCase.getCreditCardVaultEntry(formPaymentCard.cardNumber)
                .onStart {
                    // Loading is not cleared on success here. It stays true until the save flow's
                    // onCompletion clears it, while the Failure branch clears it itself.
                    loadingFlagMutable.value = true
                }
                .collect(CardNumberResultCollector())
        }
    }

    private fun handleSaveError(it: ApiError, paymentCard: PaymentCard) {
        // The retry saves the same PaymentCard again without repeating the vault lookup.
        handleError(it) { savePaymentCard(paymentCard) }
    }

    inner class SaveResultCollector(private val paymentCard: PaymentCard) :
        FlowCollector<Result2<Unit, ApiError>> {
        override suspend fun emit(value: Result2<Unit, ApiError>) {
            collectResult(value)
        }

        private suspend fun collectResult(result: Result2<Unit, ApiError>) {
            when (result) {
                is Success -> {
                    // enable runs on every successful save, before the card number is emitted.
                    valueCenterFlagUseCase.enable()
                    // A null or empty card number falls back to lastFour. For example, cardNumber
                    // "" emits lastFour, while cardNumber "4111…" emits that full string.
                    if (paymentCard.paymentObject.cardNumber.isNullOrEmpty()) {
                        cardNumberEvent.value = paymentCard.paymentObject.lastFour
                    } else {
                        paymentCard.paymentObject.cardNumber?.let {
                            cardNumberEvent.value = it
                        }
                    }
                }

                is Failure -> {
                    handleSaveError(
                        it = result.error,
                        paymentCard = paymentCard
                    )
                }
            }
        }
    }

    inner class CardNumberResultCollector :
        FlowCollector<Result2<CreditCardVaultEntry, ApiError>> {
        override suspend fun emit(value: Result2<CreditCardVaultEntry, ApiError>) {
            collectCardNumberResult(value)
        }

        private suspend fun collectCardNumberResult(result: Result2<CreditCardVaultEntry, ApiError>) {
            when (result) {
                is Failure -> {
                    loadingFlagMutable.value = false
                    // The retry repeats the lookup and reads formPaymentCard when it runs, so a
                    // card set after the failure is the one looked up.
                    handleError(result.error) { loadCardNumber() }
                }

                is Success -> {
                    // The cardToken from the vault entry becomes the vaultId of the card to be
                    // saved.
                    val paymentCard =
                        uiMapper.toPaymentCard(
                            formAddress = formAddress,
                            formPaymentCard = formPaymentCard,
                            vaultId = result.value.cardToken
                        )
                    // Launches the save in a new coroutine in viewModelScope rather than inside
                    // this collector, and loading stays on across the handoff.
                    savePaymentCard(paymentCard)
                }
            }
        }
    }
}
