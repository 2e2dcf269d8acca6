/*
 * Runs a web-view sign-in and turns its redirect into a stored account session, publishing each
 * step to the UI through LiveData. fetchSignInUrl builds the URL and headers from an access scope.
 * handleRedirectUri checks the redirect's state parameter against the same getSignInUrlUseCase and
 * passes the code to exchangeAuthCode. exchangeAuthCode collects the token-exchange flow and sends
 * a usable IdToken down either the signed-in or the guest path; both end in a launched coroutine
 * that persists the account, sets the signing-in flag and tracks analytics. Separately,
 * startSessionTimer posts a Timeout result after a fixed delay unless cancelSessionAndLoad or
 * onCleared stops it first.
 */
package signin2

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.session.AccountSessionCoordinator
import app.analytics.errors.WebViewSignInError
import app.analytics.storage.AnalyticsStorage
import app.analytics4.NewRelicTracker
import app.authentication.sdk.SessionManager
import app.authentication.sdk.UnauthenticatedAuthenticator
import app.core.util.postOrSetValue
import app.flags.StateFacade
import app.beltato.BeltatoApi
import app.dravanix.BeltatoBridge
import app.dravanix.BeltatoTracker
import app.keystore.KeyStoreCipher
import app.session.SingleLiveData
import app.signin4.SignInScopeProvider
import tracking.SessionAnalytics
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.domain.session.shared.signin.model.SignInUrl
import com.valvirex.velmedex.presentation.session.profile.SessionAnalyticsTracker
import com.valvirex.velmedex.barclays.domain.session.model.IdToken
import kotlinx.coroutines.flow.onStart
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import loginresult.LoginErrorResult
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import personalization.PersonalizationService
import login.ErrorMapper
import headers.GuestHeadersUseCase
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import signinurl.GetSignInUrlUseCase
import wallet.service.WalletManager

/**
 * ErrorTriggerSource is delegated to the same errorTrigger instance that showErrorWithRetry posts
 * to, so errors raised here reach whatever observes that interface. SessionAnalytics and
 * BeltatoTracker are delegated to freshly built objects, separate from the sessionAnalytics
 * parameter and the BeltatoBridge instances used in updateAccount and storeAccount.
 */
internal class SignInViewModel(
    private val getSignInUrlUseCase: GetSignInUrlUseCase,
    private val headersUseCase: GuestHeadersUseCase,
    private val unauthenticatedTokenServiceManager: UnauthenticatedAuthenticator,
    private val sessionServiceManager: SessionManager,
    private val accountUseCase: AccountSessionCoordinator,
    private val personalizationService: PersonalizationService,
    private val valueCenterFlagUseCase: StateFacade,
    private val signInScopeUseCase: SignInScopeProvider,
    private val encryptionHelper: KeyStoreCipher,
    private val sessionAnalytics: SessionAnalytics,
    private val newRelicClient: NewRelicTracker,
    private val walletUseCase: WalletManager,
    analyticsService: AnalyticsStorage,
    private val beltatoManager: BeltatoApi?,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val errorTrigger: ErrorTriggerViewModel = ErrorTriggerViewModel()
) : ViewModel(),
    ErrorTriggerSource by errorTrigger,
    SessionAnalytics by SessionAnalyticsTracker(analyticsService),
    BeltatoTracker by BeltatoBridge() {
    private val stateFactory = ErrorMapper()

    /**
     * errorTrigger holds the retry lambda; each caller here passes a lambda that reruns the step
     * that failed.
     */
    private fun showErrorWithRetry(error: ApiError, retryAction: () -> Unit) = errorTrigger.postError(error, retryAction)
    private val _signInUrl = MutableLiveData<SignInUrl>()
    val signInUrlState: LiveData<SignInUrl>
        get() = _signInUrl

    private val _loading = SingleLiveData<Boolean>()

    fun getLoadingState(): LiveData<Boolean> {
        return _loading
    }

    private val _refreshEvent = SingleLiveData<Unit>()

    private val _dismissEvent = SingleLiveData<Unit>()

    private val _retryEvent = SingleLiveData<Unit>()

    /**
     * Starts false and is set true only after updateAccount or storeAccount has cleared or saved
     * the account; nothing here sets it back to false.
     */
    private val _signingInState = MutableLiveData(false)
    val signingInStateLive: LiveData<Boolean>
        get() = _signingInState

    /**
     * Filled only by refreshAccount; handleSignedInToken reads allowsPush from it to choose
     * between updating and storing.
     */
    private val _accountState = SingleLiveData<Account>()
    val accountStateLive: LiveData<Account>
        get() = _accountState

    private val _viewState = SingleLiveData<LoginErrorResult>()
    private val _webViewVisibility = SingleLiveData<Boolean>()
    val webViewVisibleStateLive: LiveData<Boolean>
        get() = _webViewVisibility


    fun getViewState(): LiveData<LoginErrorResult> = _viewState

    /**
     * Keeps the timer coroutine so stopSessionTimer and onCleared can cancel it.
     */
    private var sessionTimerJob: Job? = null

    // Reports a timeout when the sign-in has not completed within 80 seconds.
    fun startSessionTimer() {
        sessionTimerJob = viewModelScope.launch {
            // 80 seconds converts to 80,000 ms; if the job is cancelled during this delay, the
            // coroutine ends here and no Timeout is posted.
            delay(TimeUnit.SECONDS.toMillis(80))

            _viewState.value = LoginErrorResult.Timeout
            // The job cancels itself here, but the lines after it make no suspending calls, so the
            // breadcrumb and hideLoading still run.
            stopSessionTimer()
            newRelicClient.recordBreadcrumb(
                WebViewSignInError(
                    "Manual timeout error",
                    null
                )
            )
            hideLoading()
        }
    }

    private fun stopSessionTimer() =
        sessionTimerJob?.apply {
            // Only an active job is cancelled; a finished or already cancelled timer is left
            // alone.
            if (this.isActive) this.cancel(CancellationException(TIMER_STOPPED))
        }

    /**
     * The scope must be fetched first because the URL is built from it; url and headers are
     * published together as one SignInUrl.
     */
    private fun fetchSignInUrl() {
        viewModelScope.launch {
            val accessScope = signInScopeUseCase.getAccessScope()
            val url = getSignInUrlUseCase.getSignInUrl(accessScope)
            val headers = headersUseCase.getHeaders()
            _signInUrl.value = SignInUrl(url, headers)
        }
    }

    /**
     * Loading is shown before the fetch and is only hidden later by the redirect, error or timeout
     * paths.
     */
    fun reloadSignInWebView() {
        showLoading()
        fetchSignInUrl()
    }

    /**
     * A null flag is applied as an empty string, and setLoop(true) always follows it.
     */
    fun setValueCenterFlag(flag: String?): Job = viewModelScope.launch {
        valueCenterFlagUseCase.applyAltState(flag ?: "")
        valueCenterFlagUseCase.setLoop(true)
    }

    /**
     * Runs on the injected dispatcher (IO by default). An account is published only when userEmail
     * is non-null and non-empty; for example, an email of "" leaves _accountState unchanged.
     */
    fun refreshAccount() {
        viewModelScope.launch(dispatcher) {
            val account = accountUseCase.fetchAccount()
            if (account != null && account.userEmail?.isNotEmpty() == true) {
                _accountState.postOrSetValue(account)
            } else {
                return@launch
            }
        }
    }

    fun showUnsecureWebViewError() {
        showErrorWithRetry(ApiError.GenericError("Sign In webview unsecure error occurred")) {
            reloadSignInWebView()
        }
    }

    /**
     * If state does not match, an error or error_message parameter yields Error (loading stays
     * shown), otherwise Cancelled. If state matches, a code parameter starts the exchange, and no
     * code yields Cancelled. A redirect missing state compares null against expectedState.
     */
    fun handleRedirectUri(uri: Uri) {

        val state = uri.getQueryParameter(STATE)

        val errorTitle = uri.getQueryParameter(ERROR)
        val errorCode = uri.getQueryParameter(ERROR_MESSAGE)
        if (getSignInUrlUseCase.expectedState != state) {
            if (errorTitle != null || errorCode != null) {
                newRelicClient.recordBreadcrumb(
                    WebViewSignInError(errorTitle, errorCode)
                )
                _viewState.value = LoginErrorResult.Error
            } else {
                hideLoading()
                _viewState.value = LoginErrorResult.Cancelled
            }
        } else {
            uri.getQueryParameter(CODE)?.let {
                exchangeAuthCode(it)
            } ?: run {
                hideLoading()
                _viewState.value = LoginErrorResult.Cancelled
            }
        }
    }

    /**
     * The verifier is read once, before launching; a retry calls this method again with the same
     * code and starts a fresh collection.
     */
    private fun exchangeAuthCode(code: String) {
        val codeVerifier = getSignInUrlUseCase.codeVerifier

        viewModelScope.launch {
            unauthenticatedTokenServiceManager.exchangeAuthCode(code, codeVerifier)
                .onStart {
                    // Runs each time collection starts, so every retry shows loading again.
                    showLoading()
                }.collect { result ->
                    when (result) {
                        is Success -> {
                            // Only the second element of the success pair, a nullable IdToken, is
                            // used.
                            val idToken = result.value.second
                            val sessionId = idToken?.sessionId

                            // Fetched before the branch so both the signed-in and guest paths get
                            // the first name, even when the token is then rejected.
                            val firstName =
                                personalizationService.fetchPersonalizationInfo().customer.firstName

                            // A sessionId selects the signed-in path. Without one, both sub and
                            // ssub must be non-blank for the guest path. For example, sub "a" with
                            // ssub "" falls through to the retryable error.
                            if (idToken != null && sessionId != null) {
                                handleSignedInToken(idToken, sessionId, firstName)
                            } else {
                                val ssub = idToken?.ssub
                                if (idToken != null && !idToken.sub.isNullOrBlank() && ssub?.isNotBlank() == true) {
                                    handleGuestToken(idToken, firstName)
                                } else {
                                    showErrorWithRetry(
                                        ApiError.GenericError(
                                            signInNulExceptionMessage
                                        )
                                    ) {
                                        exchangeAuthCode(code)
                                    }
                                }
                            }
                        }

                        is Failure -> showErrorWithRetry(result.error) {
                            exchangeAuthCode(code)
                        }
                    }
                }
        }
    }

    private fun handleSignedInToken(
        idToken: IdToken?,
        sessionId: String,
        firstName: String
    ) {
        sessionServiceManager.setSessionId(sessionId)

        // Non-null only if refreshAccount has published an account earlier; that push preference
        // is then kept, otherwise a new account is stored with allowsPush false.
        val savedAccountState = _accountState.value?.allowsPush
        val savedAccountNumber = idToken?.sub

        if (savedAccountState != null) {
            updateAccount(
                Account(
                    userType = idToken?.user_type,
                    userEmail = idToken?.email,
                    externalCustomerId = savedAccountNumber,
                    allowsPush = savedAccountState,
                    userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus
                ),
                firstName
            )
        } else {
            storeAccount(
                Account(
                    userType = idToken?.user_type,
                    userEmail = idToken?.email,
                    externalCustomerId = savedAccountNumber,
                    allowsPush = false,
                    userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus
                ),
                firstName
            )
        }
    }

    private fun handleGuestToken(
        it: IdToken?,
        firstName: String
    ) {
        // The guest path is reached only with a non-blank sub, so toString gives the actual sub
        // value.
        sessionServiceManager.setUnknownShopperId(it?.sub.toString())

        // Guests keep ssub as the external id, while signed-in users keep sub.
        storeAccount(
            Account(
                userType = it?.user_type,
                userEmail = it?.email,
                externalCustomerId = it?.ssub,
                allowsPush = false,
                userLoggedStatus = AccountLoggedStatus.GuestStatus
            ),
            firstName
        )
    }

    /**
     * Unlike storeAccount, this clears the account before marking sign-in in progress. Beltato
     * gets an empty string when the external id is null.
     */
    private fun updateAccount(account: Account, firstName: String) = viewModelScope.launch {
        accountUseCase.clearAccount(account)
        _signingInState.value = true
        sessionAnalytics.trackAccountData(account, firstName, encryptionHelper)
        BeltatoBridge().setShopperId(beltatoManager, account.externalCustomerId  ?: "")
    }

    /**
     * Same sequence as updateAccount except that the account is saved; the signing-in flag turns
     * true only after saveAccount returns.
     */
    private fun storeAccount(account: Account, firstName: String) = viewModelScope.launch {
        accountUseCase.saveAccount(account)
        _signingInState.value = true
        sessionAnalytics.trackAccountData(account, firstName, encryptionHelper)
        BeltatoBridge().setShopperId(beltatoManager, account.externalCustomerId  ?: "")
    }

    /**
     * Mapping from code to result is done entirely by ErrorMapper, which also receives the
     * caller's tracker.
     */
    fun createErrorState(errorCode: String, newRelicClient: NewRelicTracker): LoginErrorResult {
        return stateFactory.mapError(errorCode, newRelicClient)
    }

    /**
     * Uses the mapper's fallback result; reportSignInError publishes this one.
     */
    fun createFailedState(): LoginErrorResult {
        return stateFactory.getFallbackResult()
    }

    /**
     * Uses the mapper's unknown result; showFailedState publishes this one.
     */
    fun createInitialState(): LoginErrorResult {
        return stateFactory.getUnknownResult()
    }

    fun showWebView() {
        _webViewVisibility.value = true
    }

    fun hideWebView() {
        _webViewVisibility.value = false
    }

    fun showLoading() {
        _loading.value = true
    }

    fun hideLoading() {
        _loading.value = false
    }

    /**
     * Runs on Main so the loading value is set directly before the timer is stopped.
     */
    fun cancelSessionAndLoad(message: String): Job = viewModelScope.launch(Dispatchers.Main) {
        showLoading()
        stopSessionTimer()
    }

    /**
     * The error string is mapped through createErrorState with this view model's own tracker, then
     * loading is hidden.
     */
    fun showError(error: String): Job = viewModelScope.launch(Dispatchers.Main) {
        _viewState.value = createErrorState(error, newRelicClient)
        hideLoading()
    }

    fun showFailedState(): Job = viewModelScope.launch(Dispatchers.Main) {
        _viewState.value = createInitialState()
        hideLoading()
    }

    fun reportSignInError(error: String? = null): Job = viewModelScope.launch(Dispatchers.Main) {
        _viewState.value = createFailedState()
        hideLoading()
        // Only a non-blank message is recorded, so both null and "  " skip the breadcrumb.
        if (!error.isNullOrBlank() && error.isNotBlank()) {
            newRelicClient.recordBreadcrumb(WebViewSignInError(error, null))
        }
    }

    /**
     * Each notify method launches on Main and pushes Unit into its own event holder.
     */
    fun notifyRefresh(): Job = viewModelScope.launch(Dispatchers.Main) {
        _refreshEvent.value = Unit
    }

    fun notifyDismiss(): Job = viewModelScope.launch(Dispatchers.Main) {
        _dismissEvent.value = Unit
    }

    fun notifyRetry(): Job = viewModelScope.launch(Dispatchers.Main) {
        _retryEvent.value = Unit
    }

    /**
     * The timer is stopped before the base class clears, so no Timeout is posted to a cleared view
     * model.
     */
    override fun onCleared() {
        stopSessionTimer()
        super.onCleared()
    }

    /**
     * CODE, STATE, ERROR and ERROR_MESSAGE are the query-parameter names handleRedirectUri reads
     * from the redirect URI.
     */
    companion object {
        private const val signInNulExceptionMessage =
            "ID token is null, or not enough information to complete the sign in"
        private const val CODE = "code"
        private const val STATE = "state"
        private const val ERROR = "error"
        private const val ERROR_MESSAGE = "error_message"
        private const val TIMER_STOPPED = "Refresh Session Timer Stopped"
    }
}
