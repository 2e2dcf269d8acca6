/*
 * Checks the instalment offer in the bag and its hand-off to checkout against a stub backend. The
 * test adds one item to the cart, launches home and switches to the Bag tab. It then polls the bag
 * adapter until a total row appears and checks the estimated total. It scrolls that row into view
 * to read the instalment copy, then clicks checkout and reads the offer from the next started
 * activity's intent.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.app.Application
import android.content.Intent
import android.view.View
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
import com.valvirex.velmedex.presentation.home.buy.checkout.model.AfterpayCopyStateParcelable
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

/** Afterpay in the bag: under the flag afterpayConfiguration the totals offer 4 payments, and checkout carries that offer on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BagAfterpayTest {

    /**
     * As a property initialiser this runs when JUnit creates the test instance, once per test
     * method. The server therefore starts and publishes its URL before the test body reads the
     * config.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    /**
     * Stops the server started with this test instance.
     */
    @After
    fun stop() = server.stop()

    /**
     * The one scenario: the instalment copy on the totals row, and the offer in the checkout
     * intent.
     */
    @Test
    fun theTotalsOfferFourPaymentsAndCheckoutCarriesThem() {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // Adds the line through the config's Retrofit before home is launched, so the bag loads
        // with it.
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())

        // Launches home via its deep link.
        val home = StartApp.launch("gap://Home")
        // Selecting the Bag tab item shows the bag screen whose list is read below.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        // The list is looked up on every call because it exists only after the Bag tab has opened.
        val list = { home.findViewById<RecyclerView>(R.id.recycler_my_bag) }
        // The safe casts yield an empty list until an adapter is set, so the wait below keeps
        // polling instead of throwing.
        val rows = { (list()?.adapter as? MyBagAdapter)?.currentList.orEmpty() }
        // Polls until the adapter's list holds a total row.
        StartApp.waitFor { rows().any { it is MyBagUIModel.MyBagUITotal } }

        // $19.95 and $7.00 standard shipping, within data.json's afterpayConfiguration limits ($1 to $1000): 4 x $6.74.
        val total = rows().filterIsInstance<MyBagUIModel.MyBagUITotal>().single()
        // Doubles are compared within 0.001.
        assertEquals(26.95, total.estimatedTotal, 0.001)
        // Views inside a RecyclerView are found only while their row is attached, so the total row
        // is scrolled into view before its copy is looked up.
        list().scrollToPosition(rows().indexOf(total))
        // Polls until the copy view exists and is visible.
        StartApp.waitFor { list().findViewById<TextView>(R.id.text_afterpay_copy)?.isVisible == true }
        // 26.95 / 4 = 6.7375, which the copy shows rounded as 6.74.
        assertTrue(list().findViewById<TextView>(R.id.text_afterpay_copy).text.contains("4 payments of $6.74"))

        // The checkout button sits on the home activity's layout, outside the list.
        home.findViewById<View>(R.id.button_checkout).performClick()
        // A var is needed because the polling lambda assigns it.
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns from Robolectric's queue, so the loop
        // keeps the first non-null one.
        StartApp.waitFor { started = shadowOf(home).nextStartedActivity; started != null }
        // The offer is read from the started intent under the same key that TallaVanActivity is
        // given in the review tests.
        val offer = started!!.getParcelableExtra<AfterpayCopyStateParcelable>("afterpay_copy_state")
        // The expected value is the unrounded quotient, 6.7375, not the 6.74 shown on screen.
        assertEquals(AfterpayCopyStateParcelable.AfterpayCopyBetweenThresholdParcelable(26.95 / 4), offer)
    }
}
