/*
 * Declares a single setup call through which an ErrorFragment.Listener receives a fragment
 * manager, a container id, an ErrorHandler, a lifecycle owner, a NavController and several service
 * clients.
 */
package com.valvirex.velmedex.presentation.error

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.authentication.sdk.AuthenticationClient
import app.authentication.sdk.SessionManager
import optimizely.OptimizelyClient
import app.analytics4.NewRelicTracker
import resiliency.ErrorHandler
import app.account.session.AccountSessionCoordinator

interface ErrorHandlerInitializer : ErrorFragment.Listener {
    /**
     * The last three parameters default to null, so callers without a session manager or
     * credential and password-reset callbacks can omit them.
     */
    fun initErrorHandlerController(
        fragmentManager: FragmentManager,
        containerErrorFragment: Int,
        errorHandler: ErrorHandler,
        lifecycleOwner: LifecycleOwner,
        navController: NavController,
        authenticationServiceManager: AuthenticationClient,
        featureFlagHelper: OptimizelyClient,
        newRelicClient: NewRelicTracker,
        accountUseCase: AccountSessionCoordinator,
        sessionServiceManager: SessionManager? = null,
        requestCredentialsForAuthentication: ((String?) -> Unit)? = null,
        requestResetPassword: (() -> Unit)? = null
    )
}
