/*
 * Seeds a cart on the local StubServer through the app's own Retrofit client, then launches the
 * Home deep link and polls the bottom bar's Bag item until a 3 appears among its texts. The server
 * starts with each test instance, and its URL goes into the API_URL system property before the
 * test body asks VelmedexConfig for Retrofit.
 */
package com.valvirex.velmedex.presentation.home

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** The bag badge on the bottom bar shows the stand-in cart's item count from launch, before the Bag tab opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeBagBadgeTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theBadgeShowsTheBagCount() {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // Adds one line with quantity 3 before the app starts, so the badge is expected to read 3.
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 3), emptyMap())

        val home = StartApp.launch("gap://Home")
        val bagTab = home.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById<ViewGroup>(R.id.my_bag_dest)
        // Collects the text of every TextView under a view, depth first, so the badge is found by
        // its text rather than by an id.
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        // After the wait, exactly one text must equal 3, so a badge drawn twice would fail the
        // check.
        StartApp.waitFor { "3" in texts(bagTab) }
        assertEquals(listOf("3"), texts(bagTab).filter { it == "3" })
    }
}
