package com.valvirex.velmedex.presentation.home.search.scanner

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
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

/** Job "barcode scan to product": a barcode entered on the scanner screen opens its product's page in its own colour. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BarcodeScannerFragmentTest {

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
    fun anEnteredBarcodeOpensItsProduct() {
        val activity = StartApp.launch("gap://products/scanner") as AppCompatActivity
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.barcodeScannerFragment, navController.currentDestination?.id)
        val enter = activity.requireViewById<Button>(R.id.button_enter_barcode)
        waitFor { enter.isEnabled }
        enter.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // SKU 4100050320002 (style 410005, colour 032 Blue, second size) carries barcode 400050320002. The scanner reads a
        // colour code ending in 1 as the one ending in 2 (fixSkuSuffix), so Blue must not open its neighbour White (042).
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.text_field_code).setText("400050320002")
        dialog.findViewById<Button>(R.id.button_search).performClick()

        waitFor { navController.currentDestination?.id == R.id.product_detail_dest }
        assertEquals(R.id.product_detail_dest, navController.currentDestination?.id)
        assertEquals("410005032", navController.currentBackStackEntry?.arguments?.getString("productId"))
    }
}
