/*
 * Checks that the product page's media row holds the product's two images. It then checks that
 * tapping the first image starts CarouselImageActivity with start position 0 and both items.
 * waitFor mixes real sleeps with main-looper clock advances, and the started intent is read from
 * the activity's shadow.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductViewPagerItem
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

/** Product media: the product page shows the product's images in a row; a tapped image opens the zoom at it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDetailMediaTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /**
     * Runs at most 100 rounds of a 50 ms sleep and a 50 ms looper advance. It returns early when
     * done() holds, and silently after the last round.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun aTappedImageOpensTheZoom() {
        val activity = StartApp.launch("gap://products/410001")
        val media = activity.requireViewById<RecyclerView>(R.id.recycler_product_detail_media)
        waitFor { (media.adapter?.itemCount ?: 0) >= 2 }
        // The wait accepts two or more images, but exactly two must be present.
        assertEquals(2, media.adapter!!.itemCount)

        media.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val zoom = shadowOf(activity).nextStartedActivity
        assertEquals(CarouselImageActivity::class.java.name, zoom.component?.className)
        // The -1 default tells a missing extra apart from position 0.
        assertEquals(0, zoom.getIntExtra("product_image_viewpager_start_position", -1))
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val items = zoom.getSerializableExtra("product_image_viewpager_items") as List<ProductViewPagerItem>
        assertEquals(2, items.size)
    }
}
