/*
 * Runs the Afterpay leg of checkout. fetchAfterpayUrlToken collects a redirect URL and passes it
 * to AfterpayHelper. When the app returns, handleAfterpayIntent reads a token from the result
 * intent, and fetchDraftOrder turns that token into a Checkout. Both fetches show loading when
 * their flow starts and publish results through SingleLiveData streams for loading, checkout and
 * error state. Failures that pass isFailure() go to the shared ErrorTriggerViewModel with a lambda
 * that reruns the same fetch; other failures become an AfterpayErrorState plus a New Relic
 * breadcrumb.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.afterpay

import android.content.Intent
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.storage.AnalyticsStorage
import app.analytics.errors.AfterpayDraftOrderError
import app.analytics.errors.AfterpayError
import app.analytics.errors.AfterpayRedirectUrlError
import checkout.CheckoutSessionStore
import com.valvirex.velmedex.domain.home.buy.checkout.model.AfterpayDraftOrder
import com.valvirex.velmedex.domain.home.buy.checkout.model.AfterpayUrlToken
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import diagnostic.result.isFailure
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.session.SingleLiveData
import app.afterpay2.AfterpayErrorMessages
import app.analytics4.NewRelicTracker
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import analytics.checkout.ScreenTracker
import ui.AfterpayTokenUseCase
import y8.a_2
import y8.d_2

/**
 * Implements ErrorTriggerSource by forwarding errorEvents from a private ErrorTriggerViewModel, so
 * the screen observes retryable errors through that contract.
 */
class AfterpayViewModel(
    private val afterpayTokenUseCase: AfterpayTokenUseCase,
    private val afterpayHelper: AfterpayHelper,
    private val createDraftOrderUseCase: CheckoutSessionStore,
    private val afterpayUiMapper: AfterpayErrorMessages,
    private val analyticsService: AnalyticsStorage,
    private val newRelicClient: NewRelicTracker
) : ViewModel(), ErrorTriggerSource {

    /**
     * Receives errors posted by handleError together with their retry lambdas; errorEvents below
     * exposes its stream unchanged.
     */
    private val errorHandler = ErrorTriggerViewModel()
    override val errorEvents: LiveData<RetryableError>
        get() = errorHandler.errorEvents

    private val analyticsTracker = ScreenTracker(analyticsService)

    /**
     * Values are assigned with .value, which needs the main thread; this holds because the collect
     * blocks run in viewModelScope, and a flow's collect runs in its collector's context.
     */
    private val loadingState = SingleLiveData<Boolean>()
    private val checkoutState = SingleLiveData<Checkout>()
    private val errorState = SingleLiveData<AfterpayErrorState>()

    val errorStateLiveData: LiveData<AfterpayErrorState>
        get() = errorState

    val checkoutLiveData: LiveData<Checkout>
        get() = checkoutState

    fun getLoadingState(): LiveData<Boolean> = loadingState

    private fun showLoading() {
        loadingState.value = true
    }

    private fun hideLoading() {
        loadingState.value = false
    }

    /**
     *  Maps the cancellation status carried by the Afterpay result to an error state.
     */
    fun handleAfterpayResult(afterpayResultIntent: Intent) {
        val resultType = a_2.f(afterpayResultIntent)
        // INVALID_CHECKOUT_URL and NO_CHECKOUT_URL get the invalid-URL message. Every other
        // result, including a null one, falls to else and becomes the user-initiated error.
        val errorState = when (resultType) {
            d_2.INVALID_CHECKOUT_URL, d_2.NO_CHECKOUT_URL -> {
                AfterpayErrorState.AfterpayInvalidUrlError(afterpayUiMapper.getInvalidUrlErrorRes())
            }
            else -> {
                createUserInitiatedError()
            }
        }
        this.errorState.value = errorState
        // The breadcrumb carries the result's name, or an empty string when no result type was
        // read.
        newRelicClient.recordBreadcrumb(AfterpayError(resultType?.name.orEmpty()))
    }

    fun handleAfterpayError(error: AfterpayHelper.Error) {
        errorState.value = createUserInitiatedError()
        newRelicClient.recordBreadcrumb(AfterpayError(error.message))
    }

    /**
     * Uses the same message as AfterpayInvalidUrlError but a distinct type, so observers can tell
     * a missing redirect URL from a bad checkout URL.
     */
    private fun createTokenErrorState(): AfterpayErrorState.AfterpayTokenError =
        AfterpayErrorState.AfterpayTokenError(afterpayUiMapper.getInvalidUrlErrorRes())

    private fun createUserInitiatedError(): AfterpayErrorState.AfterpayUserInitiatedError =
        AfterpayErrorState.AfterpayUserInitiatedError(afterpayUiMapper.getInitErrorRes())

    private fun showNetworkError() {
        errorState.value = AfterpayErrorState.AfterpayNetworkError(afterpayUiMapper.getNetworkErrorRes())
    }

    private fun openRedirectUrl(urlToken: String) {
        afterpayHelper.openRedirect(urlToken)
    }

    /**
     * The returned Job is ignored by handleAfterpayIntent, so tracking runs without blocking the
     * draft-order call.
     */
    private fun trackScreenInBackground(screen: String) = viewModelScope.launch {
        trackScreen(screen)
    }

    /**
     * Each call starts a new collection, so a retry posted by collectUrlToken begins a fresh
     * request.
     */
    fun fetchAfterpayUrlToken() {
        viewModelScope.launch {
            afterpayTokenUseCase.execute()
                .onStart { showLoading() }
                .collect { result ->
                    collectUrlToken(result)
                }
        }
    }

    /**
     * The token is captured so the retry lambda in collectCheckout can resend the same draft
     * order.
     */
    fun fetchDraftOrder(afterpayToken: String) {
        viewModelScope.launch {
            createDraftOrderUseCase.execute(
                AfterpayDraftOrder(afterpayToken = afterpayToken)
            )
                .onStart { showLoading() }
                .collect { result ->
                    collectCheckout(result, afterpayToken)
                }
        }
    }

    private fun collectCheckout(result: Result2<Checkout, ApiError>, afterpayToken: String) {
        when (result) {
            is Success -> {
                checkoutState.value = result.value
            }
            is Failure -> {
                val error = result.error
                // A failure accepted by isFailure() is posted with a retry that calls
                // fetchDraftOrder(afterpayToken) again. Any other error shows AfterpayOnDraftError
                // and records a breadcrumb, with no retry offered.
                if (error.isFailure()) {
                    handleError(error) {
                        fetchDraftOrder(afterpayToken)
                    }
                } else {
                    errorState.value = AfterpayErrorState.AfterpayOnDraftError(afterpayUiMapper.getInitErrorRes())
                    newRelicClient.recordBreadcrumb(AfterpayDraftOrderError(error))
                }
            }
        }
        // Runs after the when, so loading clears on success and on both failure paths.
        hideLoading()
    }

    private fun collectUrlToken(result: Result2<AfterpayUrlToken, ApiError>) {
        // Cleared before branching, so the loading flag is already false when openRedirectUrl
        // hands off to the helper.
        hideLoading()
        when (result) {
            is Success -> {
                val url = result.value.redirectUrl
                // A success with an empty redirectUrl gets the same token error state as a failed
                // request, but no breadcrumb is recorded.
                if (url.isEmpty()) {
                    errorState.value = createTokenErrorState()
                } else {
                    openRedirectUrl(url)
                }
            }
            is Failure -> {
                val error = result.error
                if (error.isFailure()) {
                    handleError(error) {
                        fetchAfterpayUrlToken()
                    }
                } else {
                    errorState.value = createTokenErrorState()
                    newRelicClient.recordBreadcrumb(AfterpayRedirectUrlError(error))
                }
            }
        }
    }

    fun handleAfterpayIntent(afterpayResultIntent: Intent, screen: String) {
        // A null or empty token shows the network error and skips both the draft-order call and
        // screen tracking.
        val token = a_2.g(afterpayResultIntent)
        if (token.isNullOrEmpty()) {
            showNetworkError()
        } else {
            fetchDraftOrder(token)
            trackScreenInBackground(screen)
        }
    }

    fun handleError(error: ApiError, retryAction: () -> Unit) {
        errorHandler.postError(error, retryAction)
    }

    fun trackScreen(screen: String) {
        analyticsTracker.trackScreen(screen)
    }

    @Keep
    sealed class AfterpayErrorState(
        open val message: Int
    ) {
        data class AfterpayNetworkError(override val message: Int) : AfterpayErrorState(message)
        data class AfterpayInvalidUrlError(override val message: Int) : AfterpayErrorState(message)
        data class AfterpayUserInitiatedError(override val message: Int) : AfterpayErrorState(message)
        data class AfterpayOnDraftError(override val message: Int) : AfterpayErrorState(message)
        data class AfterpayTokenError(override val message: Int) : AfterpayErrorState(message)
    }

    companion object
}
