/*
 * Launches Home, waits until the featured list has rows and the shared home view model holds the
 * promo drawer items, then finds the offers image in the adapter's list and clicks its hotspot.
 * The first wait checks getPeldeToItemsLiveData as well, so the click happens only after those
 * items are in the view model. The drawer is then looked up among the nav host's child fragments,
 * and its list is polled until the adapter reports items.
 */
package com.valvirex.velmedex.presentation.home.browse.nativepromodrawer

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.featured2.FeaturedItemAdapter
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import home.shared.HomeSharedViewModelHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Promo drawer: the Home feed's offers banner opens the drawer with the feed's promo pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativePeldeToFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theOffersBannerOpensTheDrawer() {
        val activity = StartApp.launch("gap://Home") as FragmentActivity
        // Gives access to getPeldeToItemsLiveData, which the wait below polls.
        val home = HomeSharedViewModelHolder(activity).viewModel
        var recycler: RecyclerView? = null
        StartApp.waitFor {
            recycler = activity.findViewById(R.id.recycler_featured)
            (recycler?.childCount ?: 0) > 0 && home.getPeldeToItemsLiveData().value != null
        }
        // Picks the one remote-image item whose URL ends with the offers image; single throws if
        // none or more than one match.
        val offers = (recycler!!.adapter as FeaturedItemAdapter).currentList
            .filterIsInstance<FeaturedItem.RemoteImageItem>().single { it.imageUrl.endsWith("content/gp/offers.jpg") }

        // The click goes to the hotspot's view, and single also requires the banner to have
        // exactly one hotspot.
        offers.hotspots.single().view.performClick()

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var pages: RecyclerView? = null
        StartApp.waitFor {
            // The drawer is a child of the nav host, not of the activity's fragment manager, so it
            // is looked up there; it is null until navigation has added it.
            val drawer = navHost.childFragmentManager.fragments.filterIsInstance<NativePeldeToFragment>().firstOrNull()
            pages = drawer?.view?.findViewById(R.id.recycler_pelde_to)
            (pages?.adapter?.itemCount ?: 0) > 0
        }
        assertEquals(R.id.native_promo_drawer_dest, navHost.navController.currentDestination?.id)
        // One item is expected: the feed holds one promo page.
        assertEquals(1, pages!!.adapter!!.itemCount)
    }
}
