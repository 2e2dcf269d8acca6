/*
 * Checks the empty Bag tab. With an empty cart, the bag shows the featured feed's top categories
 * and the empty-bag text. The test waits for the category list to fill and for
 * DepartmentsViewModel to know the sub-categories of "5001". It then clicks the first category and
 * expects the categories screen, opened with "ShoppingBag" as its plpSource argument.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.bag.shipping.DepartmentsViewModel
import com.valvirex.velmedex.presentation.home.HomeActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** The empty bag: an empty Bag tab shows the featured feed's top categories, and one opens its department. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmptyBagSectionsTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theEmptyBagShowsTopCategories() {
        val home = StartApp.launch("gap://Home")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        // Kept as a lambda so each call looks the view up again, since the list may not exist yet
        // when the tab is first selected.
        val categories = { home.findViewById<RecyclerView>(R.id.recycler_empty_bag_categories) }
        // A missing list or adapter counts as zero items, so the wait keeps polling until rows
        // arrive.
        StartApp.waitFor { (categories()?.adapter?.itemCount ?: 0) > 0 }
        // The click goes through DivisionNavigator: a category with sub-categories opens them.
        StartApp.waitFor { ViewModelProvider(home as HomeActivity)[DepartmentsViewModel::class.java].hasSubCategories("5001") }

        assertEquals(View.VISIBLE, home.findViewById<TextView>(R.id.text_empty_bag).visibility)
        val list = categories()
        assertTrue(list.adapter!!.itemCount > 0)
        // A measure spec of 0 means unspecified with size 0, so the list measures freely. The
        // layout below then gives it a 1000 by 400 frame so that row 0 gets a view holder.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 400)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        first.performClick()
        // Runs the posted navigation before the destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        val nav = Navigation.findNavController(home, R.id.nav_host_fragment)
        assertEquals(R.id.categories_dest, nav.currentDestination?.id)
        // The argument records that the listing was opened from the bag.
        assertEquals("ShoppingBag", nav.currentBackStackEntry?.arguments?.getString("plpSource"))
    }
}
