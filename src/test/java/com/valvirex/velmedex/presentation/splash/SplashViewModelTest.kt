/*
 * Builds SplashViewModel from the app's real services over the Robolectric context, with a proxy
 * that answers every boolean profile flag with false. It runs startup three times against one stub
 * server and one SessionManager. Between runs the test changes only stored state: first a saved
 * token, then the welcome-shown mark. It checks that the splash state moves from anonymous
 * sign-in, to welcome, to home.
 */
package com.valvirex.velmedex.presentation.splash

import analytics.SplashAnalyticsTracker
import android.app.Application
import android.content.Context
import android.os.Looper
import app.auth.local.AccessTokenRepository
import app.auth.signin.SessionManager
import app.authentication.sdk.LocalAccessTokenClient
import app.core.BitmapDownloader
import app.core.JsonFetcher
import app.core.Brand
import app.state3.AppLaunchStatusRepositoryImpl
import app.state3.AppLaunchStatusService
import app.state3.WelcomeStateService
import auth.LocalAccessTokenAdapter
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.welcome.landing.LandingImageRepositoryImpl
import com.valvirex.velmedex.domain.welcome.landing.GetLandingImageUseCase
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelper
import com.valvirex.velmedex.presentation.splash.SplashViewModel.SplashState
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import datasource.WelcomeLocalDataSource
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.WelcomeRepositoryImpl
import session.store.SecurePreferences
import stubs.backend.StubServer
import token.LocalAccessTokenUseCase
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashViewModelTest {

    companion object {
        // VelmedexConfig keeps the first base URL it reads, so the tests share one server.
        private val server by lazy { StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) } }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Makes a new view model on each call, so state carries from one run to the next only through
     * storage and the shared sessionManager.
     */
    private fun splashViewModel(sessionManager: SessionManager): SplashViewModel {
        // A dynamic proxy for the ProfileFeatureFlagsHelper interface: methods that return a
        // primitive boolean give false, and all other methods give null.
        val noFlags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfileFeatureFlagsHelper::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as ProfileFeatureFlagsHelper
        val tokens = LocalAccessTokenClient().apply { initialize(context) }
        return SplashViewModel(
            AppLaunchStatusService(AppLaunchStatusRepositoryImpl(context)),
            WelcomeStateService(WelcomeRepositoryImpl(WelcomeLocalDataSource(context, false))),
            GetLandingImageUseCase(LandingImageRepositoryImpl(JsonFetcher(), BitmapDownloader()), ""),
            sessionManager,
            SplashAnalyticsTracker(VelmedexConfig.getInstance(context).eventBus, Brand.GAP),
            LocalAccessTokenUseCase(AccessTokenRepository(LocalAccessTokenAdapter(tokens))),
            noFlags,
        )
    }

    /**
     * Calls startup, then polls for up to five seconds. Each turn sleeps 20 ms and idles the main
     * looper so posted updates land, until a state or an error event appears. Returns the state,
     * which is null after an error or a timeout.
     */
    private fun SplashViewModel.startAndWait(): SplashState? {
        startup()
        val end = System.currentTimeMillis() + 5000
        while (getState().value == null && errorEvents.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return getState().value
    }

    @Test
    fun launchOpensASessionThenRoutesByTokenAndWelcome() {
        // Reading server starts it and sets the API URL before anything reads the configuration.
        server
        // Shared by all three runs, so the session opened in the first run stays open for the
        // others.
        val sessionManager = SessionManager().apply { initialize(context, AuthenticationEnvironment.Staging) }

        // First run, no sign-in token: a session is opened and the guest token is fetched first.
        assertEquals(SplashState.AnonymousSignInState, splashViewModel(sessionManager).startAndWait())
        // The first run left a session id on the shared manager.
        assertNotNull(sessionManager.getSessionId())
        // Startup also stored the app version in the launch status repository.
        assertEquals("14.1.0", AppLaunchStatusRepositoryImpl(context).getAppVersion())

        // With a stored token and the welcome not yet shown: the welcome.
        SecurePreferences(context).apply { saveTokenType("Bearer"); saveAccessToken("token-1") }
        assertEquals(SplashState.WelcomeState, splashViewModel(sessionManager).startAndWait())

        // Once the welcome was shown: home.
        WelcomeLocalDataSource(context, false).setWelcomeShown()
        assertEquals(SplashState.HomeState, splashViewModel(sessionManager).startAndWait())
    }
}
