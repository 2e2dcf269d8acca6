/*
 * Builds the payment-method list for a profile screen from the use case's flow of results, with an
 * optional Barclays card entry always appended last. Outside code can start a load only through
 * loadBarclaysCards, which sets or clears barclaysItem and then fetches payment methods.
 * selectPaymentMethodToDelete stores an id and runs a delete, and the delete's returned methods
 * replace the list. Both flows share loadingLiveData and push progress into their own status
 * events. Failures go to eventDelegate with a retry lambda that repeats the same call.
 */
package app.profile.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.session.AccountSessionCoordinator
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.flags.StateFacade
import paymentmethods.PaymentMethodsUseCase
import app.payment.mapping.PaymentMethodMapper
import app.payment.ui.PaymentMethodItem
import app.session.SingleLiveData
import state.ActionState
import app.wallet3.BarclaysCardWalletMapper
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentMethod
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelper
import com.valvirex.velmedex.presentation.home.shared.model.BarclaysCardsModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel

@Suppress("TooManyFunctions")
class PaymentMethodsViewModel(
    private val paymentMethodsUseCase: PaymentMethodsUseCase,
    private val valueCenterFlagUseCase: StateFacade,
    private val paymentMethodUiMapper: PaymentMethodMapper,
    private val barclaysCardUiMapper: BarclaysCardWalletMapper,
    private val profileFeatureFlagsHelper: ProfileFeatureFlagsHelper,
    private val accountUseCase: AccountSessionCoordinator
) : ViewModel(), ErrorTriggerSource {

    /**
     * Set only by selectPaymentMethodToDelete before deletePaymentMethod runs, so reading it
     * earlier would throw. A delete retry reuses whatever id it holds at that moment.
     */
    private lateinit var deletePaymentMethodId: String
    /**
     * Cached so that handleDeleteResult can keep the Barclays row at the end of the list after a
     * delete.
     */
    private var barclaysItem: PaymentMethodItem? = null

    /**
     * Entries are nullable because the Barclays slot is appended even when it is null. For
     * example, no methods and no Barclays login give listOf(null).
     */
    private val paymentItemsLiveData = MutableLiveData<List<PaymentMethodItem?>>()
    val paymentItems: LiveData<List<PaymentMethodItem?>> get() = paymentItemsLiveData

    private val isEmptyLiveData = MutableLiveData<Boolean>()
    val emptyStateLiveData: LiveData<Boolean> get() = isEmptyLiveData
    private val loadingLiveData = MutableLiveData<Boolean>()
    val isLoadingLiveData: LiveData<Boolean> get() = loadingLiveData
    /**
     * Gets AddressEventCreate when a load starts and AddressEventUpdate when the load flow throws.
     */
    private val addPaymentStatus = SingleLiveData<ActionState>()
    val addPaymentStatusEvents: LiveData<ActionState>
        get() = addPaymentStatus
    private val deletePaymentStatus = SingleLiveData<ActionState>()
    val deletePaymentStatusEvents: LiveData<ActionState>
        get() = deletePaymentStatus

    private val eventDelegate = ErrorTriggerViewModel()
    override val errorEvents get() = eventDelegate.errorEvents

    /**
     * The id is stored first because deletePaymentMethod reads the field and takes no parameter.
     */
    fun selectPaymentMethodToDelete(paymentMethodId: String) {
        deletePaymentMethodId = paymentMethodId
        deletePaymentMethod()
    }

    /**
     * Turns the model's cards into one BarclaysCard item, caches it and reloads so the list shows
     * it.
     */
    private fun updateBarclaysCards(barclaysCardsModel: BarclaysCardsModel?) {
        barclaysItem = PaymentMethodItem.BarclaysCard(
            listBarclays = barclaysCardUiMapper.buildBarclaysCardItems(barclaysCardsModel?.cards)
        )
        loadPaymentMethods(barclaysItem)
    }

    private fun resetBarclaysItem() {
        barclaysItem = null
        loadPaymentMethods(null)
    }

    private fun deletePaymentMethod() {
        viewModelScope.launch {
            val headlessApiEnabled = profileFeatureFlagsHelper.isHeadlessPaymentMethodsEnabled()
            val customerId = accountUseCase.resolveCustomerId()
            // onStart raises loading before the first emission. catch handles only exceptions
            // thrown upstream. A Failure value still arrives in collect and is handled by
            // handleDeleteResult.
            paymentMethodsUseCase.deletePaymentMethod(
                headlessApiEnabled,
                customerId,
                deletePaymentMethodId
            ).onStart {
                loadingLiveData.value = true
                deletePaymentStatus.value = ActionState.AddressEventCreate
            }.catch {
                loadingLiveData.value = false
                deletePaymentStatus.value = ActionState.AddressEventUpdate
            }.collect { result ->
                handleDeleteResult(result)
            }
        }
    }

    private fun updatePaymentItems(
        paymentMethods: List<PaymentMethod>,
        barclaysItem: PaymentMethodItem?
    ) {
        // The empty flag looks only at the fetched methods, so the empty state is set even though
        // the list still holds the Barclays slot.
        isEmptyLiveData.value = paymentMethods.isEmpty()
        // Two methods map to two UI items and then barclaysItem is appended, giving three entries.
        // Zero methods give just [barclaysItem].
        paymentItemsLiveData.value = when (paymentMethods.isEmpty()) {
            true -> listOf(barclaysItem)
            false -> paymentMethodUiMapper.toUiModels(paymentMethods) + listOf(barclaysItem)
        }
    }

    /**
     * The parameter shadows the barclaysItem field. The passed value is what reaches the list and
     * the retry lambda.
     */
    private fun loadPaymentMethods(barclaysItem: PaymentMethodItem?) {
        viewModelScope.launch {
            val headlessApiEnabled = profileFeatureFlagsHelper.isHeadlessPaymentMethodsEnabled()
            val customerId = accountUseCase.resolveCustomerId()
            paymentMethodsUseCase.getPaymentMethods(headlessApiEnabled, customerId)
                .onStart {
                    loadingLiveData.value = true
                    addPaymentStatus.value = ActionState.AddressEventCreate
                }
                .catch {
                    loadingLiveData.value = false
                    addPaymentStatus.value = ActionState.AddressEventUpdate
                }
                .collect { result ->
                    handleAddResult(result, barclaysItem)
                }
        }
    }

    private fun handleAddResult(
        result: Result2<List<PaymentMethod>, ApiError>,
        item: PaymentMethodItem?
    ) {
        // Loading is cleared before branching, so it is false both on success and when a retry
        // prompt is posted.
        loadingLiveData.value = false
        when (result) {
            is Success -> updatePaymentItems(result.data, item)
            is Failure -> {
                // The flag is read again here, not taken from the request. When it is off, every
                // Failure prompts a retry. When it is on, a 404 becomes an empty list and other
                // codes prompt a retry.
                if (!profileFeatureFlagsHelper.isHeadlessPaymentMethodsEnabled()) {
                    showRetryError(result.error) {
                        loadPaymentMethods(item)
                    }
                } else if (result.error.code == 404) {
                    // The headless API answers 404 when no payment methods are stored
                    updatePaymentItems(paymentMethods = emptyList(), item)
                } else {
                    showRetryError(result.error) {
                        loadPaymentMethods(item)
                    }
                }
            }
        }
    }

    private fun handleDeleteResult(result: Result2<List<PaymentMethod>, ApiError>) {
        loadingLiveData.value = false
        when (result) {
            is Success -> {
                // enable() runs only after a successful delete, before the list is rebuilt from
                // the methods the delete returned.
                valueCenterFlagUseCase.enable()
                updatePaymentItems(result.data, barclaysItem)
            }

            is Failure -> {
                // The retry runs the whole delete again with the id currently stored in
                // deletePaymentMethodId.
                showRetryError(result.error) {
                    deletePaymentMethod()
                }
            }
        }
    }

    /**
     * Forwards the error and its retry lambda to the shared delegate, whose errorEvents this class
     * exposes.
     */
    fun showRetryError(error: ApiError, retryAction: () -> Unit) {
        eventDelegate.postError(error, retryAction)
    }

    /**
     * A Barclays entry is built only when the user is logged in and the model has at least one
     * card. A null model, empty cards or a logged-out user clear it, and every branch reloads
     * payment methods.
     */
    fun loadBarclaysCards(barclaysCardsModel: BarclaysCardsModel?, isBarclaysLoggedIn: Boolean) {
        viewModelScope.launch {
            if (isBarclaysLoggedIn) {
                if (barclaysCardsModel?.cards.isNullOrEmpty().not()) {
                    updateBarclaysCards(barclaysCardsModel)
                } else {
                    resetBarclaysItem()
                }
            } else {
                resetBarclaysItem()
            }
        }
    }
}
