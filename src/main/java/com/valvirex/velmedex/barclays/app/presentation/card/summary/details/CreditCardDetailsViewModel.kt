/*
 * Backs a credit card details screen by exposing LiveData for loading and error flags, click
 * events, URLs, the activation date and a combined wallet eligibility result. The eligibility
 * check runs from loadEligibilityResult through onCallServiceEligibility, which combines the
 * Samsung ("217") and Google ("216") status flows. storeApprovedToken records each approved token,
 * and combineEligibilityResult folds the two flags into one result. The add-to-wallet handlers
 * later read those tokens and samsungWalletState, so provisioning can only happen after an
 * eligibility result has been collected. Payment-option and sign-out actions run their flows in
 * viewModelScope and toggle the loading flag.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.summary.details

import android.os.Build
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ba.LoadingErrorHandler
import ba.LoadingErrorHandlerImpl
import com.valvirex.velmedex.barclays.app.presentation.card.summary.model.EligibilityResult
import com.valvirex.velmedex.barclays.app.presentation.card.summary.model.UrlModel
import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningData
import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningRequest
import com.valvirex.velmedex.barclays.data.card.provisioning.model.ProvisionType
import com.valvirex.velmedex.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import livedata.updateValue as setEvent
import resources.StringIds
import app.sso.payment.SsoLinkUseCase as PaymentOptionsUseCase
import card.provisioning2.CardProvisioningUseCase as DigitalWalletsUseCase
import app.session.SingleLiveData as SingleLiveEvent
import app.signout.SignOutUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import detailsrepository.CreditCardDetailsRepository
import uy.SamsungPay

/**
 * accountId and checkEligibilityOnLoad are used by loadEligibilityResult and onSamsungWalletClick;
 * the handleError calls in this class come from the delegated LoadingErrorHandler.
 */
class CreditCardDetailsViewModel(
    private val digitalWalletsUseCase: DigitalWalletsUseCase,
    private val signOutUseCase: SignOutUseCase,
    private val paymentOptionsUseCase: PaymentOptionsUseCase,
    private val samsungWalletUseCase: CreditCardDetailsRepository,
    private val samsungPay: SamsungPay,
    private val accountId: String,
    private val checkEligibilityOnLoad: Boolean
) : ViewModel(), LoadingErrorHandler by LoadingErrorHandlerImpl() {

    /**
     * Click outcomes sent through clickStatusEvents; the button variants carry a string resource
     * id (phone number or URL) rather than the text itself.
     */
    @Keep
    sealed class TypeClickStatus {
        @Keep
        data class CallButton(@StringRes val phoneNumber: Int) : TypeClickStatus()

        @Keep
        data class TermsButton(@StringRes val urlStringId: Int) : TypeClickStatus()

        @Keep
        data class CheckOnlineButton(@StringRes val urlStringId: Int) : TypeClickStatus()

        @Keep
        data class PrivacyButton(@StringRes val urlStringId: Int) : TypeClickStatus()

        object NoParamStatus : TypeClickStatus()
        /**
         * Emitted after a sign-out flow delivers its value.
         */
        object DefaultStatus : TypeClickStatus()
    }

    private val clickStatusEvents = SingleLiveEvent<TypeClickStatus>()
    private val statusMessage = SingleLiveEvent<String>()
    private val loadingVisible = MutableLiveData<Boolean>()
    private val urlModelEvent = SingleLiveEvent<UrlModel>()
    private val eligibilityResultEvent = SingleLiveEvent<EligibilityResult>()
    private val signOutSuccessfully = SingleLiveEvent<Any>()
    private val callServiceErrorVisible = MutableLiveData<Boolean>()
    private val activationDate = MutableLiveData<String>()

    /**
     * Each token stays null until an APPROVED status for its gateway arrives, and a later
     * non-approved status does not clear it.
     */
    private var googleEligibilityToken: String? = null
    private var samsungEligibilityToken: String? = null
    /**
     * Starts as NOT_SUPPORTED and is overwritten only inside getSamsungEligibilityStatus;
     * onSamsungWalletClick branches on it.
     */
    private var samsungWalletState = CreditCardDetailsRepository.SamsungWalletState.NOT_SUPPORTED

    /*region View contract functions */
    // "216" identifies the Google wallet gateway
    fun getGoogleEligibilityStatus(accountId: String) =
            digitalWalletsUseCase.getEligibilityStatus(
                    ProvisionType.StandardProvision.STANDARD,
                    "216",
                    accountId,
                    Build.VERSION.SDK_INT.toString()
            )

    fun getCallServiceErrorVisible(): LiveData<Boolean> {
        return callServiceErrorVisible
    }

    fun loadEligibilityResult(): LiveData<EligibilityResult> {
        // The check starts only while no result has been published, so later calls reuse the
        // stored value. When checkEligibilityOnLoad is false, nothing is ever published, and each
        // call re-enters onCallServiceEligibility, which does nothing.
        if (eligibilityResultEvent.value == null) {
            onCallServiceEligibility(samsungPay, accountId, checkEligibilityOnLoad)
        }
        return eligibilityResultEvent
    }

    fun getUrlLiveData(): LiveData<UrlModel> {
        return urlModelEvent
    }

    fun getActivationDateLiveData(): LiveData<String> {
        return activationDate
    }

    fun getStatusMessage(): LiveData<String> {
        return statusMessage
    }

    // "217" identifies the Samsung wallet gateway
    fun getSamsungEligibilityStatus(samsungPay: SamsungPay, accountId: String) =
            samsungWalletUseCase.getSamsungWalletStatus(samsungPay).flatMapLatest {
                // This stores the state as a side effect for each emission, before any eligibility
                // request is made.
                samsungWalletState = it
                // An unsupported or erroring Samsung wallet short-circuits to a Failure without
                // calling the use case, which the combiner treats as not eligible.
                if (samsungWalletState == CreditCardDetailsRepository.SamsungWalletState.NOT_SUPPORTED ||
                        samsungWalletState == CreditCardDetailsRepository.SamsungWalletState.SAMSUNG_ERROR) {
                    flow { emit(Failure(Error.Unknown())) }
                } else {
                    return@flatMapLatest digitalWalletsUseCase.getEligibilityStatus(
                            ProvisionType.StandardProvision.STANDARD,
                            "217",
                            accountId,
                            Build.VERSION.SDK_INT.toString()
                    )
                }
            }

    fun getClickStatusLiveData(): LiveData<TypeClickStatus> {
        return clickStatusEvents
    }

    fun hideLoading() {
        loadingVisible.value = false
    }

    fun hideCallServiceError() {
        callServiceErrorVisible.value = false
    }

    fun onAddPaymentMethodsClick(accountId: String) {
        viewModelScope.launch {
            // hideLoading runs only from catch here, so after a Success or Failure the loading
            // flag stays true unless something else calls hideLoading().
            paymentOptionsUseCase.addExternalAccount(accountId)
                    .onStart { showLoading() }
                    .catch { hideLoading() }
                    .collect { result ->
                        when (result) {
                            is Success -> urlModelEvent.value = result.value
                            is Failure -> handleError(result.reason) {}
                        }
                    }
        }
    }

    fun onAvailablePaymentMethodsClick(accountId: String) {
        viewModelScope.launch {
            paymentOptionsUseCase.manageExternalAccount(accountId)
                    .onStart { showLoading() }
                    .catch { hideLoading() }
                    .collect { result ->
                        when (result) {
                            is Success -> urlModelEvent.value = result.value
                            is Failure -> handleError(result.reason) {}
                        }
                    }
        }
    }

    fun onCallClick() {
        clickStatusEvents.value = TypeClickStatus.CallButton(StringIds.PHONE_NUMBER)
    }

    fun onCallServiceEligibility(samsungPay: SamsungPay, accountId: String, checkEligibilityOnLoad: Boolean) {
        if (checkEligibilityOnLoad) {
            viewModelScope.launch {
                // combine waits until both flows have emitted once, then emits again whenever
                // either flow emits, pairing the latest value of each. For example, if Samsung
                // returns Failure and Google returns APPROVED, the result is false/true, which
                // gives GOOGLE.
                getSamsungEligibilityStatus(samsungPay, accountId)
                        .onStart { showCallServiceError() }
                        .combine(getGoogleEligibilityStatus(accountId)) { samsungResult, googleResult ->
                            val isSamsungElegible = when (samsungResult) {
                                is Success -> storeApprovedToken(
                                        samsungResult.value,
                                        "217"
                                )
                                is Failure -> false
                            }
                            // storeApprovedToken also saves the token, so this lambda is where the
                            // token fields get filled.
                            val isGoogleElegible = when (googleResult) {
                                is Success -> storeApprovedToken(
                                        googleResult.value,
                                        "216"
                                )
                                is Failure -> false
                            }
                            combineEligibilityResult(isSamsungElegible, isGoogleElegible)
                        }
                        .catch { hideCallServiceError() }
                        .collect { result ->
                            eligibilityResultEvent.value = result
                        }
            }
        }
    }

    fun onCheckOnlineClick() {
        clickStatusEvents.value = TypeClickStatus.CheckOnlineButton(StringIds.CHECK_ONLINE_URL)
    }

    fun onAddToGoogleWallet(accountId: String) {
        // This does nothing until an approved Google status has stored a token.
        googleEligibilityToken?.let {
            getProviderDigitalWallet(
                    "216",
                    it,
                    accountId
            )
        }
    }

    fun onNoOpClick() {
        clickStatusEvents.value = TypeClickStatus.NoParamStatus
    }

    fun onPrivacyClick() {
        clickStatusEvents.value = TypeClickStatus.PrivacyButton(StringIds.PRIVACY_URL)
    }

    fun onSamsungWalletClick() {
        if (samsungWalletState == CreditCardDetailsRepository.SamsungWalletState.READY) {
            // This uses the constructor accountId. If the state is READY but no approved token has
            // been stored, the click does nothing.
            samsungEligibilityToken?.let {
                getProviderDigitalWallet(
                        "217",
                        it,
                        accountId
                )
            }
        } else {
            // Any state other than READY opens Samsung Pay instead of provisioning.
            samsungPay.launchSamsungPay()
        }
    }

    fun onSignOutClick() {
        viewModelScope.launch {
            // signOut() is called inside the flow builder, so it runs only when the flow is
            // collected, after onStart has shown the loading flag.
            flow { emit(signOutUseCase.signOut()) }
                    .onStart { showLoading() }
                    .catch { hideLoading() }
                    .collect {
                        clickStatusEvents.setEvent(TypeClickStatus.DefaultStatus)
                    }
        }
    }

    fun onTermsClick() {
        clickStatusEvents.value = TypeClickStatus.TermsButton(StringIds.TERMS_URL)
    }

    fun showLoading() {
        loadingVisible.value = true
    }

    fun showCallServiceError() {
        callServiceErrorVisible.value = true
    }


    /*endregion*/

    /*region inner logic functions*/

    private fun getProviderDigitalWallet(idGW: String, token: String, accountId: String) {
        // The provisioning request is built from device data: the model name, the SDK level as a
        // string and the fixed OS name and channel. walletId receives the gateway id passed in.
        viewModelScope.launch {
            val cardProvisioningData = CardProvisioningData(
                    accountId,
                    deviceName = Build.MODEL,
                    eligibilityToken = token,
                    osName = "ANDROID",
                    osVersion = Build.VERSION.SDK_INT.toString(),
                    sourceChannel = "GAP_Mobile",
                    walletId = idGW
            )
            digitalWalletsUseCase.requestProvisionWallet(CardProvisioningRequest(cardProvisioningData)).collect { result ->
                if (result is Success) {
                    // This takes the first element's activationData and keeps its first 10
                    // characters. It requires a non-empty list and a string of at least 10
                    // characters, otherwise it throws, and this flow has no catch.
                    activationDate.value = result.value[0].activationData.substring(0, 10)
                } else if (result is Failure) {
                    handleError(result.reason) {}
                }
            }
        }
    }

    /**
     * Returns whether the status is approved and, as a side effect, stores its token in the field
     * that matches the gateway.
     */
    private fun storeApprovedToken(
            eligibilityStatus: EligibilityStatus,
            gateway: String
    ): Boolean {

        fun saveEligibilityToken(digitalWallet: EligibilityStatus, walletId: String): Boolean {
            // The comparison ignores case, so "approved" also counts as eligible.
            val isEligible = digitalWallet.advice.equals("APPROVED", true)
            if (isEligible) {
                // Only "217" maps to the Samsung token; any other gateway id writes the Google
                // token.
                if (walletId == "217") {
                    samsungEligibilityToken = digitalWallet.eligibilityToken

                } else {
                    googleEligibilityToken = digitalWallet.eligibilityToken
                }
            }
            return isEligible
        }

        return saveEligibilityToken(eligibilityStatus, gateway)
    }

    private fun combineEligibilityResult(
            samsungEligibility: Boolean,
            googleEligibility: Boolean
    ): EligibilityResult {
        // The truth table is: Samsung only gives SAMSUNG, Google only gives GOOGLE, both give
        // BOTH, and neither gives NONE.
        return when {
            googleEligibility.not() && samsungEligibility -> EligibilityResult.SAMSUNG
            googleEligibility && samsungEligibility.not() -> EligibilityResult.GOOGLE
            googleEligibility && samsungEligibility -> EligibilityResult.BOTH
            else -> EligibilityResult.NONE
        }
    }
    /*endregion*/

    fun getLoadingVisible(): LiveData<Boolean> {
        // This is true between showLoading and hideLoading.
        return loadingVisible
    }

}
