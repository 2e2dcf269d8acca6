/*
 * Launches Home, navigates to the shop destination, and polls until the header's drawer button is
 * shown. It then clicks the button and waits for the promo drawer destination. The drawer is found
 * among the nav host's child fragments, and its list is polled until rows are attached. The value
 * read is childCount, the laid-out rows, not the adapter's item count.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.browse.nativepromodrawer.NativePeldeToFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Shop header's drawer button: under the stand-in's flag enableHomeNativePeldeTo it shows and opens the promo drawer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeaturedHeaderFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theDrawerButtonOpensThePromoDrawer() {
        val activity = StartApp.launch("gap://Home")
        val navController = activity.findNavController(R.id.nav_host_fragment)
        navController.navigate(R.id.shop_dest)
        // Shown once the feed page has loaded the drawer's pages.
        StartApp.waitFor { activity.findViewById<View>(R.id.button_peldeto)?.isShown == true }
        val button = activity.requireViewById<View>(R.id.button_peldeto)
        assertTrue(button.isShown)

        button.performClick()
        // The navigation may land later on the looper, so the destination is polled before the
        // assertion.
        StartApp.waitFor { navController.currentDestination?.id == R.id.native_promo_drawer_dest }
        assertEquals(R.id.native_promo_drawer_dest, navController.currentDestination?.id)
        // The drawer draws the feed's page (the stand-in's one promo).
        val host = (activity as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // Returns 0 while the drawer, its view or its list is not there yet, so the wait can call
        // it from the start.
        fun pages() = host.childFragmentManager.fragments.filterIsInstance<NativePeldeToFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.recycler_pelde_to)?.childCount ?: 0
        StartApp.waitFor { pages() > 0 }
        // One attached row is expected: the feed's single promo page.
        assertEquals(1, pages())
    }
}
