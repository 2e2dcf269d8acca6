/*
 * Checks the in-store product destination in Robolectric. The test launches Home and navigates by
 * id with a productId argument. It then waits for the product rows, checks the title, and opens
 * the reviews sheet from the review count. After popping back, it scrolls to the last row and
 * opens the full product page from its shop-online button. One nav controller, taken from the
 * activity's nav host, is used for every navigation and check.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.drarelor

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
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

/** In-store product view: the destination shows the product's rows from the stand-in backend, opens its reviews and the full product page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeldeZoFragmentTest {

    /**
     * A fresh server per test instance, with the API URL property set before the app is launched.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /**
     * Polls for about 5 s of real time with matching looper time, and returns without failing if
     * the condition never holds.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun showsTheProductAndOpensItsFullPage() {
        val home = StartApp.launch("gap://Home")
        val nav = Navigation.findNavController(home, R.id.nav_host_fragment)
        // The bundle key must match the argument name the destination reads, or the product id is
        // not passed.
        nav.navigate(R.id.in_store_product_detail_dest, bundleOf("productId" to "410001"))
        shadowOf(Looper.getMainLooper()).idle()

        val rows = home.requireViewById<RecyclerView>(R.id.recycler_view)
        // A missing adapter counts as zero rows, and three rows means the product content has
        // arrived.
        waitFor { (rows.adapter?.itemCount ?: 0) >= 3 }
        // An extra 200 ms of looper time lets the new rows bind before the title is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("Women's Cotton Crew Tee", home.requireViewById<TextView>(R.id.text_product_title).text.toString())

        // The rating opens the product's reviews sheet.
        home.requireViewById<android.view.View>(R.id.text_overall_product_reviews_count).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.product_reviews_dest, nav.currentDestination?.id)
        // Returns to the product view so the recycler is on screen again for the scroll.
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        // RecyclerView creates only visible rows, so the shop-online button exists only after the
        // last row is scrolled into view. Until then findViewById returns null.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { home.findViewById<android.view.View>(R.id.button_shop_product_online) != null }
        home.requireViewById<android.view.View>(R.id.button_shop_product_online).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.product_detail_dest, nav.currentDestination?.id)
    }
}
