/*
 * Checks that the bag's low-stock info opens the low-stock sheet with the bag's low-stock message.
 * The test reaches the bag fragment through the NavHostFragment's primary navigation fragment and
 * calls its click handler directly. The sheet is then looked up among that fragment's child
 * fragments.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.buy.checkout.stock.LowStockInfoBottomSheetDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Info sheets: the bag's low-stock info opens the low-stock sheet with its text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LowStockInfoSheetTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theLowStockInfoOpensItsSheet() {
        val home = StartApp.launch("gap://Home") as AppCompatActivity
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        // Runs the tab switch so the bag fragment exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The nav host's primary navigation fragment is the current destination, and the cast
        // fails if that is not the bag.
        val bag = host.childFragmentManager.primaryNavigationFragment as MyBagNorthStarFragment

        // Calling the handler directly tests what it does without needing a laid-out row to tap.
        bag.onLowStockInfoClick()
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if the sheet was not added or was added twice.
        val sheet = bag.childFragmentManager.fragments.filterIsInstance<LowStockInfoBottomSheetDialogFragment>().single()
        val text = sheet.requireView().findViewById<TextView>(R.id.message_text).text.toString()
        assertEquals(home.getString(R.string.text_my_bag_low_stock_info), text)
    }
}
