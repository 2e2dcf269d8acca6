/*
 * Builds the sign-in view model for the guest flow and links its outputs back to the fragment.
 * Three private handler classes wrap the fragment's onLoadUrl, onDisplayLoader and onSignInError
 * methods as function objects. ViewModelFactory assembles a GetSignInUrlUseCase from the client
 * id, state, a fixed callback address and the login hint. It then wires that use case, a presenter
 * and collaborators taken from the fragment and its service locator into one SignInViewModel.
 * Fragment properties are read only when create runs, so they must be ready before the provider
 * asks for the model.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.guest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.Base64UrlEncoder
import app.core.UniqueIdProvider
import app.flags.StateFacade
import app.keystore.KeyStoreCipher
import signin2.SignInViewModel
import app.signin4.SignInScopeProvider
import app.wallet.ValueCenterPreferences
import sessionhelper.AccountSessionHelper
import com.valvirex.velmedex.domain.session.shared.signin.model.SignInUrl
import com.valvirex.velmedex.domain.session.shared.signin.model.SignInUrlRequiredData
import com.valvirex.velmedex.presentation.session.profile.SessionAnalyticsTracker
import delegate.SignInError
import signinurl.GetSignInUrlUseCase
import presenter.SignInPresenter

class GuestSignInFragment {
    /**
     * Forwards each SignInUrl to the fragment's onLoadUrl and keeps a strong reference to the
     * fragment.
     */
    private class LoadUrlHandler(private val fragment: GuestSignInFragment) : (SignInUrl) -> Unit {
        override fun invoke(p1: SignInUrl) = fragment.onLoadUrl(p1)
    }

    /**
     * Forwards the loader visibility flag to onDisplayLoader.
     */
    private class LoaderHandler(private val fragment: GuestSignInFragment) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) = fragment.onDisplayLoader(p1)
    }

    /**
     * Forwards each SignInError to onSignInError.
     */
    private class SignInErrorHandler(private val fragment: GuestSignInFragment) : (SignInError) -> Unit {
        override fun invoke(p1: SignInError) = fragment.onSignInError(p1)
    }

    /**
     * Keeps the fragment itself rather than its collaborators, so those collaborators are resolved
     * at create time, not when the factory is built.
     */
    class ViewModelFactory(
        private val uniqueIdProvider: UniqueIdProvider,
        private val clientId: String,
        private val state: String,
        private val loginHint: String,
        private val fragment: GuestSignInFragment
    ) : ViewModelProvider.Factory {

        /**
         * Builds a new SignInViewModel on every call, whatever modelClass is passed.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val base64UrlEncoder = Base64UrlEncoder()
            // Argument order is client id, state, the fixed callback address, then the login hint.
            val getSignInUrlUseCase = GetSignInUrlUseCase(
                base64UrlEncoder, uniqueIdProvider, SignInUrlRequiredData(
                    clientId, state, "https://retailer.example/nativeapps/authorization/cb", loginHint
                )
            )
            // The login hint reaches both the use case and the presenter. The locator's
            // analyticsStorage is passed twice: once wrapped in SessionAnalyticsTracker and once
            // on its own.
            return SignInViewModel(
                getSignInUrlUseCase,
                SignInPresenter(
                    loginHint,
                    AccountSessionHelper(fragment.sessionManager),
                    fragment.loggedStatusRepository,
                    fragment.accountRepository
                ),
                fragment.serviceLocator.unauthenticatedAuthenticator,
                fragment.sessionManager,
                fragment.accountSessionCoordinator,
                fragment.personalizationService,
                StateFacade(ValueCenterPreferences(fragment.appContext)),
                SignInScopeProvider(fragment.signInScopeRepositoryImpl),
                KeyStoreCipher(fragment.activityContext),
                SessionAnalyticsTracker(fragment.serviceLocator.analyticsStorage),
                fragment.serviceLocator.newRelicTracker,
                fragment.serviceLocator.walletManager,
                fragment.serviceLocator.analyticsStorage,
                fragment.serviceLocator.beltatoApi
            ) as T
        }
    }
}
