/*
 * Manages adding an account's card to the device wallet through the Tap and Pay issuer API, and
 * exposes each stage to the screen as LiveData. Observing the button state starts an eligibility
 * check. The check waits on the wallet status and, once the wallet is ready, asks the provisioning
 * use case whether the account is eligible. An approved result stores an eligibility token. A
 * later call to startGoogleWalletProvision uses that token to fetch activation data, which the UI
 * hands back to pushTokenizeCard to build the push tokenize request. Provisioning therefore
 * depends on a successful eligibility pass having set the token first.
 */
package com.valvirex.wallet.barclays.app.presentation.card.provisioning

import android.os.Build
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.EventLogger as Breadcrumbs
import com.valvirex.wallet.barclays.app.presentation.card.provisioning.CardProvisioningViewModel.AddToGoogleButtonState.Eligible
import com.valvirex.wallet.barclays.app.presentation.card.provisioning.CardProvisioningViewModel.AddToGoogleButtonState.NotEligible
import com.valvirex.wallet.barclays.app.presentation.card.provisioning.CardProvisioningViewModel.AddToGoogleButtonState.OnGoogleWalletProvisioning
import com.valvirex.wallet.barclays.app.presentation.card.provisioning.CardProvisioningViewModel.AddToGoogleButtonState.Pending
import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningAddressResponse
import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningData
import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningRequest
import com.valvirex.velmedex.barclays.data.card.provisioning.model.ProvisionType
import com.valvirex.velmedex.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.wallet.barclays.domain.newrelic.events.impl.CardProvisioningBreadcrumbEvent
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.wallet.barclays.domain.wallet.BarclaysWalletStatus
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.UserAddress
import app.errorhandling.ErrorTriggerSource
import app.errorhandling.ErrorTriggerStore
import app.session.SingleLiveData as MutableEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.option.SealedOption
import card.provisioning2.CardProvisioningUseCase
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import wallet.tapandpay.repository.TapAndPayRepository
import events.LoggableEvent as EventWrapper

/**
 * Error-trigger behaviour is delegated to a new ErrorTriggerStore created for each instance.
 */
@Suppress("TooManyFunctions")
class CardProvisioningViewModel(
    private val digitalWalletsUseCase: CardProvisioningUseCase,
    private val googleWalletUseCase: TapAndPayRepository,
    private val accountId: String,
) : ViewModel(), ErrorTriggerSource by ErrorTriggerStore() {

    /**
     * Each of these three single-delivery event streams receives None when its operation starts
     * and Some when it finishes, so the screen can show and hide progress.
     */
    private val provisioningStates = MutableEvent<SealedOption>()
    private val eligibilityStates = MutableEvent<SealedOption>()
    private val walletStates = MutableEvent<SealedOption>()
    /**
     * Stays null until the first eligibility load; observeAddToGoogleButton uses that null to
     * decide whether to start loading.
     */
    private val addToGoogleButtonState = MutableLiveData<AddToGoogleButtonState>()
    private val loadingVisible = MutableLiveData<Boolean>()
    private val messages = MutableEvent<String>()
    /**
     * Set only when the eligibility advice is approved, and read by startGoogleWalletProvision. A
     * later not-approved result leaves the previous value in place.
     */
    private var eligibilityToken: String? = null

    /**
     * Requests wallet creation with a fixed argument; it is called only when the status reports no
     * active wallet.
     */
    private fun resetWallet() {
        googleWalletUseCase.createWallet(4)
    }

    /**
     * flatMapConcat handles each wallet status emission in turn, so a status stream that emits
     * several times yields several results. Not-ready and no-active-wallet statuses each map to a
     * single Unknown failure, and only READY reaches the backend. The accountId parameter shadows
     * the constructor field.
     */
    fun checkEligibility(accountId: String): Flow<Result<EligibilityStatus, Error>> {
        return googleWalletUseCase.observeWalletStatus()
            .flatMapConcat { status ->
                when (status) {
                    BarclaysWalletStatus.NOT_READY -> {
                        logEligibilityStatus(status.name, "Google Wallet Status is Not Ready")
                        flow {
                            emit(unknownErrorResult("Google Wallet Status is Not Ready"))
                        }
                    }

                    BarclaysWalletStatus.NO_ACTIVE_WALLET -> {
                        // The wallet creation request is issued as a side effect, and this
                        // emission still reports failure, so the button becomes NotEligible for
                        // this pass.
                        resetWallet()
                        logEligibilityStatus(status.name, "Google Wallet Status is Not Active")
                        flow {
                            emit(unknownErrorResult("Google Wallet Status is Not Active"))
                        }
                    }

                    BarclaysWalletStatus.READY -> {
                        logEligibilityStatus(status.name, "Google Wallet Status is Ready")
                        // The SDK level is sent as text, for example "34" on Android 14, together
                        // with the fixed wallet id and the standard provision type.
                        digitalWalletsUseCase.getEligibilityStatus(
                            ProvisionType.StandardProvision.STANDARD,
                            WALLET_ID,
                            accountId,
                            Build.VERSION.SDK_INT.toString(),
                        )
                    }
                }
            }
    }

    /**
     * A null second address line becomes an empty string; the other fields are passed through as
     * they are.
     */
    private fun toUserAddress(userAddress: CardProvisioningAddressResponse): UserAddress {
        return UserAddress.newBuilder()
            .setAddress2(userAddress.addrLine2 ?: "")
            .setLocality(userAddress.city)
            .setAdministrativeArea(userAddress.stateProv)
            .setCountryCode(userAddress.countryCode)
            .setPostalCode(userAddress.postalCode)
            .build()
    }

    /**
     * Repeated calls return the same LiveData and start no new load once any state has been
     * posted.
     */
    fun observeAddToGoogleButton(): LiveData<AddToGoogleButtonState> {
        if (addToGoogleButtonState.value == null) {
            loadEligibility(accountId)
        }
        return addToGoogleButtonState
    }

    fun observeWalletStates(): LiveData<SealedOption> = walletStates

    fun observeProvisioningStates(): LiveData<SealedOption> = provisioningStates

    fun observeEligibilityStates(): LiveData<SealedOption> = eligibilityStates

    fun observeMessages(): LiveData<String> = messages

    /**
     * Wraps the message in Error.Unknown so that local wallet-status problems share the Failure
     * path of backend errors.
     */
    private fun unknownErrorResult(message: String): Failure<Error> {
        return Failure(Error.Unknown(message))
    }

    /**
     * The request carries the device model, eligibility token, platform name, SDK level and wallet
     * id.
     */
    private fun startProvisioning(token: String, accountId: String) {
        viewModelScope.launch {
            val data = CardProvisioningData(
                accountId,
                Build.MODEL,
                token,
                "ANDROID",
                Build.VERSION.SDK_INT.toString(),
                "ACME_Mobile",
                WALLET_ID,
            )
            // Loading is shown when collection starts. onCompletion runs on success, error or
            // cancellation, so it always hides loading and ends the progress signal that
            // startGoogleWalletProvision began.
            digitalWalletsUseCase.requestProvisionWallet(CardProvisioningRequest(data))
                .onStart {
                    showLoading()
                }
                .onCompletion {
                    hideLoading()
                    eligibilityStates.value = SealedOption.Some
                }.collect { result ->
                    when (result) {
                        is Success -> {
                            // Only the first element is used. first() throws on an empty list.
                            val result = result.value.first()
                            val userAddress = result.customerAddress
                            // Without a customer address no provisioning state is posted, and the
                            // button keeps its previous value.
                            if (userAddress != null) {
                                addToGoogleButtonState.value = OnGoogleWalletProvisioning(
                                    payLoad = result.activationData,
                                    phone = result.phone ?: "",
                                    userAddress = userAddress,
                                )
                            }
                        }
                        is Failure -> {
                            logProvisioningError(
                                result.error.message.toString(),
                                result.error.throwable,
                            )
                            // Posts an empty message, so observers get an event with no text.
                            messages.value = ""
                        }
                    }
                }
        }
    }

    fun observeLoading(): LiveData<Boolean> = loadingVisible

    /**
     * setValue must run on the main thread; the coroutines here run in viewModelScope, which uses
     * the main dispatcher.
     */
    fun showLoading() {
        loadingVisible.setValue(true)
    }

    fun hideLoading() {
        loadingVisible.setValue(false)
    }

    /**
     * Each call launches a separate collection, and earlier ones keep running until their flow
     * completes or the ViewModel scope is cancelled. Because the wallet status flow may not
     * complete, onCompletion may only fire on cancellation.
     */
    fun loadEligibility(accountId: String) {
        viewModelScope.launch {
            checkEligibility(accountId)
                .onStart {
                    addToGoogleButtonState.value = Pending
                    provisioningStates.value = SealedOption.None
                }
                .onCompletion {
                    provisioningStates.value = SealedOption.Some
                }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            // Success is also recorded through the eligibility breadcrumb, with
                            // status "Success" and the result text as the reason.
                            logEligibilityError("Success", result.value.toString())
                            addToGoogleButtonState.value = handleEligibilityResult(result.value)
                        }

                        is Failure -> {
                            logEligibilityError(
                                "Failure",
                                result.error.message.toString(),
                                result.error.throwable,
                            )
                            // Any failure, including a wallet that is not ready, hides the button
                            // by posting NotEligible.
                            addToGoogleButtonState.value = NotEligible
                        }
                    }
                }
        }
    }

    /**
     * The activation payload string is encoded as UTF-8 bytes, Kotlin's default for toByteArray,
     * to form the opaque card data.
     */
    private fun buildPushTokenizeRequest(
        provision: OnGoogleWalletProvisioning,
        cardDisplayName: String,
        cardLastDigits: String,
        typeCard: String,
    ): PushTokenizeRequest {
        val (network, tokenProvider) = resolveNetworkAndProvider(typeCard)

        return PushTokenizeRequest.Builder()
            .setOpaquePaymentCard(provision.payLoad.toByteArray())
            .setNetwork(network)
            .setTokenServiceProvider(tokenProvider)
            .setDisplayName(cardDisplayName)
            .setLastDigits(cardLastDigits)
            .setUserAddress(toUserAddress(provision.userAddress))
            .build()
    }

    // Pair of (card network, token service provider) ids for the push tokenize request
    private fun resolveNetworkAndProvider(typeCard: String): Pair<Int, Int> =
        if (typeCard == CARD_TYPE_MASTERCARD) {
            Pair(3, 3)
        } else {
            // The comparison is case-sensitive, so any value other than the exact Mastercard
            // constant takes this pair.
            Pair(6, 3)
        }

    /**
     * Checks whether the card is already tokenized, using the same network and provider pair as
     * the push request. If it is, the caller's message is shown. A check error only ends the
     * progress signal. Otherwise provisioning starts with the stored token. With no stored token
     * nothing runs, and eligibilityStates stays at None.
     */
    fun startGoogleWalletProvision(
        accountId: String,
        typeCard: String,
        message: String,
        brandColor: Int,
    ) {
        viewModelScope.launch {
            googleWalletUseCase.checkIsTokenized(
                resolveNetworkAndProvider(typeCard),
            )
                .onStart {
                    eligibilityStates.value = SealedOption.None
                }
                .collect { (isTokenized, error) ->
                    if (isTokenized) {
                        messages.value = message
                        eligibilityStates.value = SealedOption.Some
                    } else if (error != null) {
                        eligibilityStates.value = SealedOption.Some
                    } else {
                        eligibilityToken?.let {
                            startProvisioning(it, accountId)
                        }
                    }
                }
        }
    }

    /**
     * The request code is passed so that the activity result of the tokenize flow can be matched
     * to this call.
     */
    fun pushTokenizeCard(
        provision: OnGoogleWalletProvisioning,
        cardDisplayName: String,
        cardLastDigits: String,
        typeCard: String,
        requestCodePushTokenize: Int,
    ) {
        googleWalletUseCase.pushTokenize(
            buildPushTokenizeRequest(
                provision,
                cardDisplayName,
                cardLastDigits,
                typeCard,
            ),
            requestCodePushTokenize,
        )
    }

    /**
     * Advice is compared ignoring case, so "approved" yields Eligible and stores the token, while
     * "DECLINED" yields NotEligible. Either result is logged with the state's text.
     */
    private fun handleEligibilityResult(result: EligibilityStatus) =
        if (result.advice.equals(APPROVED, ignoreCase = true)) {
            Eligible.also {
                logButtonVisibility(it.toString(), APPROVED)
                eligibilityToken = result.eligibilityToken
            }
        } else {
            NotEligible.also {
                logButtonVisibility(it.toString(), NOT_APPROVED)
            }
        }

    /**
     * Registers a listener that re-runs the eligibility check for the constructor's account
     * whenever the wallet reports changed data. This refreshes the button after the user leaves
     * the wallet flow.
     */
    fun onAddToGoogleClicked() {
        googleWalletUseCase.setDataChangedListener {
            loadEligibility(accountId)
        }
    }

    /**
     * This helper and the three below each wrap one breadcrumb event with a category, status,
     * reason and source label. Only the error helpers pass a throwable.
     */
    private fun logEligibilityError(status: String, reason: String, throwable: Throwable? = null) {
        Breadcrumbs.log(
            EventWrapper(
                CardProvisioningBreadcrumbEvent(
                    "GPay SDK Eligibility",
                    status,
                    reason,
                    "CardProvisioningViewModel > onCallServiceEligibility",
                    throwable,
                ),
            ),
        )
    }

    private fun logProvisioningError(reason: String, throwable: Throwable?) {
        Breadcrumbs.log(
            EventWrapper(
                CardProvisioningBreadcrumbEvent(
                    "GPay Provisioning Data",
                    "Failure",
                    reason,
                    "CardProvisioningViewModel > startProvisioning",
                    throwable,
                ),
            ),
        )
    }

    /**
     * Records the wallet status name before the eligibility branch is taken.
     */
    private fun logEligibilityStatus(status: String, reason: String) {
        Breadcrumbs.log(
            EventWrapper(
                CardProvisioningBreadcrumbEvent(
                    "GPay SDK Eligibility",
                    status,
                    reason,
                    "CardProvisioningViewModel > getGoogleEligibilityStatus",
                ),
            ),
        )
    }

    /**
     * Records which button state the eligibility advice produced.
     */
    private fun logButtonVisibility(status: String, reason: String) {
        Breadcrumbs.log(
            EventWrapper(
                CardProvisioningBreadcrumbEvent(
                    "GPay Button Visibility",
                    status,
                    reason,
                    "CardProvisioningViewModel > isEligible",
                ),
            ),
        )
    }

    @Keep
    sealed class AddToGoogleButtonState {

        @Keep
        data class OnGoogleWalletProvisioning(
            val payLoad: String,
            val phone: String,
            val userAddress: CardProvisioningAddressResponse,
        ) : AddToGoogleButtonState()
        object NotEligible : AddToGoogleButtonState()
        object Pending : AddToGoogleButtonState()
        object Eligible : AddToGoogleButtonState()
    }

    /**
     * APPROVED is matched against eligibility advice; NOT_APPROVED is used only in logs. WALLET_ID
     * is sent in both the eligibility and the provisioning requests.
     */
    companion object {
        private const val APPROVED = "APPROVED"
        private const val NOT_APPROVED = "NOT APPROVED"
        private const val CARD_TYPE_MASTERCARD = "CARD_MASTERCARD"
        private const val WALLET_ID = "216"
    }
}
