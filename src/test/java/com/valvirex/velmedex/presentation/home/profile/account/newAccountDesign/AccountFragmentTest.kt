/*
 * Drives the myAccountFragment destination under Robolectric, both for a signed-in shopper and for
 * a guest. It checks the greeting, the subtitle and the option titles, the layout of a row, where
 * option clicks lead (a navigation destination, a started ACTION_VIEW intent or a permission
 * request), and the loyalty and active order cards. One StubServer serves the whole class. After
 * each test, signOut clears the stored account and tokens, so a test that does not sign in runs as
 * a guest. Option rows are found by scrolling the options RecyclerView to each position and idling
 * the looper so that the row binds, then matching its title text.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import kotlinx.coroutines.runBlocking
import com.valvirex.velmedex.presentation.home.HomeActivity
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.MyRewardsEarnsAndRedeemBarcodeDialogFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/** Account home: the destination the code names (myAccountFragment) shows a guest the header and the option list, and its options open their screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountFragmentTest {

    companion object {
        // One server for the class: VelmedexConfig keeps the Retrofit it built first.
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    /**
     * Because the server and its state are shared across tests, this teardown is what isolates
     * them. The DAO call runs inside runBlocking so the account is cleared before the next test
     * starts, and the tokens are cleared after it.
     */
    @After
    fun signOut() = runBlocking {
        VelmedexDatabase.getDatabase(RuntimeEnvironment.getApplication()).getProfileDao().clearAccount()
        SecurePreferences(RuntimeEnvironment.getApplication()).clearTokens()
    }

    @Test
    fun aSignedInShopperIsGreetedByNameWithTheFullOptionList() {
        // Signing in before launch means the account screen reads a session when it first loads.
        StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.myAccountFragment)
        // The greeting is filled in once the profile loads, so the test waits for the first name
        // to appear before it asserts on the text.
        StartApp.waitFor { home.findViewById<TextView>(R.id.text_account_greeting)?.text?.contains("Pat") == true }

        // The first argument is the assertion message, so a failure prints the actual greeting.
        assertTrue(home.findViewById<TextView>(R.id.text_account_greeting).text.toString(), home.findViewById<TextView>(R.id.text_account_greeting).text.endsWith("Pat!"))
        val options = home.findViewById<RecyclerView>(R.id.recycler_account_options)
        StartApp.waitFor { options.findViewHolderForAdapterPosition(0) != null }
        // Each position is scrolled into view and the looper idled so its view holder binds.
        // Positions that still have no holder are dropped by mapNotNull, so titles can hold fewer
        // entries than itemCount.
        val titles = (0 until options.adapter!!.itemCount).mapNotNull { position ->
            options.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            options.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.text_simple_option_title)?.text?.toString()
        }
        // titles.toString() is the failure message and lists every title found.
        assertTrue(titles.toString(), titles.contains(home.getString(R.string.option_purchase_history)))
        assertTrue(titles.toString(), titles.contains(home.getString(R.string.option_shipping_address)))
    }

    @Test
    fun aGuestSeesTheHeaderAndTheOptionsAndTheStoreLocatorOpens() {
        // There is no sign-in here, so the screen shows the guest state left behind by the signOut
        // teardown or by a fresh store.
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.myAccountFragment)
        // Waiting until the subtitle has text ensures the guest header has been bound before the
        // exact text checks run.
        StartApp.waitFor { home.findViewById<TextView>(R.id.text_account_subtitle)?.text?.isNotEmpty() == true }

        assertTrue(home.findViewById<TextView>(R.id.text_account_greeting).text.startsWith(home.getString(R.string.text_redesign_account_header_title)))
        assertEquals(home.getString(R.string.text_redesign_account_header_subtitle), home.findViewById<TextView>(R.id.text_account_subtitle).text.toString())
        val options = home.findViewById<RecyclerView>(R.id.recycler_account_options)
        StartApp.waitFor { options.findViewHolderForAdapterPosition(0) != null }
        // childCount covers only the rows currently attached, so the store locator row must be
        // among those laid out on the first screen. first throws if no attached row has that
        // title.
        val storeLocator = (0 until options.childCount).map { options.getChildAt(it) }
            .first { row -> row.findViewById<TextView>(R.id.text_simple_option_title)?.text == home.getString(R.string.option_store_locator) }
        // The row's description lies below its title, not over it.
        val title = storeLocator.findViewById<TextView>(R.id.text_simple_option_title)
        val description = storeLocator.findViewById<TextView>(R.id.text_simple_option_description)
        // Equal values pass, so a description that starts exactly where the title ends counts as
        // not overlapping.
        assertTrue("title ends at ${title.bottom}, description starts at ${description.top}", title.bottom <= description.top)
        storeLocator.performClick()
        // The click's navigation is posted to the main looper, and idling it lets
        // currentDestination update before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.store_locator_dest, nav.currentDestination?.id)
    }
    @Test
    fun personalInformationOpensTheBrandsAccountPage() {
        StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.myAccountFragment)
        StartApp.waitFor { home.findViewById<RecyclerView>(R.id.recycler_account_options)?.adapter != null }
        val options = home.findViewById<RecyclerView>(R.id.recycler_account_options)
        val title = home.getString(R.string.option_personal_information)
        // row is a var outside the lambda so the view found inside waitFor is still available
        // after it returns.
        var row: android.view.View? = null
        StartApp.waitFor {
            // The scan restarts from position 0 on each poll and returns the first bound row whose
            // title matches, or null so that waitFor keeps polling.
            row = (0 until options.adapter!!.itemCount).firstNotNullOfOrNull { position ->
                options.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                options.findViewHolderForAdapterPosition(position)?.itemView
                    ?.takeIf { it.findViewById<TextView>(R.id.text_simple_option_title)?.text == title }
            }
            row != null
        }
        row!!.performClick()

        // This option starts an activity instead of navigating, and the shadow records the intent
        // that was started.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, opened.action)
        // The expected data is the signed edit-account URL string resource, compared as the
        // intent's data string.
        assertEquals(home.getString(R.string.signed_url_edit_account_gap), opened.dataString)
    }
    @Test
    fun pushNotificationsAsksForTheNotificationPermission() {
        StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.myAccountFragment)
        StartApp.waitFor { home.findViewById<RecyclerView>(R.id.recycler_account_options)?.adapter != null }
        val options = home.findViewById<RecyclerView>(R.id.recycler_account_options)
        val title = home.getString(R.string.option_push_notifications)
        var row: android.view.View? = null
        StartApp.waitFor {
            row = (0 until options.adapter!!.itemCount).firstNotNullOfOrNull { position ->
                options.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                options.findViewHolderForAdapterPosition(position)?.itemView
                    ?.takeIf { it.findViewById<TextView>(R.id.text_simple_option)?.text == title }
            }
            row != null
        }
        row!!.performClick()
        // Idling lets the click's handler run, so the permission request is recorded before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()

        // The shadow activity keeps the last permission request. orEmpty turns a missing request
        // into an empty array, so the check fails with the list printed in its message instead of
        // throwing.
        val asked = shadowOf(home).lastRequestedPermission
        assertTrue(asked?.requestedPermissions.orEmpty().toList().toString(),
            asked?.requestedPermissions.orEmpty().contains(android.Manifest.permission.POST_NOTIFICATIONS))
    }

    /** Under the flags enableActiveOrderTile, enableLoyaltyAccountRedesign and enableBonusCashAccount (stand-in datafile). */
    @Test
    fun aSignedInShopperSeesTheirActiveOrdersAndTheLoyaltyCards() {
        StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home") as HomeActivity
        val navHost = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.myAccountFragment)
        // More than one loyalty item is required because the next steps read position 1.
        StartApp.waitFor { (home.findViewById<RecyclerView>(R.id.recycler_account_loyalty)?.adapter?.itemCount ?: 0) > 1 }

        // The wallet's bonus cash card: Apply shows its code to scan.
        val loyalty = home.findViewById<RecyclerView>(R.id.recycler_account_loyalty)
        // The scroll and idle bind position 1. The !! then fails the test at once if that holder
        // is still not bound.
        loyalty.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        val bonusCash = loyalty.findViewHolderForAdapterPosition(1)!!.itemView
        // The bonus cash card's title must begin with the amount "$10.00".
        assertTrue(bonusCash.findViewById<TextView>(R.id.card_title).text.startsWith("$10.00"))
        bonusCash.findViewById<android.view.View>(R.id.card_call_to_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The barcode dialog is looked up by its TAG in the child fragment manager of the current
        // navigation fragment, which is the account screen.
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .findFragmentByTag(MyRewardsEarnsAndRedeemBarcodeDialogFragment.TAG) != null)

        // The order placed minutes ago: its tile opens the orders list.
        val orders = home.findViewById<RecyclerView>(R.id.recycler_account_active_orders)
        // The active orders list loads on its own, so the test waits for its first holder before
        // reading the tile.
        StartApp.waitFor { orders.findViewHolderForAdapterPosition(0) != null }
        val tile = orders.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("In Process", tile.findViewById<TextView>(R.id.order_status).text.toString())
        tile.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the tile navigates the same NavController to the purchase history destination.
        assertEquals(R.id.purchase_history_dest, navHost.navController.currentDestination?.id)
    }
}
