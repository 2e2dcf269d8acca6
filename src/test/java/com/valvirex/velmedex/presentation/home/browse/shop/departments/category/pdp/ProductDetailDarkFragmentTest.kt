/*
 * Sets the default BrandConfig brand to BananaRepublic, opens the home screen and navigates with a
 * bananarepublic product link. The test checks that the nav controller lands on
 * product_detail_dark_dest and that the product name is shown. Tapping the first item of the dark
 * media row must start CarouselImageActivity. The brand is a shared default, so the finally block
 * restores GAP even when an assertion fails, keeping the default brand for later tests.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.ui.BrandConfig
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

/** Dark product page: with Banana Republic chosen, a product link opens the dark page: the product's images row above the product page; a tapped image opens the zoom. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDetailDarkFragmentTest {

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
    fun bananaRepublicProductLinkOpensTheDarkPage() {
        // A Banana Republic build (DEFAULT_BRAND_ID 2): DeepLinkHelper sends its product links to the dark page.
        BrandConfig.getDefault().setBrand(Brand.BananaRepublic)
        try {
            val home = StartApp.launch("gap://Home")
            val nav = Navigation.findNavController(home, R.id.nav_host_fragment)
            // navigate(Uri) matches the link against the graph's deep links, so this step checks
            // link routing, not a direct destination id.
            nav.navigate(Uri.parse("bananarepublic://products/410001"))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.product_detail_dark_dest, nav.currentDestination?.id)

            // At least one media item is required because the first item is tapped below.
            waitFor { (home.findViewById<RecyclerView>(R.id.recycler_product_detail_dark_media)?.adapter?.itemCount ?: 0) >= 1 }
            assertEquals("Women's Cotton Crew Tee", home.requireViewById<TextView>(R.id.text_product_detail_name).text.toString())
            val media = home.requireViewById<RecyclerView>(R.id.recycler_product_detail_dark_media)
            // Idling lets the row bind its first holder; findViewHolderForAdapterPosition returns
            // null for an unbound position, and the !! would throw.
            shadowOf(Looper.getMainLooper()).idle()
            media.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The zoom activity is not launched; its intent is read from the home activity
            // shadow's queue of started activities.
            assertEquals(CarouselImageActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        } finally {
            BrandConfig.getDefault().setBrand(Brand.GAP)
        }
    }
}
