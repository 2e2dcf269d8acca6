/*
 * Drives the account Security screen end to end against a stub backend. First it opens a second
 * session for the same account over plain HTTP, sending a desktop browser user agent. Then the app
 * signs in and goes Home, My Account, Security, and the test checks that exactly one other device
 * is listed. Tapping sign out must empty the list and show the no-devices message, and the server
 * must then reject the browser's bearer token with 401. One server serves the whole class; its URL
 * becomes the API base URL when the companion initialises.
 */
package com.valvirex.velmedex.presentation.home.profile.account.security

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Signed-in devices: the account's Security option lists the shopper's other sessions and signs them out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSecurityFragmentTest {

    companion object {
        /**
         * The server's url() is published as the API base URL when the companion initialises,
         * before any test method runs and launches the app.
         */
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
        /**
         * The user agent for the browser session; the test later expects that session's row to
         * read as a Windows web browser.
         */
        private const val BROWSER = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) Chrome/120.0"

        /**
         * Runs once after all tests in the class, because the server lives in the companion rather
         * than in each instance.
         */
        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    /** The same shopper signs in on a Windows browser (the stand-in's code flow with that user agent). */
    private fun signInOnBrowser(email: String): String {
        // A separate client from the app's, so the browser session shares no headers or cookies
        // with it.
        val http = OkHttpClient()
        // Every request of this sign-in carries the browser user agent; it returns a builder so
        // the token call can add a POST body.
        fun get(url: String) = Request.Builder().url(url).header("User-Agent", BROWSER)
        // The authorize call's code_challenge and the later code_verifier are the same literal;
        // the answer is parsed as JSON to get the code.
        val code = http.newCall(get("${server.url()}as/authorize?client_id=app&redirect_uri=gap%3A%2F%2Fcallback&response_type=code" +
            "&code_challenge=verifier&state=s&response_mode=pi.flow&login_hint=$email").build()).execute().use {
            // A missing body or a missing authorizeResponse.code throws here, so the test fails at
            // sign-in rather than later.
            JsonParser.parseString(it.body!!.string()).asJsonObject["authorizeResponse"].asJsonObject["code"].asString
        }
        // The token exchange repeats the code, verifier, client id and redirect URI from the
        // authorize step, with the redirect URI unencoded in the form.
        val form = FormBody.Builder().add("grant_type", "authorization_code").add("code", code)
            .add("code_verifier", "verifier").add("client_id", "app").add("redirect_uri", "gap://callback").build()
        // Only the access token is kept; it is used at the end to show that this session was ended
        // on the server.
        return http.newCall(get("${server.url()}as/token.oauth2").post(form).build()).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject["access_token"].asString
        }
    }

    @Test
    fun theOtherDeviceIsListedAndSignedOut() {
        // The browser session is created first, so it already exists when the app loads the device
        // list.
        val browserToken = signInOnBrowser("pat.lee@example.com")
        // The app's own session for the same account; the list must not include it.
        StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home") as HomeActivity
        // This NavController is used both to navigate and to check the current destination after
        // the tap.
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Only the account screen is opened directly; Security is reached by tapping its row, so
        // the real entry point is exercised.
        nav.navigate(R.id.myAccountFragment)
        // The options list may get its adapter only after the screen's data loads, hence the
        // null-safe wait.
        StartApp.waitFor { home.findViewById<RecyclerView>(R.id.recycler_account_options)?.adapter != null }
        val options = home.findViewById<RecyclerView>(R.id.recycler_account_options)
        // The row is matched by its visible title, taken from resources.
        val security = home.getString(R.string.text_option_security)
        // Assigned inside the waitFor lambda, so it must be a var declared outside it.
        var row: View? = null
        StartApp.waitFor {
            // RecyclerView binds holders only for rows on screen, so each position is scrolled to
            // in turn. The first bound row whose title equals the security text wins; otherwise
            // the result is null and the wait retries.
            row = (0 until options.adapter!!.itemCount).firstNotNullOfOrNull { position ->
                options.scrollToPosition(position)
                // Idling the main looper lets the scroll lay out and bind that position before its
                // holder is looked up.
                shadowOf(Looper.getMainLooper()).idle()
                options.findViewHolderForAdapterPosition(position)?.itemView
                    ?.takeIf { it.findViewById<TextView>(R.id.text_simple_option_title)?.text == security }
            }
            row != null
        }
        row!!.performClick()
        // Drains the work the click posted, so the navigation has finished before the destination
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // Destination ids are compared, so the assertion fails if the row's tap did not navigate.
        assertEquals(R.id.account_security_dest, nav.currentDestination?.id)

        val devices = home.findViewById<RecyclerView>(R.id.recycler_security_devices)
        // The first row is bound only after the device list has loaded.
        StartApp.waitFor { devices.findViewHolderForAdapterPosition(0) != null }
        // One row only, the browser session, because the app's own session is left out.
        assertEquals(1, devices.adapter!!.itemCount)
        val device = devices.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(home.getString(R.string.text_security_windows_device), device.findViewById<TextView>(R.id.text_security_device_name).text.toString())
        assertEquals(home.getString(R.string.text_security_web_browse), device.findViewById<TextView>(R.id.text_security_device_type).text.toString())
        // The last-active text is the resource formatted with "Today", so the browser sign-in from
        // this test must count as today.
        assertEquals(home.getString(R.string.text_security_last_active, "Today"), device.findViewById<TextView>(R.id.text_security_device_last_active).text.toString())

        // Signs out the other devices; the result is read from the message text and the list, not
        // from the button.
        home.findViewById<View>(R.id.button_security_sign_out_devices).performClick()
        val message = home.findViewById<TextView>(R.id.text_security_message)
        StartApp.waitFor { message.text.toString() == home.getString(R.string.part9i_security_no_devices) }
        assertEquals(home.getString(R.string.part9i_security_no_devices), message.text.toString())
        // The list is emptied as well as the message being shown.
        assertEquals(0, devices.adapter!!.itemCount)
        // The browser's session has ended on the server; the app's own still works.
        val refused = OkHttpClient().newCall(Request.Builder().url("${server.url()}ux/mobile/v2/user/value-center")
            .header("Authorization", "Bearer $browserToken").build()).execute().use { it.code }
        // The value-center endpoint serves only as an authenticated call; any status other than
        // 401 fails the test.
        assertEquals(401, refused)
    }
}
