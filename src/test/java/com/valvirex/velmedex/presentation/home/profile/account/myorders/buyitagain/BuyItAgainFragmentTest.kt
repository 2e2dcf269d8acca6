/*
 * Signs in against the stub server, opens purchase history and taps the Buy it again row's
 * view-all action. On the Buy it again list it then checks three things: the first row has a
 * non-blank title, its heart stores a favourite that the server then returns, and its title opens
 * the product page. The token from signing in is reused for a direct HTTP read of the favourites.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import okhttp3.OkHttpClient
import okhttp3.Request
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Purchase history's Buy it again row: its "view all" opens Buy it again: the signed-in shopper's recommended items; a heart saves one to the favourites, and a tapped one opens its product page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuyItAgainFragmentTest {

    /**
     * Each test instance starts a fresh stub server, and its address goes into the API URL
     * property before launch.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun recommendedItemsAreListedAndOpenTheirProductPage() {
        val token = StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home") as HomeActivity
        val navHost = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val nav = navHost.navController
        nav.navigate(R.id.purchase_history_dest)
        // The Buy it again row (flag isBuyAgainEnabled, experiment buy_it_again_profile in variation_B) above the orders.
        var viewAll: android.view.View? = null
        StartApp.waitFor {
            val orders = home.findViewById<RecyclerView>(R.id.purchase_history_list)
            // Until the list has an adapter, the range is empty and the lookup gives null. Once it
            // has one, each position is scrolled to and bound, and only a call-to-action view that
            // is shown counts.
            viewAll = (0 until (orders?.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                orders.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                orders.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<android.view.View>(R.id.section_call_to_action)?.takeIf { it.isShown }
            }
            viewAll != null
        }
        viewAll!!.performClick()

        val list = { home.findViewById<RecyclerView>(R.id.buy_it_again_list) }
        StartApp.waitFor { nav.currentDestination?.id == R.id.buy_it_again_dest && (list()?.childCount ?: 0) > 0 }
        assertEquals(R.id.buy_it_again_dest, nav.currentDestination?.id)
        // Assumes the row layout: child 0 is the title TextView and child 1 is the heart.
        val row = list().getChildAt(0) as ViewGroup
        val first = row.getChildAt(0) as TextView
        assertTrue(first.text.toString(), first.text.isNotBlank())

        // Its heart saves the product to the shopper's favourites on the server.
        row.getChildAt(1).performClick()
        // Reads the favourites straight from the stub server with the shopper's bearer token. use
        // closes the response, and a missing body throws.
        fun favorites() = OkHttpClient().newCall(Request.Builder().url("${server.url()}customer_favorites/v1?customerId=C1001")
            .header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string() }
        // Polled until the body mentions the product, since the save need not have reached the
        // server by the time the click returns.
        StartApp.waitFor { favorites().contains("customerChoice") }
        assertTrue(favorites(), favorites().contains("customerChoice"))

        first.performClick()
        StartApp.waitFor { nav.currentDestination?.id == R.id.product_detail_dest }
        assertEquals(R.id.product_detail_dest, nav.currentDestination?.id)
    }
}
