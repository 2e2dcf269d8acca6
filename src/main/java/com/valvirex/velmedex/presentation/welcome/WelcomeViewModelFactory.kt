package com.valvirex.velmedex.presentation.welcome

import analytics.SplashAnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.local.AccessTokenRepository
import app.auth.signin.SessionManager
import app.authentication.sdk.LocalAccessTokenClient
import app.core.BitmapDownloader
import app.core.JsonFetcher
import app.state3.AppLaunchStatusRepositoryImpl
import app.state3.AppLaunchStatusService
import app.state3.WelcomeStateService
import app.ui.BrandConfig
import auth.LocalAccessTokenAdapter
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.welcome.landing.LandingImageRepositoryImpl
import com.valvirex.velmedex.domain.welcome.landing.GetLandingImageUseCase
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelperImpl
import com.valvirex.velmedex.presentation.splash.SplashViewModel
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import datasource.WelcomeLocalDataSource
import repository.WelcomeRepositoryImpl
import token.LocalAccessTokenUseCase

/**
 * The welcome flow's view model is the launch routing, SplashViewModel (WelcomeFragment shares it
 * through activityViewModels): its landing content comes from the content service, its onboarding
 * switch from the feature flags.
 */
class WelcomeViewModelFactory(
    private val activity: WelcomeFlowActivity,
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always builds a SplashViewModel. Asking for any other type fails
     * only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val context = activity.applicationContext
        val config = VelmedexConfig.getInstance(context)
        return SplashViewModel(
            AppLaunchStatusService(AppLaunchStatusRepositoryImpl(context)),
            WelcomeStateService(WelcomeRepositoryImpl(WelcomeLocalDataSource(context, false))),
            GetLandingImageUseCase(LandingImageRepositoryImpl(JsonFetcher(), BitmapDownloader()), config.amsBaseUrl),
            SessionManager().apply { initialize(context, AuthenticationEnvironment.Staging) },
            SplashAnalyticsTracker(config.eventBus, BrandConfig.getDefault().getBrand()),
            LocalAccessTokenUseCase(AccessTokenRepository(LocalAccessTokenAdapter(LocalAccessTokenClient().apply { initialize(context) }))),
            ProfileFeatureFlagsHelperImpl(config.featureFlags),
        ) as T
    }
}
