/*
 * Drives the image zoom from the in-store product page of product 410001, with accessibility and
 * touch exploration enabled through the AccessibilityManager shadow. The test taps the second hero
 * image and checks that a CarouselImageActivity intent was started. It then builds that activity
 * from the captured intent, since Robolectric does not launch it. The zoom's pager must hold the
 * same image count and open at position 1, and moving to page 0 must give that page accessibility
 * focus. Close must finish the activity with RESULT_OK and return the shown position in the
 * product_image_viewpager_position extra.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.accessibility.AccessibilityManager
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer
import java.time.Duration

/** Image zoom: a tapped hero image of the in-store product view opens the product's images full screen at that image; the page swiped to takes the accessibility focus; Close returns the page shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarouselImageActivityTest {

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
    fun heroImageOpensTheZoomAtTheTappedImage() {
        val home = StartApp.launch("gap://Home")
        shadowOf(home.getSystemService(AccessibilityManager::class.java)).apply {
            setEnabled(true)
            setTouchExplorationEnabled(true)
        }
        val nav = Navigation.findNavController(home, R.id.nav_host_fragment)
        nav.navigate(R.id.in_store_product_detail_dest, bundleOf("productId" to "410001"))
        shadowOf(Looper.getMainLooper()).idle()

        // At least two images are required because the test taps position 1.
        waitFor { (home.findViewById<RecyclerView>(R.id.recycler_product_images)?.adapter?.itemCount ?: 0) >= 2 }
        val images = home.requireViewById<RecyclerView>(R.id.recycler_product_images)
        val count = images.adapter!!.itemCount
        // Scrolling first lets position 1 be laid out, so findViewHolderForAdapterPosition returns
        // a holder; if it returned null, the !! would throw.
        images.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        images.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(home).nextStartedActivity
        assertEquals(CarouselImageActivity::class.java.name, started.component?.className)

        // setup() drives the activity through create, start, resume and visible; the started
        // intent carries the tapped position, so the pager opens at 1.
        val zoom = Robolectric.buildActivity(CarouselImageActivity::class.java, started).setup().get()
        val pager = zoom.requireViewById<ViewPager>(R.id.view_pager_carousel_image)
        assertEquals(count, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)

        pager.currentItem = 0
        // The page swiped to takes the accessibility focus.
        assertTrue(pager.children.single { it.contentDescription == "Image 1 of $count" }.isAccessibilityFocused)
        // Close comes after the move to page 0, so the result must report 0 rather than the
        // opening position 1; -1 is only the default for a missing extra.
        zoom.requireViewById<android.view.View>(R.id.button_carousel_image_close).performClick()
        assertTrue(zoom.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(zoom).resultCode)
        assertEquals(0, shadowOf(zoom).resultIntent.getIntExtra("product_image_viewpager_position", -1))
    }
}
