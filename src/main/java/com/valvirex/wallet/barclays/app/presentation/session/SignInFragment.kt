/*
 * Runs the card partner's sign-in inside a web view. On a first creation the view model starts the
 * flow and publishes the page URL, which the fragment loads. Any navigation whose URL begins with
 * the configured redirect URI goes to the view model instead of the web view. The view model's
 * loading flag drives the progress bar, and a saved-token result ends the host activity with
 * RESULT_OK. One config object, built from the network client's base URL and the fragment's
 * arguments, is shared by every piece the view-model factory wires together.
 */
package com.valvirex.wallet.barclays.app.presentation.session

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.errorhandling.ErrorDisplayController
import app.errorhandling.ErrorHandlerHost
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.barclays.network.NetworkComponent
import app.barclays.storage.PreferencesStore
import app.signin.config.SignInConfigRepository
import app.storage.AccessTokenRepository
import app.storage.AuthTokenRepository
import barclays.jwt.JwtDecoder
import barclays.session.AccessTokenManager
import barclays.session.CardTokenApi
import barclays.session.CardTokenDataSource
import barclays.session.GetAccessTokenUseCase
import barclays.signin.SignInViewModel
import com.valvirex.wallet.barclays.R
import com.valvirex.wallet.barclays.databinding.FragmentSignInBarclaysBinding
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import signin.CardSignInConfig
import signin.SignInUrlBuilder

/**
 * The card partner's sign-in (OAuth code flow): its page opens in a web view, the redirect's code
 * is exchanged for the partner's tokens, and the card holder's session is stored
 * (PreferencesStore). The flow's arguments (environment, brand) come from the module's activity.
 *
 * Its view model's errors go to the module's error binder (MainActivity's drop-down) through [errorDisplay].
 */
class SignInFragment(
    private val errorDisplay: ErrorDisplayController = ErrorDisplayController(),
) : Fragment(R.layout.fragment_sign_in_barclays), ErrorHandlerHost by errorDisplay {

    /**
     * Resolved on first use, which is the first read of config; config reads the environment and
     * the brand from it as a Bundle.
     */
    private val signInArguments by lazy(SignInArgumentsProvider(this))

    /**
     * Set only between onViewCreated and onDestroyView, where it is cleared so the fragment does
     * not keep a destroyed view hierarchy alive.
     */
    private var binding: FragmentSignInBarclaysBinding? = null

    /**
     * Built once per fragment instance and handed to the view model and five times to the config
     * repository, so all of them read the same values. A missing environment, or one of another
     * type, falls back to PRODUCTION; the brand is passed as read, null included.
     */
    private val config by lazy {
        CardSignInConfig(
            NetworkComponent.getInstance().client().baseUrl().toString(),
            signInArguments.environment() ?: BarclaysEnvironment.PRODUCTION,
            signInArguments.getString("ARG_KEY_BRAND")
        )
    }

    /**
     * The factory runs only when this fragment's view-model store has no SignInViewModel yet, so
     * the API, repositories and preferences store below are built once per view-model lifetime,
     * not on each view creation.
     */
    val viewModel: SignInViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val tokenApi = NetworkComponent.getInstance().client().create(CardTokenApi::class.java)
                return SignInViewModel(
                    SignInUrlBuilder(SignInConfigRepository(config, config, config, config, config)),
                    GetAccessTokenUseCase(AuthTokenRepository(JwtDecoder(), CardTokenDataSource(tokenApi))),
                    AccessTokenManager(AccessTokenRepository(PreferencesStore(requireContext().applicationContext))),
                    config
                ) as T
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field copy is kept for onDestroyView, while the listeners below capture the local
        // one.
        val binding = SignInBindingFunction(view).also { binding = it }
        // Tied to viewLifecycleOwner, so error observation stops with this view and is registered
        // again for the next one.
        errorDisplay.observeErrorTriggers(listOf(viewModel), viewLifecycleOwner)
        binding.signInWebView.settings.javaScriptEnabled = true
        binding.signInWebView.webViewClient = object : WebViewClient() {
            // Returning true keeps the web view from loading a redirect itself; every other URL
            // returns false and loads normally.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                onUrl(request.url)

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Covers redirect loads that reach onPageStarted without first passing through
                // shouldOverrideUrlLoading; loading is stopped here, but the URL is not handed to
                // the view model.
                if (url.startsWith(config.redirectUri)) view.stopLoading()
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Any finished page hides the loader, whatever its URL.
                viewModel.hideLoading()
            }
        }
        // A null loading value counts as not loading.
        viewModel.getLoading.observe(viewLifecycleOwner) { binding.signInProgress.isVisible = it == true }
        // LiveData hands its last value to a new observer, so after the view is recreated the
        // current sign-in URL is loaded again.
        viewModel.getSignInUrl.observe(viewLifecycleOwner) { binding.signInWebView.loadUrl(it) }
        @Suppress("UNCHECKED_CAST")
        viewModel.getTokenSaved.observe(viewLifecycleOwner, SignInObserverWrapper(TokenResponseHandler(this) as (Any?) -> Unit))
        // When state is restored the flow is not restarted; the view model's last URL, if it still
        // holds one, reaches the observer above.
        if (savedInstanceState == null) viewModel.startSignIn()
    }

    /** The partner's page returns to the redirect uri with the code; other pages load in the web view. */
    fun onUrl(url: Uri): Boolean {
        if (!url.toString().startsWith(config.redirectUri)) return false
        viewModel.handleRedirect(url)
        return true
    }

    /** Signed in: the card module hands the result back to the app's wallet and closes. */
    fun handleTokenResponse(saved: Boolean) {
        // A false result leaves the screen open, and nothing is shown for it here.
        if (saved) {
            // The result is set before finish so the caller receives RESULT_OK.
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * API 33 and above use the typed getSerializable overload, because the untyped one is
     * deprecated there. Below 33, a stored value of another type becomes null through the safe
     * cast, so config falls back to PRODUCTION.
     */
    @Suppress("DEPRECATION")
    private fun Bundle.environment(): BarclaysEnvironment? =
        if (Build.VERSION.SDK_INT >= 33) getSerializable("ARG_KEY_ENVIRONMENT", BarclaysEnvironment::class.java)
        else getSerializable("ARG_KEY_ENVIRONMENT") as? BarclaysEnvironment
}
