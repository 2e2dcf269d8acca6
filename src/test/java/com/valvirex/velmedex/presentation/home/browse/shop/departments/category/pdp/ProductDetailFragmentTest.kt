/*
 * Opens the product page by deep link and checks its name, price, colours and four size labels. It
 * then picks a size, adds to bag and expects the added-to-bag message. settleUntil is the only
 * wait, interleaving real sleeps with advances of Robolectric's main-looper clock.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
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

/** Product detail: a product link opens product_detail_dest with the product; a size goes to the bag. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDetailFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /**
     * Runs up to 100 rounds. Each round sleeps 50 ms of real time so background work can finish,
     * then runs main-looper tasks due in the next 50 ms. It returns as soon as done() holds; after
     * about 5 s (100 × 50 ms) it returns without failing and leaves the next assertion to report.
     */
    private fun settleUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun theProductLinkShowsTheProductAndAddsASizeToTheBag() {
        val activity = StartApp.launch("gap://products/410001")
        val name = activity.requireViewById<TextView>(R.id.text_product_detail_name)
        settleUntil { name.text.isNotEmpty() }

        assertEquals("Women's Cotton Crew Tee", name.text.toString())
        assertEquals("$19.95", activity.requireViewById<TextView>(R.id.text_product_detail_price).text.toString())
        val colors = activity.requireViewById<RadioGroup>(R.id.group_product_detail_colors).children.map { (it as RadioButton).text.toString() }.toList()
        val sizes = activity.requireViewById<RadioGroup>(R.id.group_product_detail_sizes).children.map { it as RadioButton }.toList()
        assertEquals(listOf("XS", "S", "M", "L"), sizes.map { it.text.toString() })

        sizes[1].performClick()
        // Runs the tasks posted by the click so the size is selected before add to bag is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<Button>(R.id.button_product_detail_add_to_bag).performClick()
        val message = activity.requireViewById<TextView>(R.id.text_product_detail_message)
        settleUntil { message.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.pdp_added_to_bag), message.text.toString())
        // colors was read before the clicks, so this checks the colour count on the freshly loaded
        // page.
        assertEquals(2, colors.size)
    }
}
