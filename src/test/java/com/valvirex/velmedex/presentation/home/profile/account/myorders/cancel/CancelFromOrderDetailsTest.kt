/*
 * Walks the whole cancel path as a signed-in shopper: account options, purchase history, the
 * ORD-7001 header row, its details and the Cancel link to the cancel-items screen. There it ticks
 * an item, picks the second reason in the bottom sheet, saves and confirms. Each step waits on a
 * destination id or on text read from bound RecyclerView rows, through local helpers that idle the
 * main looper while polling. It ends once purchase history shows a Cancelled label and sits
 * directly above the account screen on the back stack.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.profile.account.model.Account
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


/**
 * Account -> Purchase history -> an order's details -> Cancel order -> tick an item, a reason, Cancel (POST
 * .../cancellations) -> back on the orders, which show the cancellation (the details hold the order as opened).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h5000dp")
class CancelFromOrderDetailsTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun itemsCancelledFromAnOrdersDetailsShowOnTheOrders() {
        StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.myAccountFragment)
        // Account home -> Purchase history -> the processing order's details -> its Cancel order link.
        option(home, R.string.option_purchase_history).performClick()
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.purchase_history_dest } }
        // The header row is the one that has the order-details click helper and some text
        // containing the order number.
        val row = waitFor { rowViews(home, R.id.purchase_history_list).firstOrNull { v -> v.findViewById<View>(R.id.view_order_details_click_helper) != null && allTexts(v).any { it.contains("ORD-7001") } } }
        row.findViewById<View>(R.id.view_order_details_click_helper).performClick()
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.my_order_details_dest } }
        waitFor { texts(home, R.id.my_order_details_list).firstOrNull { it.contains("ORD-7001") } }
        waitFor { rowViews(home, R.id.my_order_details_list).firstNotNullOfOrNull { it.findViewById<View>(R.id.text_cancel)?.takeIf { v -> v.isShown } } }.performClick()
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.my_orders_cancel_items_dest } }
        val item = waitFor { rowViews(home, R.id.cancel_items_list).firstOrNull { it.findViewById<View>(R.id.checkbox_cancel_product) != null } }
        item.findViewById<View>(R.id.checkbox_cancel_product).performClick()
        // Once ticking an item has shown the reason sheet, it is looked up by its fragment tag.
        val sheet = waitFor { home.supportFragmentManager.findFragmentByTag("ModalBottomSheet")?.view }
        val reasons = findList(sheet)!!
        // Position 1 with id 1 selects the second reason row. Idling afterwards lets the selection
        // settle before Save is pressed.
        reasons.performItemClick(reasons.getChildAt(1), 1, 1L)
        shadowOf(Looper.getMainLooper()).idle()
        sheet.findViewById<View>(R.id.button_save_cancel_reason).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.button_cancel_selected_items).performClick()

        // Back on the orders, loaded again: the order now has a cancelled shipment.
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.purchase_history_dest } }
        waitFor { texts(home, R.id.purchase_history_list).firstOrNull { it == "Cancelled" } }
        // The details and cancel screens are gone from the stack, so the entry below purchase
        // history is the account screen.
        assertEquals(R.id.myAccountFragment, nav.previousBackStackEntry?.destination?.id)
    }

    /**
     * Finds an account option row by its title. It first waits for the options list to have an
     * adapter, then on each poll scrolls through and binds every position until a row's title
     * equals the given string resource.
     */
    private fun option(home: HomeActivity, title: Int): View {
        val options = waitFor { home.findViewById<RecyclerView>(R.id.recycler_account_options)?.takeIf { it.adapter != null } }
        return waitFor {
            (0 until options.adapter!!.itemCount).firstNotNullOfOrNull { position ->
                options.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                options.findViewHolderForAdapterPosition(position)?.itemView
                    ?.takeIf { it.findViewById<TextView>(R.id.text_simple_option_title)?.text == home.getString(title) }
            }
        }
    }

    /**
     * Searches depth-first in child order and returns the first ListView, including the view
     * itself, or null if there is none.
     */
    private fun findList(view: View): android.widget.ListView? = when (view) {
        is android.widget.ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }
    private fun rowViews(home: HomeActivity, listId: Int): List<View> {
        val list = home.findViewById<RecyclerView>(listId) ?: return emptyList()
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { position ->
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(position)?.itemView
        }
    }

    private fun texts(home: HomeActivity, listId: Int): List<String> = rowViews(home, listId).flatMap { allTexts(it) }

    /**
     * Flattens a view tree into its texts in depth-first order. TextView subclasses such as
     * buttons count, and other leaf views add nothing. For example, a row with a title plus a
     * layout holding two labels gives three strings.
     */
    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for up to 10 seconds: each round idles the main looper and returns the first non-null
     * result, otherwise sleeps 20 ms, so there are at most about 500 rounds. Boolean checks become
     * nulls through takeIf, and a timeout fails with an AssertionError.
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
