package com.valvirex.velmedex.presentation.welcome

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.splash.SplashViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp
import stubs.backend.StubServer
import java.net.URI

/**
 * A launch with the backend down: the launcher shows the error screen over the welcome; once the backend answers,
 * Retry runs the launch routing again, which opens the session and routes on (the welcome, as the flags could not
 * be read at start).
 */
@RunWith(RobolectricTestRunner::class)
class LaunchErrorTest {

    companion object {
        private var port = 0
        private var server: StubServer? = null

        // The backend's address, with nothing answering there yet.
        @JvmStatic
        @BeforeClass
        fun stopTheBackend() {
            StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()); port = URI(it.url()).port }.stop()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.stop()
        }
    }

    @Test
    fun theErrorShowsAndRetryRoutesOnOnceTheBackendAnswers() {
        val welcome = StartApp.launch(null) as WelcomeFlowActivity
        StartApp.waitFor { welcome.findViewById<View>(R.id.error_retry_button) != null }
        assertTrue(welcome.requireViewById<View>(R.id.error_retry_button).isShown)
        val splash = ViewModelProvider(welcome)[SplashViewModel::class.java]
        assertNull(splash.getState().value)

        server = StubServer.start(port)
        welcome.requireViewById<View>(R.id.error_retry_button).performClick()
        StartApp.waitFor { splash.getState().value != null && welcome.findViewById<View>(R.id.error_retry_button) == null }
        assertEquals(SplashViewModel.SplashState.WelcomeState, splash.getState().value)
        assertNull(welcome.findViewById<View>(R.id.error_retry_button))
        assertTrue(welcome.requireViewById<View>(R.id.welcome_sign_in_button).isShown)
    }
}
