/*
 * Starts at the gift-cards deep link, marks the camera permission as one that should show a
 * rationale, and navigates to search. The barcode button should then show a dialog instead of
 * asking for the camera at once. The test checks the dialog text and that the destination is still
 * search, presses OK, and reads the permission request the activity made. It grants the permission
 * on the application shadow, feeds a granted result back through onRequestPermissionsResult, and
 * expects the scanner destination to become current.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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

/**
 * Barcode scanner from search, camera refused before: the search's barcode button first says why the scanner
 * needs the camera; OK asks for it, and once it is allowed the scanner opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchCameraRationaleTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theBarcodeButtonSaysWhyItNeedsTheCameraThenOpensTheScanner() {
        val activity = StartApp.launch("gap://giftcards") as AppCompatActivity
        // Set before the click, so the search screen's rationale check returns true.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.navigate(R.id.action_gift_cards_info_to_search_dest)
        shadowOf(Looper.getMainLooper()).idle()

        activity.requireViewById<android.view.View>(R.id.image_barcode_scanner).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.p16g_camera_rationale), dialog.requireViewById<TextView>(android.R.id.message).text.toString())
        // Showing the rationale alone must not open the scanner.
        assertEquals(R.id.search_dest, navController.currentDestination?.id)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The request code recorded here is passed back unchanged, so the result matches the
        // request the screen made.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // Granting on the application first makes any later permission check agree with the
        // GRANTED result passed in below.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Navigation to the scanner may run later on the looper, so the test polls instead of
        // asserting at once.
        StartApp.waitFor { navController.currentDestination?.id == R.id.barcodeScannerFragment }
        assertEquals(R.id.barcodeScannerFragment, navController.currentDestination?.id)
    }
}
