package com.valvirex.velmedex.presentation.home.browse.shop.featured

import android.app.Application
import android.text.SpannableString
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.featured2.FeaturedItemAdapter
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.shared.account.store.model.Address
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Job "featured home feed": the Home tab opens on the brand's feed from the stand-in content service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeaturedFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theHomeTabShowsTheFeed() {
        val activity = StartApp.launch("gap://Home")
        var recycler: RecyclerView? = null
        StartApp.waitFor {
            recycler = activity.findViewById(R.id.recycler_featured)
            (recycler?.childCount ?: 0) > 0
        }
        val rows = (recycler!!.adapter as FeaturedItemAdapter).currentList
        // The New Arrivals hero carousel (its two slides), then the Denim Days banner.
        val hero = rows.first() as FeaturedItem.HeroImageItem
        assertEquals(listOf("new-women.jpg", "new-men.jpg"), hero.listImage.map { it.imageUrl.substringAfterLast('/') })
        assertTrue((rows[1] as FeaturedItem.RemoteImageItem).imageUrl.endsWith("content/gp/denim.jpg"))
        assertEquals(FeaturedItem.BrowseByDepartmentItem, rows.last())
    }

    @Test
    fun theStoreCardsSayWhereTheyLead() {
        val activity = StartApp.launch("gap://Home")
        var recycler: RecyclerView? = null
        StartApp.waitFor {
            recycler = activity.findViewById(R.id.recycler_featured)
            (recycler?.childCount ?: 0) > 0
        }
        // The stand-in's feed holds no store component: the feed's adapter takes the card without a store and a chosen store's.
        val address = Address(listOf("1 Main St"), "Springfield", "US", "62701", "IL")
        val store = Store(7, emptyList(), address, "5550100", 1.0, 0.0, "Main St", emptyList(), emptyList(), 0.0, null, null, null)
        (recycler!!.adapter as FeaturedItemAdapter).submitList(listOf(
            FeaturedItem.UnavailableStoreInfoItem, FeaturedItem.AvailableStoreInfoItem(store, SpannableString(""))))
        StartApp.waitFor { recycler!!.findViewById<TextView>(R.id.text_store_direction) != null }
        assertEquals("Find a store near you", recycler!!.findViewById<TextView>(R.id.f).text.toString())
        assertEquals("Change store", recycler!!.findViewById<TextView>(R.id.text_store_direction).text.toString())
    }
}
