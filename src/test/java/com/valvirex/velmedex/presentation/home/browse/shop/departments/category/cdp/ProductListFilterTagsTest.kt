/*
 * Applies a colour filter through a category list's filter bottom sheet and checks the tag row
 * above the list. The test opens category 5011 from a deep link and opens the sheet from the
 * filter/sort container. It picks Color, then Navy, waits for the apply button to count one item
 * and applies, then checks that only the tee remains and that a Navy tag shows. Removing the tag
 * must bring both products back and empty the tag row. The view helpers find the sheet's keys by
 * their visible labels.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.shop.filter.FilterBottomFragment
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

/** Filter tags: an applied filter shows as a tag above the list; removing the tag shows every product again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductListFilterTagsTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /**
     * Gives up silently after 100 rounds of 50 ms real sleep plus 50 ms of main-looper time; the
     * later assertions check the state each wait was for.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /**
     * Reads only the rows attached to the RecyclerView, so scrolled-off products are not counted.
     * Rows without a text_product_name view are dropped by mapNotNull.
     */
    private fun productNames(list: RecyclerView) =
        list.children.mapNotNull { it.findViewById<TextView>(R.id.text_product_name)?.text?.toString() }.toList()

    /**
     * Collects each TextView's text depth first in child order; other leaf views add nothing, so a
     * group with no text views yields an empty list.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> children.flatMap { it.texts() }.toList()
        else -> emptyList()
    }

    /**
     * Clicks the first TextView, depth first, whose text equals the argument; the !! throws if
     * none matches. The looper is then idled so the click's posted work runs before the next wait.
     */
    private fun View.clickText(text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> v.children.firstNotNullOfOrNull { find(it) }
            else -> null
        }
        find(this)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAppliedColourShowsAsATagThatRemovesIt() {
        val activity = StartApp.launch("gap://products/search?cat=5011") as FragmentActivity
        waitFor { (activity.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount ?: 0) > 1 }
        // The extra 200 ms of looper time lets pending layout run, so the rows read below are
        // attached children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val products = activity.requireViewById<RecyclerView>(R.id.recycler)
        val tags = activity.requireViewById<RecyclerView>(R.id.recycler_cdp_tags)
        assertEquals(0, tags.adapter!!.itemCount)

        activity.requireViewById<View>(R.id.container_cdp_filter_sort).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is searched for among the child fragments of the activity's primary navigation
        // fragment; single() throws if no FilterBottomFragment is attached, or if more than one
        // is.
        val sheet = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<FilterBottomFragment>().single().requireView()
        val keys = sheet.findViewById<ViewGroup>(R.id.container_filters)
        waitFor { keys.texts().contains("Color") }
        keys.clickText("Color")
        waitFor { keys.texts().contains("Navy") }
        keys.clickText("Navy")
        val apply = sheet.findViewById<TextView>(R.id.button_filter_apply)
        // The apply label shows how many products the current selection would return, so waiting
        // for "Show 1 item" confirms Navy was selected before applying.
        waitFor { apply.text.toString() == "Show 1 item" }
        apply.performClick()
        waitFor { productNames(products) == listOf("Women's Cotton Crew Tee") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        // One colour filter gives two tag items; the test checks only the first, which must show
        // Navy.
        assertEquals(2, tags.adapter!!.itemCount)
        assertEquals("Navy", tags.getChildAt(0).texts().first())
        // Removing the tag clears the filter, so the list returns to both products and the tag
        // adapter empties.
        tags.getChildAt(0).findViewById<View>(R.id.image_remove_tag).performClick()
        waitFor { productNames(products).size == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf("Women's Cotton Crew Tee", "Women's Linen Button Shirt"), productNames(products))
        assertEquals(0, tags.adapter!!.itemCount)
    }
}
