/*
 * Signs a shopper in, opens the account home, finds the sign-out row by scanning the options for a
 * row containing card_button, and taps it. It then waits for the greeting to switch to the guest
 * title. Finally it checks that the secure store holds no access token and that the stored
 * account's string form no longer contains "Authenticated". Each test instance starts its own
 * StubServer, and @After stops it.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.store.SecurePreferences
import start.StartApp
import stubs.backend.StubServer

/** The account home's Sign out row ends the session: the token is dropped and the guest header and options show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSignOutTest {

    /**
     * The server URL is written to the API URL property before launch, so the app's calls go to
     * this server.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theSignOutRowMakesTheShopperAGuest() {
        val app = RuntimeEnvironment.getApplication()
        StartApp.signIn(server, "pat.lee@example.com")

        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.myAccountFragment)
        // signOut is set from inside the loop. If several rows contain a card_button, the last one
        // scanned is kept.
        var signOut: View? = null
        StartApp.waitFor {
            // Until the options list is inflated, the lookup returns false so that waitFor polls
            // again instead of failing.
            val options = home.findViewById<RecyclerView>(R.id.recycler_account_options) ?: return@waitFor false
            (0 until (options.adapter?.itemCount ?: 0)).forEach { position ->
                options.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                options.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.card_button)?.let { signOut = it }
            }
            signOut != null
        }
        // The found row's label must read the sign-out title, which confirms that the card_button
        // match hit the intended row.
        assertEquals(home.getString(R.string.sign_out_title), signOut!!.findViewById<TextView>(R.id.text_sign_out).text.toString())
        signOut!!.performClick()
        val guestTitle = home.getString(R.string.text_redesign_account_header_title)
        // Sign-out runs asynchronously, so the test waits for the guest header before checking the
        // stored state.
        StartApp.waitFor { home.findViewById<TextView>(R.id.text_account_greeting).text.startsWith(guestTitle) }

        assertTrue(home.findViewById<TextView>(R.id.text_account_greeting).text.startsWith(guestTitle))
        assertNull(SecurePreferences(app).getAccessToken())
        // The DAO read runs inside runBlocking and may return null. Both null and a non-null
        // account without "Authenticated" in its string form pass the check.
        val account = runBlocking { VelmedexDatabase.getDatabase(app).getProfileDao().getAccount() }
        assertFalse(account?.toString().orEmpty(), account?.toString().orEmpty().contains("Authenticated"))
    }
}
