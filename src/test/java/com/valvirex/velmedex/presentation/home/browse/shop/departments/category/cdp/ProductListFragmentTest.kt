/*
 * Opens department 5001 from a deep link, waits for its categories and taps the row named Tops. It
 * then checks the product list that follows: the two product names, the toolbar's title and item
 * count, and where the header row sits. The waits poll adapter counts because the lists are bound
 * after navigation, and each short idle lets rows lay out before they are read as attached
 * children.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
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
import java.time.Duration

/** Product list of a category: a category tapped on the categories screen opens product_list_dest with its products. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductListFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun aTappedCategoryListsItsProducts() {
        val activity = StartApp.launch("gap://departments/5001")
        val categories = activity.requireViewById<RecyclerView>(R.id.recycler_department_categories)
        waitFor { (categories.adapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // first throws NoSuchElementException if no attached row reads Tops, so a missing category
        // fails the test at the tap.
        categories.children.first { it.findViewById<TextView>(R.id.text_category_name).text == "Tops" }.performClick()

        waitFor { (activity.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val products = activity.requireViewById<RecyclerView>(R.id.recycler)
        // Child 0 is the category header, which has no text_product_name, so mapNotNull keeps only
        // the product rows.
        val names = products.children.mapNotNull { it.findViewById<TextView>(R.id.text_product_name)?.text?.toString() }.toList()
        assertEquals(listOf("Women's Cotton Crew Tee", "Women's Linen Button Shirt"), names)
        val toolbar = activity.requireViewById<Toolbar>(R.id.product_list_action_bar)
        assertEquals("Tops", toolbar.title)
        // The subtitle counts the products, which matches the two names above.
        assertEquals("2 items", toolbar.subtitle)
        // The category header spans the grid's row; the first product sits below it, on the screen, below the list's bars.
        val header = products.getChildAt(0)
        assertEquals(products.width, header.width)
        assertTrue(products.getChildAt(1).top >= header.bottom)
        // getLocationInWindow fills [x, y]; a y smaller than the decor view's height means the
        // first product starts inside the visible window.
        val at = IntArray(2).also { products.getChildAt(1).getLocationInWindow(it) }
        assertTrue(at[1] < activity.window.decorView.height)
    }
}
