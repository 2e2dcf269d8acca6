package com.valvirex.velmedex.presentation.welcome

import analytics.SplashAnalyticsTracker
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.local.AccessTokenRepository
import app.authentication.sdk.LocalAccessTokenClient
import app.auth.signin.SessionManager
import app.core.BitmapDownloader
import app.core.JsonFetcher
import app.state3.AppLaunchStatusRepositoryImpl
import app.state3.AppLaunchStatusService
import app.state3.WelcomeStateService
import app.ui.BrandConfig
import auth.LocalAccessTokenAdapter
import com.valvirex.mobile.gap.R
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
 * The launcher: starts SplashViewModel's routing, which WelcomeFragment (welcome_nav_graph) follows
 * to the welcome or to HomeActivity.
 */
class WelcomeFlowActivity : AppCompatActivity() {

    private val splashViewModel: SplashViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val context = applicationContext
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
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_flow)
        if (savedInstanceState == null) {
            splashViewModel.startup()
            splashViewModel.loadLandingImage()
        }
    }
}
