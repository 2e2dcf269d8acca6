/*
 * Launches Home, grants the camera permission on the application shadow, then navigates to the
 * shop destination and polls until the exposed barcode icon is shown. A click on the icon is then
 * expected to move the nav controller to the barcode scanner destination. That move is polled with
 * StartApp.waitFor, because it may happen on a later looper pass.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

import android.Manifest
import android.app.Application
import android.view.View
import androidx.navigation.findNavController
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

/** Shop tab, its barcode entry: with the camera allowed, the search bar's barcode button opens the barcode scanner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopBarcodeEntryTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theSearchBarsBarcodeButtonOpensTheScanner() {
        val activity = StartApp.launch("gap://Home")
        // The shopper has let the app use the camera.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val navController = activity.findNavController(R.id.nav_host_fragment)
        navController.navigate(R.id.shop_dest)
        // isShown also needs every parent to be visible, so this waits for the shop header as well
        // as the icon.
        StartApp.waitFor { activity.findViewById<View>(R.id.image_exposed_barcode)?.isShown == true }

        activity.requireViewById<View>(R.id.image_exposed_barcode).performClick()
        StartApp.waitFor { navController.currentDestination?.id == R.id.barcodeScannerFragment }
        // The assertion repeats the polled condition, so a timeout in waitFor surfaces here as a
        // failure.
        assertEquals(R.id.barcodeScannerFragment, navController.currentDestination?.id)
    }
}
