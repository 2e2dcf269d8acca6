/*
 * Adds one unit of a size that has few left, opens the bag, and searches the bag list's view tree.
 * It looks for a shown text view reading exactly the low-stock line with a count of two. The
 * private find helper does the search, starting at the RecyclerView each time the check runs.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Show the bag, low stock: a line whose size has fewer than the stand-in's lowStockBelow left shows it under the card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BagLowStockTest {

    /**
     * Started per test instance; its URL is published before the test body builds the retrofit
     * client from VelmedexConfig.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aLineWithFewLeftShowsLowStock() {
        // The navy tee in S: two left.
        AddToCartClient(VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010140001", quantity = 1), emptyMap())
        val home = StartApp.launch("gap://Home")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        val list = { home.findViewById<RecyclerView>(R.id.recycler_my_bag) }
        // Matches the full English text, count included. A different count, wording or locale
        // makes it return null. isShown skips views that are inflated but hidden or detached.
        fun lowStock() = list()?.let { find(it) { v -> v is TextView && v.isShown && v.text.toString() == "Low stock: only 2 left" } }
        StartApp.waitFor { lowStock() != null }
        // Makes the outcome rest on the view itself, whatever StartApp.waitFor does if its
        // condition never comes true.
        assertNotNull(lowStock())
    }

    /**
     * Returns the first view, in pre-order, for which match is true. A non-group view that fails
     * the match yields null, which stops that branch.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
