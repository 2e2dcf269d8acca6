/*
 * Runs an Afterpay payment round trip. requestAfterpayUrlToken checks leapfrog validation, fetches
 * a redirect URL and opens it. When the user comes back, onAfterpayReturn reads a token from the
 * result intent and turns it into a draft order through createAfterpayDraftOrder. Loading,
 * checkout and error state reach the UI through private mutable holders that are exposed only as
 * read-only LiveData. A failed validation goes to ErrorHandler with a retry action, while failed
 * calls map to AfterpayErrorState values.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.afterpay

import token.LocalAccessTokenUseCase
import afterpay.AfterpayHelper
import afterpaytoken.AfterpayTokenUseCase
import analytics.Analytics
import android.content.Intent
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.velmedex.domain.home.mybag.checkout.model.AfterpayDraftOrder
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.mybag.model.LeapfrogHeaders
import draftorder.CreateDraftOrderUseCase
import errorhandling.ErrorHandler
import errorhandling.ErrorHandlingContract
import errorhandling.ErrorUiState
import result.ApiError as ErrorInfo
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import l2.a_2
import l2.e_2
import leapfrog.LeapFrogValidationHelper
import app.session.SingleLiveData as MutableLiveEvent
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as ErrorResult
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import tracking.AnalyticsTracker

class AfterpayViewModel(
    private val afterpayTokenUseCase: AfterpayTokenUseCase,
    private val afterpayHelper: AfterpayHelper,
    private val createDraftOrderUseCase: CreateDraftOrderUseCase,
    private val localAccessTokenUseCase: LocalAccessTokenUseCase,
    private val leapFrogValidationHelper: LeapFrogValidationHelper,
    analytics: Analytics
): ViewModel(), ErrorHandlingContract {

    private val errorHandler = ErrorHandler()
    private val analyticsTracker = AnalyticsTracker(analytics)

    /**
     * These holders stay private so that only this ViewModel can change them, and observers see
     * them only through the LiveData getters below.
     */
    private val loadingLiveData = MutableLiveEvent<Boolean>()
    private val checkoutLiveData = MutableLiveEvent<Checkout>()
    private val errorStateLiveData = MutableLiveEvent<AfterpayErrorState>()

    val loadingState: LiveData<Boolean>
        get() = loadingLiveData

    val checkout: LiveData<Checkout>
        get() = checkoutLiveData

    val errorState: LiveData<AfterpayErrorState>
        get() = errorStateLiveData

    private fun showLoading() {
        loadingLiveData.n(true)
    }

    private fun postMissingTokenError() {
        errorStateLiveData.n(AfterpayErrorState.MissingToken)
    }

    private fun hideLoading() {
        loadingLiveData.n(false)
    }

    private fun launchAfterpayUrl(url: String) {
        afterpayHelper.openCheckout(url)
    }

    /**
     * The loading indicator turns on when collection starts. Each emitted result sets either the
     * checkout or CheckoutFailed and then hides loading. A result that is neither Success nor
     * ErrorResult only hides loading.
     */
    fun createAfterpayDraftOrder(afterpayToken: String) {
        viewModelScope.launch {
            createDraftOrderUseCase.createDraftOrder(
                afterpayDraftOrder = AfterpayDraftOrder(token = afterpayToken),
                xemp = leapFrogValidationHelper.getXemp(),
                accessToken = localAccessTokenUseCase.getAccessToken()
            ).onStart {
                // Show the loading indicator once when collection begins
                showLoading()
            }.collect {
                if (it is Success) {
                    checkoutLiveData.n(it.data)
                } else if (it is ErrorResult) {
                    errorStateLiveData.n(AfterpayErrorState.CheckoutFailed)
                }
                hideLoading()
            }
        }
    }

    /**
     * Only the two checkout-URL outcomes map to Unavailable. Any other outcome resets the error
     * state to NoError, which also clears an earlier error.
     */
    fun handleAfterpayResult(afterpayResultIntent: Intent) {
        when (a_2.f(afterpayResultIntent)) {
            e_2.INVALID_CHECKOUT_URL, e_2.NO_CHECKOUT_URL -> errorStateLiveData.n(AfterpayErrorState.Unavailable)
            else -> errorStateLiveData.n(AfterpayErrorState.NoError)
        }
    }

    fun clearError() {
        errorStateLiveData.n(AfterpayErrorState.NoError)
    }

    /**
     * A null or empty token posts MissingToken and skips both the draft order and the tracking. A
     * token such as "abc" starts the draft order and logs a place-order event for the given
     * screen.
     */
    fun onAfterpayReturn(afterpayResultIntent: Intent, screen: String) {
        a_2.g(afterpayResultIntent)?.takeIf { it.isNotEmpty() }?.let { token ->
            createAfterpayDraftOrder(token)
            trackPlaceOrderEvent(screen)
        } ?: postMissingTokenError()
    }

    fun showErrorWithRetry(
        error: ErrorInfo,
        retryAction: () -> Unit
    ) {
        errorHandler.showError(error, retryAction)
    }

    /**
     * If validation fails, the retry lambda calls this method again, so each retry re-checks
     * validation before any request is made. No loading indicator is shown on that path.
     */
    fun requestAfterpayUrlToken() {
        viewModelScope.launch {
            if (leapFrogValidationHelper.isInvalid()) {
                showErrorWithRetry(ErrorInfo.Default()) { requestAfterpayUrlToken() }
                return@launch
            }

            afterpayTokenUseCase.requestUrlToken(
                leapfrogHeaders = LeapfrogHeaders(
                    xemp = leapFrogValidationHelper.getXemp(),
                    accessToken = localAccessTokenUseCase.getAccessToken()
                )
            ).onStart {
                // Show the loading indicator once when collection begins
                showLoading()
            }.collect {
                // Loading is hidden before the result is examined here, whereas the draft-order
                // flow hides it only after updating state.
                hideLoading()
                if (it is Success) {
                    val url = it.data.redirectUrl
                    // A successful response with an empty redirect URL gets the same TokenFailed
                    // state as a failed request, so an empty URL is never opened.
                    if (url.isEmpty()) {
                        errorStateLiveData.n(AfterpayErrorState.TokenFailed)
                    } else {
                        launchAfterpayUrl(url)
                    }
                } else if (it is ErrorResult) {
                    errorStateLiveData.n(AfterpayErrorState.TokenFailed)
                }
            }
        }
    }

    fun trackPlaceOrder(screen: String) {
        analyticsTracker.trackAfterpayPlaceOrder(screen)
    }

    fun trackTapped(screen: String) {
        analyticsTracker.trackAfterpayTapped(screen)
    }

    /**
     * This runs the tracking call in viewModelScope and returns its Job, so the tracking is
     * cancelled together with the ViewModel.
     */
    private fun trackPlaceOrderEvent(screen: String) = viewModelScope.launch {
        trackPlaceOrder(screen)
    }

    fun trackAfterpayTappedEvent(screen: String) = viewModelScope.launch {
        trackTapped(screen)
    }

    /**
     * This error UI state comes from ErrorHandler and is kept separate from errorState, so
     * validation errors with retry and Afterpay call failures reach the UI through different
     * streams.
     */
    override fun errorUiState(): LiveData<ErrorUiState> {
        return errorHandler.errorUiState()
    }

    /**
     * The androidx Keep annotation keeps these state classes from being removed or renamed by code
     * shrinking.
     */
    @Keep
    sealed class AfterpayErrorState {
        object NoError : AfterpayErrorState()
        object MissingToken : AfterpayErrorState()
        object Unavailable : AfterpayErrorState()
        object TokenFailed : AfterpayErrorState()
        object CheckoutFailed : AfterpayErrorState()
    }
}
