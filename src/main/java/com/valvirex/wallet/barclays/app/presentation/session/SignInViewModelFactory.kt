/*
 * Builds the sign-in view model from the injected URL builder and access-token use case, a fresh
 * scopes data source, and the fragment's sign-in arguments. The arguments are read when the
 * provider first creates the model, so the fragment must hold them by then. modelClass is ignored
 * and the result is cast to T without a check, so this factory must only be asked for
 * SignInViewModel.
 */
package com.valvirex.wallet.barclays.app.presentation.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import scopes.SignInScopesDataSource
import barclays.session.GetAccessTokenUseCase
import signin.SignInUrlBuilder
import barclays.signin.SignInViewModel

class SignInViewModelFactory(
    private val signInUrlBuilder: SignInUrlBuilder,
    private val getAccessTokenUseCase: GetAccessTokenUseCase,
    private val fragment: SignInFragment
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SignInViewModel(
            signInUrlBuilder = signInUrlBuilder,
            getAccessTokenUseCase = getAccessTokenUseCase,
            arguments = fragment.getSignInArguments(),
            scopesDataSource = SignInScopesDataSource()
        ) as T
    }
}
