/*
 * Drives the Shop tab against a stub backend. It launches the app on the home deep link, navigates
 * to shop_dest and waits for the featured list on the pager's first page to fill. It then switches
 * the ViewPager2 to its second page, checks the first department's name, taps the search bar and
 * waits for search_dest. Each step depends on the one before having loaded, because every check
 * goes through StartApp.waitFor.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

import android.app.Application
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Shop tab: the pager shows the feed, then the departments; the search bar opens the search screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopFragmentTest {

    /**
     * Port 0 lets the stub server pick a free port; the property is set in the field initializer,
     * so it is in place before the test method launches the app.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theShopTabPagesAndSearches() {
        val activity = StartApp.launch("gap://Home")
        val navController = activity.findNavController(R.id.nav_host_fragment)
        navController.navigate(R.id.shop_dest)
        // The feed page loads first (and saves the divisions the departments page lists).
        StartApp.waitFor {
            val recyclers = mutableListOf<RecyclerView>()
            activity.findViewById<ViewPager2>(R.id.view_pager)?.let { pager ->
                pager.findViewById<RecyclerView>(R.id.recycler_featured)?.let { recyclers += it }
            }
            // A missing pager or featured list leaves the collection empty, so the wait keeps
            // polling until the feed page has at least one bound row.
            recyclers.any { it.childCount > 0 }
        }
        activity.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        var departments: RecyclerView? = null
        StartApp.waitFor {
            // The lookup is repeated on each poll because the departments list may not exist until
            // the pager has moved to page 1.
            departments = activity.findViewById(R.id.recycler_departments)
            (departments?.childCount ?: 0) > 0
        }
        assertEquals("Women", departments!!.getChildAt(0).findViewById<TextView>(R.id.text_department_name).text.toString())

        activity.findViewById<TextView>(R.id.text_exposed_search).performClick()
        StartApp.waitFor { navController.currentDestination?.id == R.id.search_dest }
        assertEquals(R.id.search_dest, navController.currentDestination?.id)
    }
}
