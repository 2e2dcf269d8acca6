/*
 * Signs a shopper in against a local StubServer, opens the purchase history, taps the first order
 * row that has a details click target, then taps the taxes and fees line in the order details
 * list. It checks that navigation lands on the regulatory fee destination and that the entry's
 * "title" argument equals the regulatory fee string. JUnit builds a new instance for each test, so
 * every test gets its own server, and the server's URL is set as the API URL property before the
 * app launches. The rows and waitFor helpers both idle the main looper so that posted navigation
 * and list binding run between checks. The tall h5000dp qualifier gives the lists room to bind
 * many rows at once, which matters because rows skips any position that has no bound view holder.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** An order's details: the charges' taxes and fees line opens the state regulatory fee's information sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h5000dp")
class OrderFeesInfoTest {

    /**
     * Starting with port 0 leaves the port choice to StubServer. The URL is set in the field
     * initializer, so it is already in place when the test body calls StartApp.launch.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theFeesLineOpensTheFeeInformation() {
        // The shopper is signed in before launch, so the home screen starts with a session and the
        // purchase history can load.
        StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.purchase_history_dest)

        // Rows without the details click helper, such as any that lack it in their layout, are
        // passed over. The first row that has one is taken as the order.
        val order = waitFor { rows(home, R.id.purchase_history_list).firstOrNull { it.findViewById<View>(R.id.view_order_details_click_helper) != null } }
        order.findViewById<View>(R.id.view_order_details_click_helper).performClick()
        // Navigation after the click is only checked once the looper has run, so the test polls
        // for the details destination instead of reading it straight away.
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.my_order_details_dest } }
        // The fees line is the first bound row that contains a text_regulatory view. The polling
        // retries until the details list has loaded and bound that row.
        val fees = waitFor { rows(home, R.id.my_order_details_list).firstNotNullOfOrNull { it.findViewById<TextView>(R.id.text_regulatory) } }
        fees.performClick()

        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.order_state_regulatory_dest } }
        // The title argument comes from the back stack entry of the new destination. It is
        // compared with the string resource, so the check holds in any locale the resources
        // provide.
        assertEquals(home.getString(R.string.text_my_bag_totals_state_regulatory_fee), nav.currentBackStackEntry?.arguments?.getString("title"))
    }

    /**
     * Returns item views only for positions whose view holder is bound, so positions that are not
     * laid out drop out and the list can be shorter than itemCount. A missing list or a null
     * adapter gives an empty list.
     */
    private fun rows(home: HomeActivity, listId: Int): List<View> {
        val list = home.findViewById<RecyclerView>(listId) ?: return emptyList()
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { position ->
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(position)?.itemView
        }
    }

    /**
     * Polls find until it returns non-null, idling the main looper before each try and sleeping 20
     * ms between tries. The deadline is 10 seconds. For example, a lookup that first succeeds on
     * the third try returns after two sleeps, about 40 ms plus idle time. If nothing turns up
     * before the deadline, an AssertionError ends the test.
     */
    private fun <T> waitFor(find: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not found in time")
    }
}
