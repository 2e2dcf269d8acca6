/*
 * Robolectric test of the product list's filter sheet. It launches a category product list, opens
 * the sheet from the filter bar, picks the Color key and then Navy, checks the count on the apply
 * button, and checks that applying narrows the list to one product. The sheet is found among the
 * child fragments of the primary navigation fragment. Its contents are read and clicked by their
 * visible text through two View extension helpers, so the test uses no ids for the sheet's rows.
 * Every asynchronous step is guarded by the local waitFor and then asserted, so a timeout shows up
 * as an assertion failure.
 */
package com.valvirex.velmedex.presentation.home.shop.filter

import android.app.Application
import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer
import java.time.Duration

/** Filter: the product list's filter bar opens the filter sheet; a colour applied there filters the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterBottomFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /**
     * Up to 100 rounds of a 50 ms sleep plus 50 ms of main-looper time; it never fails by itself.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /**
     * mapNotNull skips children that have no text_product_name view, so rows of other kinds drop
     * out of the list.
     */
    private fun productNames(list: RecyclerView) =
        list.children.mapNotNull { it.findViewById<TextView>(R.id.text_product_name)?.text?.toString() }.toList()

    @Test
    fun aColourAppliedInTheSheetFiltersTheList() {
        val activity = StartApp.launch("gap://products/search?cat=5011") as FragmentActivity
        // The wait stops once the adapter holds more than one item, and the extra 200 ms of looper
        // time lets those rows be laid out before their names are read.
        waitFor { (activity.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount ?: 0) > 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val products = activity.requireViewById<RecyclerView>(R.id.recycler)
        assertEquals(listOf("Women's Cotton Crew Tee", "Women's Linen Button Shirt"), productNames(products))

        activity.requireViewById<android.view.View>(R.id.container_cdp_filter_sort).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single fails unless exactly one FilterBottomFragment is among the navigation fragment's
        // children.
        val sheet = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<FilterBottomFragment>().single()
        val sheetView = sheet.requireView()
        val keys = sheetView.findViewById<android.view.ViewGroup>(R.id.container_filters)
        // Before a key is chosen, the container's texts are the key labels, expected in the order
        // Size then Color.
        waitFor { keys.findAllText().contains("Color") }
        keys.findAllText().let { assertEquals(listOf("Size", "Color"), it) }
        keys.clickText("Color")

        // After Color is clicked, the same container shows that key's values, so findAllText now
        // returns the colour names.
        waitFor { keys.findAllText().contains("Navy") }
        assertEquals(listOf("Navy", "Sand", "White"), keys.findAllText())
        keys.clickText("Navy")
        val apply = sheetView.findViewById<TextView>(R.id.button_filter_apply)
        // The apply label carries the number of matching products, 1 for Navy here, and it is
        // updated asynchronously.
        waitFor { apply.text.toString() == "Show 1 item" }
        assertEquals("Show 1 item", apply.text.toString())
        apply.performClick()

        waitFor { productNames(products) == listOf("Women's Cotton Crew Tee") }
        assertEquals(listOf("Women's Cotton Crew Tee"), productNames(products))
    }

    /**
     * Collects text depth-first from every TextView under the view. CheckBox extends TextView, so
     * both take the same branch, and other views that are not groups add nothing.
     */
    private fun android.view.View.findAllText(): List<String> = when (this) {
        is CheckBox, is TextView -> listOf((this as TextView).text.toString())
        is android.view.ViewGroup -> children.flatMap { it.findAllText() }.toList()
        else -> emptyList()
    }

    /**
     * Clicks the first TextView, found depth-first, whose text equals text exactly, and then runs
     * the pending looper tasks. If nothing matches, the !! makes the test fail.
     */
    private fun android.view.View.clickText(text: String) {
        fun find(v: android.view.View): android.view.View? = when {
            v is TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> v.children.firstNotNullOfOrNull { find(it) }
            else -> null
        }
        find(this)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
