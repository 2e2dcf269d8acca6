/*
 * Adds a card member product to the cart over the stub backend and opens the bag. It waits for the
 * bag's total row, then checks that this row's Afterpay copy state is the hidden one.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import app.bag.adapter.MyBagAdapter
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Card member exclusive products: under gated_products_experience a bag holding a gap_gated_products card member product offers no Afterpay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BagGatedProductTest {

    /**
     * The property is set as the server starts, before the test body asks VelmedexConfig for its
     * retrofit instance; each test instance owns one server.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    /**
     * Shuts down the stub server created for this test instance.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun aCardMemberProductInTheBagHidesAfterpay() {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // 410007 is data.json's gap_gated_products card member product.
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100070520002", quantity = 1), emptyMap())

        val home = StartApp.launch("gap://Home")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        // A missing RecyclerView, or an adapter that is not a MyBagAdapter, gives an empty list.
        // The lambda can therefore be polled before the bag fragment is laid out.
        val rows = { (home.findViewById<RecyclerView>(R.id.recycler_my_bag)?.adapter as? MyBagAdapter)?.currentList.orEmpty() }
        // The total row only appears once the bag data has loaded, so its presence marks the point
        // where the Afterpay state is final enough to read.
        StartApp.waitFor { rows().any { it is MyBagUIModel.MyBagUITotal } }

        // single() fails the test if the bag ever lists zero or more than one total row.
        assertEquals(AfterpayCopyState.HideAfterpayCopy, rows().filterIsInstance<MyBagUIModel.MyBagUITotal>().single().afterpayCopyState)
    }
}
