/*
 * Checks what the Bag tab shows for a cart holding two units of one SKU. The test adds the line
 * through the stub server and opens the tab. It polls the bag adapter until a total row appears,
 * or until 15 seconds pass. It then checks the line, the estimated total, the enabled checkout
 * button, the item count text, and the card's size, colour and unit-price texts.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bag.adapter.MyBagAdapter
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Show the bag: the Bag tab shows the stand-in's cart, its line (with its texts) and its order total. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyBagNorthStarFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theBagTabShowsTheLinesAndTheTotal() {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 2), emptyMap())

        val home = StartApp.launch("gap://Home")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        // This is a real-time deadline: if no total row appears by then, the loop stops and the
        // assertions below fail.
        val end = System.currentTimeMillis() + 15_000
        fun rows(): List<MyBagUIModel> =
            (home.findViewById<RecyclerView>(R.id.recycler_my_bag)?.adapter as? MyBagAdapter)?.currentList.orEmpty()
        // Each pass runs pending main-thread work and then sleeps 20 ms in real time, so network
        // replies on other threads can land.
        while (rows().none { it is MyBagUIModel.MyBagUITotal } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val lines = rows().filterIsInstance<MyBagUIModel.NorthStarContentProducts>().flatMap { it.items }
        assertEquals(listOf("4100010020002"), lines.map { it.skuId })
        // The bag keeps one line with a quantity of 2 rather than two lines.
        assertEquals(2, lines.single().quantity)
        val total = rows().filterIsInstance<MyBagUIModel.MyBagUITotal>().single()
        // $39.90 of items below the $50 free-shipping threshold: standard shipping is added.
        assertEquals(46.90, total.estimatedTotal, 0.001)
        assertTrue(home.findViewById<TextView>(R.id.button_checkout).isEnabled)
        // The texts the shopper reads: the bag's count, the line's size and colour and its unit price (not the line total).
        assertEquals("2 items in your bag", home.findViewById<TextView>(R.id.text_bag_items).text.toString())
        // The cast fails if the line is drawn with another card type.
        val card = lines.single() as MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem
        assertEquals("Size S, White", card.sizeAndColorText)
        // The backslash keeps the $ from starting a Kotlin string template.
        assertEquals("\$19.95 each", card.productPriceEach)
    }
}
