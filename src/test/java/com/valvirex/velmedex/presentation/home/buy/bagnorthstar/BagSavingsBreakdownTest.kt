package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.app.Application
import android.widget.TextView
import androidx.core.view.isVisible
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
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Savings breakdown and delivery date below shipping (experiments order_summary_savings_breakdown, est_delivery_date_in_order_summary): the bag's totals list discount pricing and promos apart, add up to the total, and give the get-it-by date under the shipping line. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BagSavingsBreakdownTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theTotalsBreakDownSavingsAndShowTheDeliveryDate() {
        // PayPal off: the checkout button then gives the bag's estimated total.
        StartApp.setFlags(server, "{\"paypalConfiguration\": false}")
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010140002", quantity = 1), emptyMap())

        val home = StartApp.launch("gap://Home")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        val list = { home.findViewById<RecyclerView>(R.id.recycler_my_bag) }
        val rows = { (list()?.adapter as? MyBagAdapter)?.currentList.orEmpty() }
        StartApp.waitFor { rows().any { it is MyBagUIModel.MyBagUITotal } }

        val total = rows().filterIsInstance<MyBagUIModel.MyBagUITotalWithSavingsBreakdown>().single()
        list().scrollToPosition(rows().indexOf(total))
        val row = { list().findViewHolderForAdapterPosition(rows().indexOf(total))?.itemView }
        StartApp.waitFor { row()?.findViewById<TextView>(R.id.text_est_delivery_date)?.isVisible == true }
        assertEquals("Shipping", row()!!.findViewById<TextView>(R.id.text_shipping).text.toString())
        val date = row()!!.findViewById<TextView>(R.id.text_est_delivery_date).text.toString()
        assertTrue("$date $total", date.matches(Regex("Get it by \\w+, \\w+ \\d+")))
        // Navy is on sale at $14.99 from $19.95: the markdown shows as discount pricing of its own.
        val discount = row()!!.findViewById<TextView>(R.id.text_discount_qty)
        assertTrue(discount.text.toString(), discount.isVisible && discount.text.contains("4.96"))
        // Items at the regular price, less the savings, plus shipping, make the total.
        assertEquals(listOf("$19.95", "-$4.96", "$7.00", "$21.99"), listOf(R.id.text_item_total_qty, R.id.text_savings_qty,
            R.id.text_shipping_qty, R.id.text_total_qty).map { row()!!.findViewById<TextView>(it).text.toString() })
        val checkout = home.findViewById<TextView>(R.id.button_checkout)
        StartApp.waitFor { checkout.text.contains("Est.") }
        assertEquals("Checkout · Est. $21.99", checkout.text.toString())
        // Each amount has its label; a row with no amount (no rewards here) shows neither.
        fun label(id: Int) = row()!!.findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString()
        assertEquals(listOf("Savings", "Discount pricing", "Total", "Taxes are calculated at checkout", null),
            listOf(R.id.text_savings, R.id.text_discount, R.id.text_total, R.id.text_tax, R.id.text_rewards).map(::label))
    }
}
