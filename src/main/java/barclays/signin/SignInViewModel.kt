/*
 * Runs a code-for-token sign-in. startSignIn publishes a sign-in URL for the view to open, and
 * handleRedirect takes the "code" query parameter from the redirect and exchanges it for tokens
 * through the access token use case. The inner collector turns each token result into either a
 * saved session, reporting true on tokenSaved, or an error, reporting false. State reaches the
 * view only through LiveData, and errors go through an ErrorTriggerStore whose streams back the
 * ErrorTriggerSource members.
 */
package barclays.signin

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import barclays.session.AccessTokenManager
import barclays.session.GetAccessTokenUseCase
import app.signin.config.SignInScopesSource
import app.errorhandling.CustomMessageHolder
import app.errorhandling.ErrorTriggerSource
import app.errorhandling.ErrorTriggerStore
import app.errorhandling.RetryableError
import com.valvirex.velmedex.barclays.domain.session.model.BarclaysAccessToken
import com.valvirex.velmedex.barclays.domain.session.model.IdToken
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import logging.Breadcrumbs
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import signin.SignInUrlBuilder

class SignInViewModel(
    private val signInUrlUseCase: SignInUrlBuilder,
    getAccessTokenBarclaysUseCase: GetAccessTokenUseCase,
    private val localSessionTokenUseCase: AccessTokenManager,
    private val signInScopesDataSource: SignInScopesSource
) : ViewModel(), ErrorTriggerSource {


    private val accessTokenUseCase: GetAccessTokenUseCase = getAccessTokenBarclaysUseCase
    private val errorDelegate = ErrorTriggerStore()
    private val signInUrl = MutableLiveData<String>()
    /**
     * Written with value rather than postValue, so showLoading and hideLoading must be called on
     * the main thread.
     */
    private val loading = MutableLiveData<Boolean>()
    private val tokenSaved = MutableLiveData<Boolean>()
    /**
     * Uses postValue, so postNavigationUrl may be called from any thread.
     */
    private val navigationUrl = MutableLiveData<String>()

    val getTokenSaved: LiveData<Boolean> get() = tokenSaved

    val getSignInUrl: LiveData<String> get() = signInUrl

    val getNavigationUrl: LiveData<String> get() = navigationUrl

    fun startSignIn() {
        showLoading()
        // Loading is left true here and is cleared only by hideLoading.
        signInUrl.value = signInUrlUseCase.buildSignInUrl()
    }

    fun hideLoading() {
        loading.value = false
    }

    override val messageEvents: LiveData<String> get() = errorDelegate.messageEvents

    override val errorEvents: LiveData<RetryableError> get() = errorDelegate.errorEvents

    fun handleRedirect(uri: Uri) {
        showLoading()

        val code = uri.getQueryParameter("code")

        // An empty code parameter is treated the same as a missing one.
        if (!code.isNullOrEmpty()) {
            fetchAccessToken(code)
        } else {
            val url = uri.toString()

            // A redirect with no code whose URL contains "loginAssist" in any case, such as
            // ".../LoginAssist", only clears loading and posts no error.
            if (!url.contains("loginAssist", ignoreCase = true)) {
                showError(Error.Unknown()) {}
            }

            hideLoading()
        }
    }

    fun postNavigationUrl(url: String) {
        navigationUrl.postValue(url)
    }

    fun showError(error: com.valvirex.velmedex.barclays.domain.utils.error.Error, retry: () -> Unit) {
        errorDelegate.postError(error, retry)
    }

    private fun fetchAccessToken(code: String) {
        viewModelScope.launch {
            // The result flow is collected inside the launched coroutine, which is also passed to
            // the collector as its scope.
            accessTokenUseCase.execute(
                code = code,
                redirectUri = signInUrlUseCase.redirectUri(),
                grantType = GRANT_TYPE,
                scope = signInScopesDataSource.scopeNames
            )
                .onStart { showLoading() }
                .catch { hideLoading() }
                .collect(TokenResultCollector(this))
        }
    }

    private fun saveSession(barclaysAccessToken: BarclaysAccessToken, customerId: String) {
        // Writes the access token, refresh token, expiry and customer id, with expiresIn stored as
        // its string form.
        localSessionTokenUseCase.saveAccessToken(barclaysAccessToken.accessToken)
        localSessionTokenUseCase.saveRefreshToken(barclaysAccessToken.refreshToken)
        localSessionTokenUseCase.saveExpiresIn(barclaysAccessToken.expiresIn.toString())
        localSessionTokenUseCase.saveCustomerId(customerId)
    }

    fun showLoading() {
        loading.value = true
    }

    val getLoading: LiveData<Boolean> get() = loading

    override val customMessageEvents: LiveData<CustomMessageHolder> get() = errorDelegate.customMessageEvents

    inner class TokenResultCollector(private val scope: CoroutineScope) :
        FlowCollector<Result2<Pair<BarclaysAccessToken, IdToken?>, com.valvirex.velmedex.barclays.domain.utils.error.Error>> {

        override suspend fun emit(
            value: Result2<Pair<BarclaysAccessToken, IdToken?>, com.valvirex.velmedex.barclays.domain.utils.error.Error>
        ) {
            when (value) {
                is Success -> {
                    val (token, id) = value.data

                    // The id token's sub is used as the customer id. A null id token ends up in
                    // the same error branch as an empty sub.
                    val customerId = id?.sub

                    if (customerId.isNullOrEmpty()) {
                        showError(Error.Unknown()) {}
                        tokenSaved.value = false
                    } else {
                        // Awaiting the async block means tokenSaved turns true only after all four
                        // saves return, and an exception from saveSession reaches this emit.
                        scope.async { saveSession(token, customerId) }.await()
                        tokenSaved.value = true
                    }
                }

                is Failure -> {
                    showError(value.error) {}
                    // Records the failure in the breadcrumb log after it has been posted to the
                    // error delegate.
                    Breadcrumbs.d("Retrieve Barclays Token Error", "Failure:${value.error}")
                    tokenSaved.value = false
                }
            }
        }
    }


    companion object {
        /**
         * Sent as grantType with every token exchange.
         */
        private const val GRANT_TYPE = "authorization_code"
    }
}
