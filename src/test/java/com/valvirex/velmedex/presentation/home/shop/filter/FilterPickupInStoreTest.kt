/*
 * Robolectric test of the pick-up-in-store filter. It sets a flag on the stub server before
 * launch, opens a category product list, chooses a store through the store selector screen,
 * returns, and then turns on the sheet's pickup switch and applies it. Only the one product the
 * chosen store holds should remain. openSheet is called twice, because coming back from the store
 * selector gives a new sheet view whose store name must be read again. Each step waits for both
 * the destination and the view it uses next, so no view is read before it is inflated.
 */
package com.valvirex.velmedex.presentation.home.shop.filter

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Pick up in store: under the list's pickup flag the filter sheet's store row picks a store, and its toggle keeps the products that store holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterPickupInStoreTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    private fun productNames(list: RecyclerView) =
        list.children.mapNotNull { it.findViewById<TextView>(R.id.text_product_name)?.text?.toString() }.toList()

    /**
     * The local sheet() looks the fragment up again on every call. singleOrNull returns null while
     * the sheet is absent, so waitFor keeps polling until the sheet exists with its pickup switch.
     */
    private fun openSheet(activity: FragmentActivity): View {
        activity.requireViewById<View>(R.id.container_cdp_filter_sort).performClick()
        fun sheet() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<FilterBottomFragment>().singleOrNull()?.view
        StartApp.waitFor { sheet()?.findViewById<View>(R.id.switch_pickup) != null }
        // If the wait timed out, sheet() is still null and the !! throws here.
        return sheet()!!
    }

    @Test
    fun theSheetsPickupToggleKeepsTheChosenStoresProducts() {
        StartApp.setFlags(server, """{"enablePLPDralatix": true}""")
        val activity = StartApp.launch("gap://products/search?cat=5012") as FragmentActivity
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Two products before filtering form the baseline that the pickup toggle must reduce to
        // one.
        StartApp.waitFor { productNames(activity.requireViewById(R.id.recycler)).size == 2 }
        assertEquals(listOf("Women's High-Rise Straight Jeans", "Women's Wide-Leg Jeans"), productNames(activity.requireViewById(R.id.recycler)))

        var sheet = openSheet(activity)
        // With the flag on, the pickup section is visible and shows the choose-a-store prompt,
        // since no store has been chosen yet.
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.filter_container_cdp_pickup).visibility)
        assertEquals(activity.getString(R.string.text_cpd_choose_a_store), sheet.findViewById<TextView>(R.id.text_store_name).text.toString())
        sheet.findViewById<View>(R.id.pickup_group_container).performClick()
        // Both conditions must hold, so the zip field is known to exist before text is typed into
        // it.
        StartApp.waitFor { nav.currentDestination?.id == R.id.store_selector_dest && activity.findViewById<View>(R.id.zip_code_input) != null }
        activity.requireViewById<EditText>(R.id.zip_code_input).setText("94105")
        activity.requireViewById<Button>(R.id.search_button).performClick()
        val stores = activity.requireViewById<RecyclerView>(R.id.store_list)
        StartApp.waitFor { (stores.adapter?.itemCount ?: 0) > 0 }
        // The store list is measured and laid out by hand at 720 by 1280 so that it has child
        // rows; getChildAt(0) needs one.
        stores.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        stores.layout(0, 0, 720, 1280)
        stores.getChildAt(0).performClick()
        // Picking a store goes back to product_list_dest, and the filter bar must be present again
        // before the sheet can be reopened.
        StartApp.waitFor { nav.currentDestination?.id == R.id.product_list_dest && activity.findViewById<View>(R.id.container_cdp_filter_sort) != null }

        sheet = openSheet(activity)
        // The store name on the reopened sheet is filled asynchronously, so the wait polls for the
        // chosen store's name.
        StartApp.waitFor { sheet.findViewById<TextView>(R.id.text_store_name).text.toString() == "Market Street" }
        assertEquals("Market Street", sheet.findViewById<TextView>(R.id.text_store_name).text.toString())
        // The switch is turned on before apply is clicked, so the apply request includes pickup at
        // the chosen store.
        sheet.findViewById<SwitchCompat>(R.id.switch_pickup).performClick()
        sheet.findViewById<View>(R.id.button_filter_apply).performClick()

        StartApp.waitFor { productNames(activity.requireViewById(R.id.recycler)) == listOf("Women's High-Rise Straight Jeans") }
        assertEquals(listOf("Women's High-Rise Straight Jeans"), productNames(activity.requireViewById(R.id.recycler)))
    }
}
