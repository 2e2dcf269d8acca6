/*
 * Checks in Robolectric that tapping a category banner in the featured home feed opens the product
 * list for that category. The test launches Home and waits for the feed recycler to have children.
 * It clicks the first hotspot of the banner row, then waits for product names to appear in the
 * list screen. Last, it checks both the nav destination and the exact names in order.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import android.app.Application
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.findNavController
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

/** Featured home feed: a tap on a category banner (Denim Days, category 5012) opens that category's product list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeaturedBannerCategoryTest {

    /**
     * A fresh server per test instance, with the API URL property set before launch.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aCategoryBannerOpensItsProductList() {
        val activity = StartApp.launch("gap://Home")
        var feed: RecyclerView? = null
        // feed is assigned inside the condition, so after the wait it holds the last recycler
        // found.
        StartApp.waitFor { feed = activity.findViewById(R.id.recycler_featured); (feed?.childCount ?: 0) > 0 }
        // The Denim Days banner, after the New Arrivals carousel: its one hotspot covers the whole image.
        val banner = feed!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ViewGroup>(R.id.hotspot_container)
        banner.getChildAt(0).performClick()

        val navController = activity.findNavController(R.id.nav_host_fragment)
        // Reads only attached child views, so the names are those of the rows currently on screen,
        // in layout order.
        fun names() = activity.findViewById<RecyclerView>(R.id.recycler)?.children
            ?.mapNotNull { it.findViewById<TextView>(R.id.text_product_name)?.text?.toString() }?.toList().orEmpty()
        // Waits until at least one product row has bound its name.
        StartApp.waitFor { names().isNotEmpty() }
        assertEquals(R.id.product_list_dest, navController.currentDestination?.id)
        assertEquals(listOf("Women's High-Rise Straight Jeans", "Women's Wide-Leg Jeans"), names())
    }
}
