package com.valvirex.velmedex.presentation.welcome

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.auth.signin.SessionManager
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.error.ErrorFragment
import com.valvirex.velmedex.presentation.error.ErrorFragmentPresenter
import com.valvirex.velmedex.presentation.session.profile.signin.SessionDependencies
import com.valvirex.velmedex.presentation.splash.SplashViewModel
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import resiliency.DefaultErrorHandler

/**
 * The launcher: starts SplashViewModel's routing, which WelcomeFragment (welcome_nav_graph) follows
 * to the welcome or to HomeActivity. A failed launch shows ErrorFragment in error_container
 * (ErrorFragmentPresenter over [errorHandler], as the checkout does); its retry runs the routing again.
 */
class WelcomeFlowActivity : AppCompatActivity(), ErrorFragment.Listener {

    private val splashViewModel: SplashViewModel by viewModels { WelcomeViewModelFactory(this) }

    private val sessionManager by lazy { SessionManager().apply { initialize(applicationContext, AuthenticationEnvironment.Staging) } }
    private val errorHandler by lazy { DefaultErrorHandler(VelmedexConfig.getInstance(this).eventBus, sessionManager) }
    private val errorFragmentPresenter = ErrorFragmentPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_flow)
        val config = VelmedexConfig.getInstance(this)
        val navHost = supportFragmentManager.findFragmentById(R.id.welcome_nav_host_fragment) as NavHostFragment
        errorFragmentPresenter.initErrorHandlerController(
            supportFragmentManager, R.id.error_container, errorHandler, this, navHost.navController,
            SessionDependencies.authenticationClient(this), config.featureFlags, config.sessionTracker,
            SessionDependencies.accountSessionCoordinator(this), sessionManager
        )
        if (savedInstanceState == null) {
            splashViewModel.startup()
            splashViewModel.loadLandingImage()
        }
    }

    /** The error screen's retry: the error is cleared and WelcomeFragment runs the failed routing again. */
    override fun clearErrorHandler() {
        errorFragmentPresenter.clearErrorHandler()
        errorHandler.showRetry()
    }
}
