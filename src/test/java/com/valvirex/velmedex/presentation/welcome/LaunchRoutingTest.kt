package com.valvirex.velmedex.presentation.welcome

import android.view.View
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexApp
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import datasource.WelcomeLocalDataSource
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartApp
import stubs.backend.StubServer

@RunWith(RobolectricTestRunner::class)
class LaunchRoutingTest {

    companion object {
        private lateinit var server: StubServer

        // Before the Application starts, which fixes the API base URL.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun theLauncherShowsTheOnboardingOnFirstRunThenGoesHome() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is VelmedexApp)

        // First run: a session is opened for the guest and, under the stand-in's flag isAppOnboardingEnabled, the
        // onboarding replaces the welcome.
        val first = StartApp.launch(null)
        assertTrue(first is WelcomeFlowActivity)
        assertTrue(first.requireViewById<View>(R.id.onboarding_login_step).isShown)

        // Once the welcome was shown, the routing leads to HomeActivity.
        WelcomeLocalDataSource(app, false).setWelcomeShown()
        assertTrue(StartApp.launch(null) is HomeActivity)
    }
}
