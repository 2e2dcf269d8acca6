/*
 * Signs in through StartApp against a stub server shared by the whole class. It launches
 * HomeActivity from a camel-case account link and checks that the nav controller shows
 * myAccountFragment with a greeting ending in the signed-in first name. It then gives
 * handleDeepLink the all-lowercase form of the same link and expects the store locator
 * destination. The two links differ only in letter case, so the expected results require the
 * router and the nav graph to treat case differently.
 */
package app.deeplink

import android.app.Application
import android.net.Uri
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/**
 * The account from the start: DeepLinkRouter's account link (gap://account/storeLocator, OnAccountLink) opens a signed-in
 * shopper's account; the graph's store locator link, gap://account/storelocator, still opens the store locator.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountLinkTest {

    companion object {
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    @Test
    fun theAccountLinkOpensTheAccountAndTheStoreLocatorLinkTheLocator() {
        // Sign-in happens before launch so the account screen opens for a signed-in user.
        StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://account/storeLocator") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.myAccountFragment, nav.currentDestination?.id)
        // The greeting fills in later, so the test waits until it ends with the expected name.
        StartApp.waitFor { home.findViewById<TextView>(R.id.text_account_greeting)?.text?.endsWith("Pat!") == true }
        // The text is passed as the assertion message, so a failure shows the greeting that was
        // actually displayed.
        assertTrue(home.findViewById<TextView>(R.id.text_account_greeting).text.toString(), home.findViewById<TextView>(R.id.text_account_greeting).text.endsWith("Pat!"))

        home.handleDeepLink(Uri.parse("gap://account/storelocator"))
        assertEquals(R.id.store_locator_dest, nav.currentDestination?.id)
    }
}
