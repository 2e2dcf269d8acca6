/*
 * Runs the gift card part of a checkout: adding a card first stores the number and PIN through the
 * vault interactor, then applies the returned credentials to the checkout. A balance check
 * publishes the checkout, or first submits a stored payment card when the gift cards match the
 * amount. Removing a card refreshes the list. Results reach the UI only through the SingleLiveData
 * fields, and failures that can be retried go through the ErrorTriggerViewModel. The loading flag
 * is shared by all flows and is set and cleared in different places depending on the path taken.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.giftcard

import android.content.Context
import android.text.SpannableString
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.NewRelicTracker
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import billing.BillingInfoUseCase
import app.analytics.errors.GiftCardAddError
import com.valvirex.velmedex.domain.home.buy.checkout.model.AppliedGiftCards
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.giftcard.models.GiftCardItem
import com.valvirex.mobile.gap.R
import diagnostic.result.isFailure
import interactors.GiftCardInteractor
import interactors.VaultInteractor
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.math.BigDecimal
import app.session.SingleLiveData
import app.giftcard2.GiftCardMapper
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import vault.GiftCardCredentials

/**
 * If billingInfoUseCase is null, a stored card is never submitted. If giftCardListUiMapper is
 * null, the item list and coverage message come out as null.
 */
class GiftCardViewModel(
    private val giftCardUseCase: GiftCardInteractor,
    private val giftCardVaultEntriesUseCase: VaultInteractor,
    private val billingInfoUseCase: BillingInfoUseCase?,
    private val errorMessagesMap: Map<Int, String>,
    private val giftCardListUiMapper: GiftCardMapper?,
    private val newRelicClient: NewRelicTracker
) : ViewModel(), ErrorTriggerSource {

    /**
     * Shared by setCoversTotal and checkGiftCardBalance. Each successful balance check recomputes
     * it before reading it and leaves it false afterwards.
     */
    private var coversTotal = false

    private val errorHandler = ErrorTriggerViewModel()
    private var isLoading = SingleLiveData<Boolean>()
    private val checkoutState = SingleLiveData<Checkout>()
    private val updatedCheckout = SingleLiveData<Checkout>()
    private var errorMessage = SingleLiveData<String>()

    private var giftCardItems = SingleLiveData<List<GiftCardItem>>()
    private var hasNoAppliedGiftCards = SingleLiveData<Boolean>()

    companion object {
        // Keys are ApiError codes read by resolveErrorMessage. Key 0 is also the fallback whenever
        // a code has no entry, or when an apply succeeds but the card is missing from the result.
        fun buildErrorMessages(context: Context): Map<Int, String> {
            return mapOf(
                1024 to context.getString(R.string.text_gift_card_already_cover_cost_error),
                0 to context.getString(R.string.text_gift_card_server_error)
            )
        }
    }

    fun buildCoverageMessage(covers: Boolean): SpannableString? {
        return giftCardListUiMapper?.buildBalanceMessage(covers)
    }

    fun getErrorMessage(): LiveData<String> = errorMessage

    fun getCheckoutLiveData(): LiveData<Checkout> = checkoutState

    fun getUpdatedCheckout(): LiveData<Checkout> = updatedCheckout

    fun getGiftCardItemsLiveData(): LiveData<List<GiftCardItem>> = giftCardItems

    fun getHasNoAppliedGiftCardsLiveData(): LiveData<Boolean> = hasNoAppliedGiftCards

    fun getLoading(): LiveData<Boolean> = isLoading

    /**
     * Delegates to errorHandler, so every error passed to handleErrorWithRetry reaches observers
     * of this property along with its retry action.
     */
    override val errorEvents: LiveData<RetryableError> get() = errorHandler.errorEvents

    /**
     * Loading is switched on here and stays on through success, because applyGiftCard clears it in
     * onCompletion. The card is matched by its last four characters: "6000123412345678" gives
     * "5678", and a shorter number is passed whole.
     */
    fun submitGiftCard(number: String, pin: String) {
        viewModelScope.launch {
            giftCardVaultEntriesUseCase.addGiftCardToVault(number, pin)
                .onStart {
                    isLoading.value = true
                }
                .collect {
                    when(it) {
                        is Success -> applyGiftCard(it.value, number.takeLast(4))
                        is Failure -> {
                            isLoading.value = false
                            // The retry repeats the whole flow, including the vault add, with the
                            // same number and PIN.
                            handleErrorWithRetry(it.error) {
                                submitGiftCard(number, pin)
                            }
                        }
                    }
                }
        }
    }

    fun handleErrorWithRetry(error: ApiError, retryAction: () -> Unit) {
        errorHandler.postError(error, retryAction)
    }

    /**
     * With the default amount of 0.0 the coverage test always passes, so only the billing use case
     * and the payment methods decide the branch.
     */
    fun checkGiftCardBalance(id: String, amount: Double = 0.0) {
        viewModelScope.launch {
            giftCardUseCase.checkBalance(id)
                .onStart {
                    isLoading.value = true
                }
                .collect {
                    when(it) {
                        is Success -> {
                            val checkout = it.value
                            // The sum is taken in BigDecimal from each card's amount. A null list
                            // of applied cards counts as zero.
                            val total = checkout.appliedGiftCards?.sumOf { gift ->
                                gift.amount.toBigDecimal()
                            } ?: BigDecimal.ZERO

                            // Decimal comparison of the applied gift card sum against amount.
                            // With cards of 25.0 and 25.0, amount 50.0 gives true and 60.0 gives
                            // false; the default amount of 0.0 always gives true.
                            coversTotal = total.compareTo(amount.toBigDecimal()) == 0 || amount == 0.0
                            // A null or empty payment method list both give false.
                            val hasPaymentMethods = checkout.paymentMethods.let { paymentMethods ->
                                paymentMethods != null && paymentMethods.isNotEmpty()
                            }

                            // All three conditions must hold for the stored card path. In every
                            // other case, loading is cleared here and the checkout is published at
                            // once. In the stored card path, loading stays on until
                            // applyStoredCard completes.
                            if(billingInfoUseCase == null ||
                                !coversTotal || !hasPaymentMethods) {
                                isLoading.value = false
                                updateCheckoutState(checkout)
                            }else{
                                applyStoredCard(checkout)
                            }
                            coversTotal = false
                        }
                        is Failure -> {
                            isLoading.value = false
                            handleErrorWithRetry(it.error) {
                                // The retry passes the same id and amount as the original check.
                                checkGiftCardBalance(id, amount)
                            }
                        }
                    }
                }
        }
    }

    /** Whether the applied gift cards already pay the whole order (the list sheet's starting state). */
    fun setCoversTotal(covers: Boolean) {
        coversTotal = covers
    }

    /** Takes an applied gift card off the checkout; the list then shows the rest, or reports that none is left. */
    fun removeGiftCard(id: String) {
        // onStart and onCompletion bracket the loading flag, so it is cleared on both success and
        // failure. Success publishes the same values that updateCheckoutState would.
        viewModelScope.launch {
            giftCardUseCase.removeGiftCard(id)
                .onStart { isLoading.value = true }
                .onCompletion { isLoading.value = false }
                .collect {
                    when (it) {
                        is Success -> {
                            updatedCheckout.value = it.value
                            showAppliedGiftCards(it.value.appliedGiftCards)
                            hasNoAppliedGiftCards.value = it.value.appliedGiftCards.isNullOrEmpty()
                        }
                        is Failure -> handleErrorWithRetry(it.error) { removeGiftCard(id) }
                    }
                }
        }
    }

    /**
     * The mapper receives a mutable copy, so the caller's list is not passed through.
     */
    fun showGiftCardItems(giftCardList : List<GiftCardItem.DetailGiftCardItem>) {
        giftCardItems.value = giftCardListUiMapper?.buildGiftCardItems(giftCardList.toMutableList())
    }

    fun showAppliedGiftCards(giftCardList : List<AppliedGiftCards>?) {
        giftCardItems.value = giftCardListUiMapper?.mapAppliedGiftCards(giftCardList)
    }

    /**
     * This flow has no onStart, because submitGiftCard has already turned loading on. onCompletion
     * turns it off on every outcome.
     */
    private fun applyGiftCard(credentials: GiftCardCredentials, lastFour: String) {
        viewModelScope.launch {
            giftCardUseCase.applyGiftCard(credentials.number, credentials.pin,lastFour)
                .onCompletion { isLoading.value = false }
                .collect {
                    when(it) {
                        is Success -> {
                            // A success only counts if a card ending in lastFour is among the
                            // applied cards. For example, lastFour "5678" against applied cards
                            // ending "1111" shows the key 0 message instead.
                            if(hasAppliedGiftCard(lastFour, it.value)) {
                                checkoutState.value = it.value
                                showAppliedGiftCards(it.value.appliedGiftCards)
                            } else errorMessage.value = errorMessagesMap[0]
                        }
                        is Failure -> {
                            // Errors for which isFailure is true get a retry prompt. All others
                            // show a mapped message and record a breadcrumb, with no retry.
                            if (it.error.isFailure()) {
                                handleErrorWithRetry(it.error) {
                                    applyGiftCard(credentials, lastFour)
                                }
                            } else {
                                errorMessage.value = resolveErrorMessage(it.error)
                                newRelicClient.recordBreadcrumb(GiftCardAddError(it.error))
                            }
                        }
                    }
                }
        }
    }

    private fun applyStoredCard(checkout: Checkout) {
        viewModelScope.launch {
            billingInfoUseCase?.let { useCase ->
                val cardId = findValidCardIdFrom(checkout) ?: findNonBlankCardId(checkout)
                // If neither lookup finds a card, an empty string is submitted.
                useCase.submitBillingInfo(cardId ?: "")
                    .onCompletion { isLoading.value = false }
                    .collect {
                        when (it) {
                            is Success -> updateCheckoutState(it.value)
                            is Failure -> handleErrorWithRetry(it.error) {
                                applyStoredCard(checkout)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Returns the card id of the first card payment method that is not expired.
     */
    private fun findValidCardIdFrom(checkout: Checkout): String? {
        // Comparing with false skips methods that have no card or a null expiry flag.
        return checkout.paymentMethods
            ?.firstOrNull { it.card?.isExpired == false }
            ?.card?.id
    }

    private fun resolveErrorMessage(error: ApiError): String {
        // The code is looked up first, then key 0, then an empty string. Code 1024 gets its own
        // entry, while a code with no entry, such as 500, falls back to key 0.
        return errorMessagesMap[error.code] ?: errorMessagesMap[0] ?: ""
    }

    private fun findNonBlankCardId(checkout: Checkout): String? {
        return checkout.paymentMethods
            ?.firstOrNull { !it.card?.id.isNullOrBlank() && it.card?.isExpired == false }
            ?.card?.id
    }

    /**
     * This publishes on updatedCheckout. checkoutState is set only by a successful apply. The
     * empty flag is true for both a null and an empty list of applied cards.
     */
    private fun updateCheckoutState(checkout: Checkout) {
        updatedCheckout.value = checkout
        showAppliedGiftCards(checkout.appliedGiftCards)
        hasNoAppliedGiftCards.value = checkout.appliedGiftCards.isNullOrEmpty()
    }

    private fun hasAppliedGiftCard(lastFour: String, checkout: Checkout) : Boolean {
        // A null list of applied cards gives false.
        return checkout.appliedGiftCards?.any { it.lastFour == lastFour } ?: false
    }
}
