/*
 * Robolectric test that opens the barcode scanner screen from a deep link, types a barcode into
 * the entry dialog and checks where navigation lands: the product detail page, with the expected
 * product id, price and selected colour. Each test instance starts its own stub server and writes
 * its URL to the API_URL system property before the app is launched. The server is stopped after
 * the test. The local waitFor polls a condition while advancing the main looper, because the
 * screen's loading and navigation finish asynchronously and the assertions must run after them.
 */
package com.valvirex.velmedex.presentation.home.search.scanner

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.StartApp
import stubs.backend.StubServer
import java.time.Duration

/** Barcode scan to product: a barcode entered on the scanner screen opens its product's page in its own colour. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BarcodeScannerFragmentTest {

    /**
     * This field is initialised once per test instance, because JUnit creates a new instance for
     * each test method; doing it in also means the property is set before StartApp.launch runs.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    /**
     * Pairs with the field above, so each instance's server is stopped after its own test and none
     * outlives it.
     */
    @After
    fun stop() = server.stop()

    /**
     * Polls done up to 100 times. Each miss sleeps 50 ms of real time and then runs main-looper
     * tasks due within 50 ms of looper time, so the wait lasts about 5 s at most. On timeout it
     * returns silently, and the assertion that follows the call reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun anEnteredBarcodeOpensItsProduct() {
        // The deep link must land directly on the scanner destination, and this is checked before
        // any interaction.
        val activity = StartApp.launch("gap://products/scanner") as AppCompatActivity
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.barcodeScannerFragment, navController.currentDestination?.id)
        val enter = activity.requireViewById<Button>(R.id.button_enter_barcode)
        // The enter button becomes enabled only after the screen finishes its own setup, so the
        // click waits for that.
        waitFor { enter.isEnabled }
        enter.performClick()
        // Runs the pending main-looper tasks so that the dialog opened by the click exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle()

        // SKU 4100030220002 (style 410003 Jeans, colour 022 Dark Wash, second size) carries barcode 400030220002. Dark Wash
        // is the product's second colour, on sale at $49.99 (Light Wash, the first, is $69.95): the page opens on it.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.text_field_code).setText("400030220002")
        dialog.findViewById<Button>(R.id.button_search).performClick()

        // Search and navigation finish asynchronously, so the destination is polled first and then
        // asserted.
        waitFor { navController.currentDestination?.id == R.id.product_detail_dest }
        assertEquals(R.id.product_detail_dest, navController.currentDestination?.id)
        // 410003022 is the style 410003 followed by the colour 022 from the SKU in the comment
        // above, so the page is opened at colour level, not style level.
        assertEquals("410003022", navController.currentBackStackEntry?.arguments?.getString("productId"))
        val price = activity.requireViewById<TextView>(R.id.text_product_detail_price)
        // The price text stays empty until the product has loaded and been bound.
        waitFor { price.text.isNotEmpty() }
        assertEquals("$49.99", price.text.toString())
        // children is a lazy sequence of the group's views; single below fails if no colour or
        // more than one colour is checked.
        val colors = activity.requireViewById<RadioGroup>(R.id.group_product_detail_colors).children.map { it as RadioButton }
        assertEquals("Dark Wash", colors.single { it.isChecked }.text.toString())
    }
}
