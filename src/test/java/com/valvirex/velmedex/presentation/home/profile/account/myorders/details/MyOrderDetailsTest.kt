/*
 * Opens the ORD-7001 details from purchase history as a signed-in shopper, changes the shipping
 * address to another saved one, and returns to the details. Each wait reads texts from the bound
 * rows of the details list, so it passes once the refreshed list shows the expected address. At
 * the end it checks that the billing part still shows the original address and that purchase
 * history sits below the details on the back stack.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

/**
 * Orders list -> an order's details (GET ux/mobile/v1/orders/{id}) -> its change-address link -> another saved
 * address (PATCH .../shipping-address) -> the details again, with the new address (the billing address unchanged).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h5000dp")
class MyOrderDetailsTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun orderDetailsOpenAndTheShippingAddressChanges() {
        StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.purchase_history_dest)

        // The processing order ORD-7001: its header row opens its details.
        val row = waitFor { rowViews(home, R.id.purchase_history_list).firstOrNull { v -> v.findViewById<View>(R.id.view_order_details_click_helper) != null && allTexts(v).any { it.contains("ORD-7001") } } }
        row.findViewById<View>(R.id.view_order_details_click_helper).performClick()
        // The details list fills only after the order is fetched, so the order number is awaited
        // before any address check.
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.my_order_details_dest } }
        waitFor { texts(home, R.id.my_order_details_list).firstOrNull { it.contains("ORD-7001") } }
        // This is the original shipping address, before the change.
        assertTrue(texts(home, R.id.my_order_details_list).any { it.contains("100 Main St") })
        // The self-service row (cancel until ...) shows while the order can still be edited.
        waitFor { rowViews(home, R.id.my_order_details_list).firstOrNull { it.findViewById<View>(R.id.text_cancel) != null } }

        // Its change-address link shows under the flag changeShippingAddressEnabled (on in the stand-in datafile).
        waitFor { rowViews(home, R.id.my_order_details_list).firstNotNullOfOrNull { it.findViewById<View>(R.id.text_change_shipping_address)?.takeIf { v -> v.isShown } } }.performClick()
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.change_shipping_address_dest } }
        // Finds the saved-address row whose texts include 20 Oak Ave. Clicking it selects that
        // address before the change button submits.
        val oak = waitFor { rowViews(home, R.id.change_shipping_address_list).firstOrNull { v -> allTexts(v).any { it.contains("20 Oak Ave") } } }
        oak.performClick()
        home.findViewById<View>(R.id.button_change_shipping_address).performClick()

        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.my_order_details_dest } }
        // Polled until the new address appears among the details' texts.
        waitFor { texts(home, R.id.my_order_details_list).firstOrNull { it.contains("20 Oak Ave") } }
        // The billing address stays the one the order was placed with.
        val shown = texts(home, R.id.my_order_details_list)
        // Keeps the texts from the Billing label onward, so the original address must appear after
        // it. For example, in [ORD-7001, Shipping, 20 Oak Ave, Billing, 100 Main St], indexOf
        // gives 3. Without an exact Billing entry, indexOf is -1 and drop throws.
        assertTrue(shown.toString(), shown.drop(shown.indexOf("Billing")).any { it.contains("100 Main St") })
        // The change-address screen is off the stack, leaving purchase history directly below the
        // details.
        assertEquals(R.id.purchase_history_dest, nav.previousBackStackEntry?.destination?.id)
    }

    /**
     * Returns only the rows bound right now, without scrolling, so rows with no view holder are
     * missing. A missing list or adapter gives an empty list.
     */
    private fun rowViews(home: HomeActivity, listId: Int): List<View> {
        val list = home.findViewById<RecyclerView>(listId) ?: return emptyList()
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { position ->
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(position)?.itemView
        }
    }

    private fun texts(home: HomeActivity, listId: Int): List<String> = rowViews(home, listId).flatMap { allTexts(it) }

    /**
     * Collects every TextView's text, buttons included, depth-first through the tree; other leaf
     * views add nothing.
     */
    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls up to 10 seconds in 20 ms steps, idling the main looper before each try. It returns
     * the first non-null result, or fails with an AssertionError.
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
