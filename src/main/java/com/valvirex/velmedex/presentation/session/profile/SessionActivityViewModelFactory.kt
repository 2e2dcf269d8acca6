/*
 * Creates a SignInViewModel from the session activity's analytics service, preferences, Cognito
 * sign-in use case and keystore cipher, ignoring the requested class and casting unchecked to T.
 */
package com.valvirex.velmedex.presentation.session.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import signin2.SignInViewModel

@Suppress("UNCHECKED_CAST")
class SessionActivityViewModelFactory(
    private val activity: SessionActivity
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SignInViewModel(
            activity.appComponent.analyticsService(),
            activity.appPreferences,
            activity.appComponent.signInCognitoUseCase(),
            activity.keyStoreCipher
        ) as T
    }
}
