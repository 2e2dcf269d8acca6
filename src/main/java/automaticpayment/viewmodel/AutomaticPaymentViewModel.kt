/*
 * Holds the autopay form's state and runs its calls. load fetches the account's options and
 * replaces the configuration, due-day list and bank accounts, then fetches the current autopay
 * into statusLive. submit creates an autopay when that status is null and updates it otherwise,
 * while cancel turns an existing one off; on success each posts a confirmation event. loadingLive
 * is true while these calls run. Failures other than the 404 for "no autopay" go to the error
 * stream this class exposes as an ErrorTriggerSource.
 */
package automaticpayment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errorhandling.ErrorTriggerSource
import app.errorhandling.ErrorTriggerStore
import app.session.SingleLiveData as MutableEvent
import com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model.AutomaticPaymentsConfiguration
import com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model.AutomaticPaymentsConfirmationModel
import com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model.AutomaticPaymentsStatus
import com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model.PaymentOptions
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.ModifySubscriptionRequest
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.SubscriptionPaymentAmount
import com.valvirex.wallet.barclays.app.presentation.card.payment.options.PaymentOptionsItemsModel
import kotlinx.coroutines.launch
import livedata.updateValue
import paymentsmapper.AutomaticPaymentsMapper
import responsemapper.AutomaticPaymentResponseMapper
import subscription.AutomaticPaymentFlow
import usecase.SubscriptionOptionsUseCase

/**
 * The autopay form's state: the account's options (what the form offers, starting from [configuration] until
 * they load), its current autopay, and the answers to setting it up, changing it or turning it off. Failed
 * calls go to the module's error drop-down (ErrorTriggerStore).
 */
class AutomaticPaymentViewModel(
    private val automaticPaymentUseCase: AutomaticPaymentFlow,
    configuration: AutomaticPaymentsConfiguration,
    private val mapper: AutomaticPaymentsMapper,
    private val subscriptionOptionsUseCase: SubscriptionOptionsUseCase,
    private val responseMapper: AutomaticPaymentResponseMapper,
) : ViewModel(), ErrorTriggerSource {

    /**
     * Backs the three event streams below, which a screen observes through ErrorTriggerSource.
     */
    private val errors = ErrorTriggerStore()
    override val messageEvents get() = errors.messageEvents
    override val errorEvents get() = errors.errorEvents
    override val customMessageEvents get() = errors.customMessageEvents

    /**
     * Replaced whenever the options load. dueDateOptions and the day conversions below both read
     * it, so they must come from the same configuration.
     */
    var configuration: AutomaticPaymentsConfiguration = configuration
        private set

    /**
     * Empty until the options load. submit looks up the chosen account's name here and passes null
     * when it is not found.
     */
    var bankAccounts: List<PaymentOptionsItemsModel> = emptyList()
        private set

    /** The monthly days the form lists; the option at index i runs configuration's minimum + i days before the due date. */
    var dueDateOptions: List<String> = subscriptionOptionsUseCase.dueDateOptions(configuration.daysBeforeDueDate)
        private set

    /**
     * Set true at the start and false at the end of load, submit and cancel.
     */
    private val loading = MutableLiveData<Boolean>()
    private val status = MutableLiveData<AutomaticPaymentsStatus?>()
    private val updates = MutableEvent<Unit>()
    private val confirmation = MutableEvent<AutomaticPaymentsConfirmationModel>()

    val loadingLive: LiveData<Boolean> get() = loading

    /** Set once the options and the account's autopay (null: none) have loaded. */
    val statusLive: LiveData<AutomaticPaymentsStatus?> get() = status

    /** A choice of the form changed: the form checks itself again. */
    val updateLive: LiveData<Unit> get() = updates

    val confirmationLive: LiveData<AutomaticPaymentsConfirmationModel> get() = confirmation

    fun load(accountId: String) {
        viewModelScope.launch {
            loading.updateValue(true)
            // Each emitted result is handled in turn; a failure offers load again as its retry
            // action.
            subscriptionOptionsUseCase.subscriptionOptions(accountId).collect { result ->
                when (result) {
                    is Success -> {
                        configuration = mapper.toConfiguration(result.value)
                        // Recomputed right after configuration, so the list and the index-to-days
                        // arithmetic share one minimum.
                        dueDateOptions = subscriptionOptionsUseCase.dueDateOptions(configuration.daysBeforeDueDate)
                        bankAccounts = mapper.toBankAccounts(result.value)
                        // Runs inside this collect, so loading stays true until the current
                        // autopay has loaded as well.
                        loadStatus(accountId)
                    }
                    is Failure -> showError(result.reason) { load(accountId) }
                }
            }
            loading.updateValue(false)
        }
    }

    private suspend fun loadStatus(accountId: String) {
        // A 404 leaves status null, which submit reads as no autopay and answers with a create;
        // any other failure retries the whole load.
        automaticPaymentUseCase.getSubscriptionFlow(accountId).collect { result ->
            when (result) {
                is Success -> status.updateValue(responseMapper.toStatus(result.value))
                // The partner answers 404 for an account without autopay.
                is Failure -> if (result.reason.errorCode == NOT_FOUND) status.updateValue(null) else showError(result.reason) { load(accountId) }
            }
        }
    }

    fun requestUpdate() {
        updates.updateValue(Unit)
    }

    /**
     * Gives -1 when the date is not one of the listed options.
     */
    fun indexOfDueDateOption(date: String): Int = dueDateOptions.indexOf(date)

    /**
     * Example: a minimum of 3 and index 2 give 5 days before the due date.
     */
    fun daysBeforeDueDate(dueDateIndex: Int): Int = configuration.daysBeforeDueDate.minimum + dueDateIndex

    /**
     * The reverse of daysBeforeDueDate: with minimum 3, a count of 5 days gives option 2; a count
     * outside the list gives null.
     */
    fun dueDateOption(daysBeforeDueDate: Int): String? =
        dueDateOptions.getOrNull(daysBeforeDueDate - configuration.daysBeforeDueDate.minimum)

    /**
     * The chosen amount kind: none until one is chosen (or an amount of the shopper's is typed), and an error for
     * an amount of the shopper's that is no number or out of the options' range.
     */
    fun amountState(option: PaymentOptions?, customAmount: String): SubscriptionPaymentAmount = when (option) {
        null -> SubscriptionPaymentAmount.NONE
        PaymentOptions.MINIMUM_DUE -> SubscriptionPaymentAmount.MINIMUM_DUE
        PaymentOptions.STATEMENT_BALANCE -> SubscriptionPaymentAmount.STATEMENT_BALANCE
        PaymentOptions.CUSTOM -> when {
            customAmount.isBlank() -> SubscriptionPaymentAmount.NONE
            // With a range of 1 to 500, "250" gives CUSTOM, "600" or "abc" gives CUSTOM_ERROR and
            // a blank field gives NONE; both bounds are inclusive.
            customAmount.toDoubleOrNull()?.let { it >= configuration.customAmount.minimum && it <= configuration.customAmount.maximum } == true ->
                SubscriptionPaymentAmount.CUSTOM
            else -> SubscriptionPaymentAmount.CUSTOM_ERROR
        }
    }

    /**
     * Sets the autopay up, or changes the account's current one. The amount is the shopper's for CUSTOM and 0
     * for the kinds the partner works out.
     */
    fun submit(
        accountId: String,
        option: PaymentOptions,
        customAmount: String,
        dueDateIndex: Int,
        bankAccountId: String,
        authorizationText: String,
    ) {
        val amount = if (option == PaymentOptions.CUSTOM) customAmount.toDouble() else 0.0
        val days = daysBeforeDueDate(dueDateIndex)
        // Null when the id is not in bankAccounts; it is used only to build the confirmation.
        val nick = bankAccounts.firstOrNull { it.bankAccountId == bankAccountId }?.nameMethod
        // Read before launching, so the create-or-update choice follows the status as it stood
        // when submit was called.
        val current = status.value
        val now = System.currentTimeMillis()
        viewModelScope.launch {
            loading.updateValue(true)
            if (current == null) {
                automaticPaymentUseCase.createSubscriptionFlow(
                    accountId, mapper.toCreateRequest(amount, days, bankAccountId, option, authorizationText, now)
                ).collect { result ->
                    when (result) {
                        is Success -> with(result.value.data) {
                            // The last argument tells the mapper whether the answer carried
                            // subscription details.
                            confirmation.updateValue(
                                responseMapper.toConfirmation(
                                    subscriptionDetails?.amount, subscriptionDetails?.firstPaymentDate, nick, ACTION_CREATE, subscriptionDetails != null
                                )
                            )
                        }
                        is Failure -> showError(result.reason) {}
                    }
                }
            } else {
                modify(accountId, current, ACTION_UPDATE, mapper.toModifyRequest(ACTION_UPDATE, amount, days, bankAccountId, option, authorizationText, now), nick)
            }
            loading.updateValue(false)
        }
    }

    /** Turns the account's autopay off. */
    fun cancel(accountId: String, authorizationText: String) {
        // Does nothing while no autopay is known, since the cancel request is rebuilt from its
        // current values.
        val current = status.value ?: return
        // Repeats the current amount (0.0 when unset), day count, bank account and option, with
        // the cancel action.
        val request = mapper.toModifyRequest(
            ACTION_CANCEL, current.amount ?: 0.0, current.daysBeforeDueDateToProcess, current.bankAccountId,
            current.repeatPayOptionType, authorizationText, System.currentTimeMillis()
        )
        viewModelScope.launch {
            loading.updateValue(true)
            // No bank account name is passed, as a cancel confirms with Dismissed.
            modify(accountId, current, ACTION_CANCEL, request, null)
            loading.updateValue(false)
        }
    }

    /**
     * Shared by update and cancel. It sends the request against the current subscription id and
     * posts Dismissed for a cancel, or otherwise a confirmation built from the answer. Failures
     * are posted with a retry action that does nothing.
     */
    private suspend fun modify(
        accountId: String,
        current: AutomaticPaymentsStatus,
        action: String,
        request: ModifySubscriptionRequest,
        nick: String?,
    ) {
        automaticPaymentUseCase.modifySubscriptionFlow(accountId, current.subscriptionId.toString(), request).collect { result ->
            when (result) {
                is Success -> with(result.value.data) {
                    confirmation.updateValue(
                        if (action == ACTION_CANCEL) AutomaticPaymentsConfirmationModel.Dismissed
                        else responseMapper.toConfirmation(
                            subscriptionDetails?.amount, subscriptionDetails?.firstPaymentDate, nick, action, subscriptionDetails != null
                        )
                    )
                }
                is Failure -> showError(result.reason) {}
            }
        }
    }

    private fun showError(error: Error, retryAction: () -> Unit) {
        errors.postError(error, retryAction)
    }

    /**
     * The action strings go into the mapper's requests and confirmations; modify also compares
     * against them.
     */
    companion object {
        const val ACTION_CREATE = "CREATE"
        const val ACTION_UPDATE = "UPDATE"
        const val ACTION_CANCEL = "CANCEL"
        private const val NOT_FOUND = 404
    }
}
