/*
 * Checks that a link's filters do not carry over to the next list. A colour link on category 5011
 * narrows the list to the tee. After Back and a settle, the app's plain deep link for the same
 * category must list both products and show no tags. settle advances the main looper 3 s in total,
 * so each handleDeepLink falls outside the router's 2 s throttle.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.core.view.children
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
import java.time.Duration

/** Web category links: a link's filters stay with the list it opened; the category opened anew shows all its products. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductListNewListFiltersTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /**
     * Returns an empty list while no product list exists, so the waits can start polling before
     * navigation finishes.
     */
    private fun productNames(activity: HomeActivity) = activity.findViewById<RecyclerView>(R.id.recycler)?.children
        ?.mapNotNull { it.findViewById<TextView>(R.id.text_product_name)?.text?.toString() }?.toList().orEmpty()

    /** Past the router's 2 s throttle (SystemClock starts near 0), with the departments loaded. */
    private fun settle() = repeat(30) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun theCategoryOpenedAfterALinkShowsAllItsProducts() {
        val activity = StartApp.launch("gap://Home") as HomeActivity
        settle()
        activity.handleDeepLink(Uri.parse("https://www.valvirex.com/browse/category.do?cid=5011#color=Navy"))
        StartApp.waitFor { productNames(activity) == listOf("Women's Cotton Crew Tee") }
        assertEquals(listOf("Women's Cotton Crew Tee"), productNames(activity))

        // Back leaves the filtered list, so the second link opens the category from outside it.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        activity.handleDeepLink(Uri.parse("gap://products/search?cat=5011"))
        StartApp.waitFor { productNames(activity).size == 2 }
        // A further settle lets pending main-looper work, such as the tag row's update, run before
        // the assertions.
        settle()
        assertEquals(listOf("Women's Cotton Crew Tee", "Women's Linen Button Shirt"), productNames(activity))
        // An empty tag row shows that no filter from the first link was carried into the new list.
        assertEquals(0, activity.requireViewById<RecyclerView>(R.id.recycler_cdp_tags).adapter!!.itemCount)
    }
}
