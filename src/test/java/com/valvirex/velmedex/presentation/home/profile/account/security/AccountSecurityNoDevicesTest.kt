/*
 * Opens the Security screen directly for an account that has only the app's own session, and
 * checks the empty state. The no-devices message must show and the sign-out button must be GONE,
 * taking no space. The companion starts one stub server for the class and publishes its URL as the
 * API base URL before any test runs.
 */
package com.valvirex.velmedex.presentation.home.profile.account.security

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.presentation.home.HomeActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Account security's empty path: the shopper's own session is not listed, so with no other device there is nothing to sign out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSecurityNoDevicesTest {

    companion object {
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    @Test
    fun withNoOtherDeviceTheScreenSaysSoAndOffersNoSignOut() {
        StartApp.signIn(server, "sam.ortiz@example.com")
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Navigates straight to the Security destination instead of through My Account, since only
        // the screen's empty state is under test.
        nav.navigate(R.id.account_security_dest)

        // The message view may not exist yet, hence the safe calls; the wait ends only when its
        // text equals the no-devices string.
        StartApp.waitFor { home.findViewById<TextView>(R.id.text_security_message)?.text?.toString() == home.getString(R.string.part9i_security_no_devices) }
        val message = home.findViewById<TextView>(R.id.text_security_message)
        assertEquals(home.getString(R.string.part9i_security_no_devices), message.text.toString())
        // GONE rather than INVISIBLE, so the button neither shows nor keeps its space.
        assertEquals(View.GONE, home.findViewById<View>(R.id.button_security_sign_out_devices).visibility)
    }
}
