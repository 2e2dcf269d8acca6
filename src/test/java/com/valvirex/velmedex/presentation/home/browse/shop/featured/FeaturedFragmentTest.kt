/*
 * Checks the featured home feed in Robolectric through three tests that share one StubServer
 * started in @BeforeClass. The feed helper launches a deep link and waits for the first rows, and
 * the tests read the adapter's currentList rather than views where they can. The store-card test
 * launches the feed twice: once with no store saved, and once after it saves a selected store
 * through a StoreInteractor built on the app's Retrofit and Room database. The hotspot test calls
 * FeaturedFragment.onHotspotClick directly and waits for the bottom sheet to appear in that
 * fragment's child manager.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.featured2.FeaturedItemAdapter
import app.store.StoreInteractor
import app.store2.StoreMapper
import app.ui.BrandConfig
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.app.AppCompatActivity
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.velmedex.presentation.home.shared.sheetdialog.FeaturedBottomSheetDialogFragment
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.profile.account.store.locator.StoreLocalDataSourceImpl
import com.valvirex.velmedex.framework.profile.account.store.locator.StoreRemoteDataSourceImpl
import com.valvirex.velmedex.framework.profile.account.store.locator.StoreService
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartApp
import storedata.StoreEntityMapper
import stores.StoreRepositoryImpl
import stubs.backend.StubServer

/** Featured home feed: the Home tab opens on the brand's feed from the stand-in content service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeaturedFragmentTest {

    companion object {
        /**
         * Set in startServer before any test runs, and stopped once after all of them.
         */
        private lateinit var server: StubServer

        // Before the Application starts, which fixes the API base URL.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * Launches a new activity for the link and returns its feed recycler once at least one row is
     * attached. If the wait times out, the !! on the return value throws.
     */
    private fun feed(link: String): RecyclerView {
        val activity = StartApp.launch(link)
        var recycler: RecyclerView? = null
        StartApp.waitFor {
            recycler = activity.findViewById(R.id.recycler_featured)
            (recycler?.childCount ?: 0) > 0
        }
        return recycler!!
    }

    @Test
    fun theHomeTabShowsTheFeed() {
        // currentList is the list the ListAdapter last committed, so it includes rows that are not
        // on screen.
        val rows = (feed("gap://Home").adapter as FeaturedItemAdapter).currentList
        // The New Arrivals hero carousel (its two slides), then the Denim Days banner.
        val hero = rows.first() as FeaturedItem.HeroImageItem
        // Compares file names only, so the host and path of the image URLs do not matter.
        assertEquals(listOf("new-women.jpg", "new-men.jpg"), hero.listImage.map { it.imageUrl.substringAfterLast('/') })
        assertTrue((rows[1] as FeaturedItem.RemoteImageItem).imageUrl.endsWith("content/gp/denim.jpg"))
        // The departments entry is a single object, so equality checks that this object is the
        // last row.
        assertEquals(FeaturedItem.BrowseByDepartmentItem, rows.last())
    }

    @Test
    fun theStoreCardsSayWhereTheyLead() {
        // Launches a fresh activity on every call, so the card reflects whatever store is saved at
        // that moment. It scrolls to the first store card of either kind and waits for the given
        // text view to be bound.
        fun storeCardText(id: Int): String {
            val recycler = feed("gap://Home")
            recycler.scrollToPosition((recycler.adapter as FeaturedItemAdapter).currentList.indexOfFirst {
                it is FeaturedItem.UnavailableStoreInfoItem || it is FeaturedItem.AvailableStoreInfoItem })
            StartApp.waitFor { recycler.findViewById<TextView>(id) != null }
            return recycler.findViewById<TextView>(id).text.toString()
        }
        // Before any store is saved, the card offers to find one.
        assertEquals("Find a store near you", storeCardText(R.id.f))

        // The brand's store, saved as the store picker keeps it.
        val app = RuntimeEnvironment.getApplication()
        // Builds the interactor from the app's own Retrofit and database, so the saved store goes
        // into the same storage the app uses.
        val stores = StoreInteractor(StoreRepositoryImpl(
            StoreRemoteDataSourceImpl(VelmedexConfig.getOrCreate(app).retrofit.create(StoreService::class.java)),
            StoreLocalDataSourceImpl(VelmedexDatabase.getDatabase(app), StoreEntityMapper()),
            StoreMapper()
        ))
        val brandCode = BrandConfig.getDefault().getBrand().brandCode
        // Takes the first store from the zip-code search. A result other than Success fails the
        // cast. first() on the flow waits for its first emission only.
        runBlocking { stores.saveSelectedStore(brandCode, (stores.observeStoresByZipCode(brandCode, "94301", emptyMap()).first() as Success).value.first()) }
        // With a store saved, the card's direction text changes.
        assertEquals("Change store", storeCardText(R.id.text_store_direction))
    }

    @Test
    fun aMenuHotspotWithoutMenusOpensItsSheet() {
        val activity = StartApp.launch("gap://Home") as AppCompatActivity
        StartApp.waitFor { (activity.findViewById<RecyclerView>(R.id.recycler_featured)?.childCount ?: 0) > 0 }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The primary navigation fragment of the nav host is the current destination, which here
        // is the featured screen.
        val featured = host.childFragmentManager.primaryNavigationFragment as FeaturedFragment

        // Calling the handler directly tests the menu type without needing such a hotspot in the
        // feed. The hotspot carries only a name and a type.
        featured.onHotspotClick(Hotspot(name = "Denim", type = ContentType.MENU.type))
        StartApp.waitFor { featured.childFragmentManager.fragments.any { it is FeaturedBottomSheetDialogFragment } }

        val sheet = featured.childFragmentManager.fragments.filterIsInstance<FeaturedBottomSheetDialogFragment>().single()
        // The sheet shows the hotspot's name as its title.
        assertEquals("Denim", sheet.requireView().findViewById<TextView>(R.id.title).text.toString())
    }
}
