package com.valvirex.velmedex.presentation.home.buy.checkout

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import app.checkout.cards.CheckoutCardMapper
import app.checkout.mapper.BillingAddressMapper
import cart.CartStore
import checkout.CheckoutApi
import checkout.CheckoutRemoteSource
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import app.checkout.ui.AcceleratedReviewAdapter
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.CheckoutCardBodyMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.BillingApi
import payment.BillingRemoteSource
import start.StartApp
import stubs.backend.StubServer

/** Job "ship some, pick up some": a bag with shipped and pickup lines checks out as mixed, so the checkout asks who picks up before it goes on, and its review lists the shipped and the pickup lines apart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MixedBagCheckoutTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aMixedBagsCheckoutAsksForThePickupPerson() {
        StartApp.signIn(server, "pat.lee@example.com")
        val bag = AddToCartClient(VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit.create(AddToCartService::class.java))
        bag.addToCart(AddToCartBody(skuId = "4100010140002", quantity = 1), emptyMap())
        bag.addToCart(AddToCartBody(skuId = "4100010020002", quantity = 2, dralatixStoreId = "1101"), emptyMap())
        val home = StartApp.launch("gap://Home")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        StartApp.waitFor { (home.findViewById<RecyclerView>(R.id.recycler_my_bag)?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty().any { it is MyBagUIModel.MyBagUITotal } }
        home.findViewById<View>(R.id.button_checkout).performClick()
        var started: Intent? = null
        StartApp.waitFor { started = shadowOf(home).nextStartedActivity; started != null }
        val checkout = Robolectric.buildActivity(TallaVanActivity::class.java, started).setup().get()
        val nav = (checkout.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment).navController
        fun on(destination: Int) = StartApp.waitFor { shadowOf(Looper.getMainLooper()).idle(); nav.currentDestination?.id == destination }

        // With the saved address a ship-only bag goes on to payment; this one first asks who picks up, on the shipping step.
        on(R.id.checkout_shipping_dest)
        assertEquals(R.id.checkout_shipping_dest, nav.currentDestination?.id)
        checkout.findViewById<Button>(R.id.button_continue).performClick()
        on(R.id.checkout_delivery_dest)
        val person = ViewModelProvider(checkout)[CheckoutSharedViewModel::class.java].getCurrentCheckout()!!.pickUp?.person
        assertEquals("Pat Lee", "${person?.firstName} ${person?.lastName}")

        // With a card as well, checking out again opens the one-page review: its shipping part holds the shipped line
        // alone, and the pickup lines stand under pickup.
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        val cartStore = CartStore(CartMapper())
        runBlocking {
            val address = (CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), cartStore)
                .getCheckoutInformation(null).first() as Success).value.shippingAddresses!!.first { it.selected }
            BillingInfoRepositoryImpl(BillingRemoteSource(retrofit.create(BillingApi::class.java)), BillingAddressMapper(), CheckoutCardBodyMapper(), cartStore)
                .sendPaymentInfo(CheckoutCardMapper(CardValidatorImpl()).toCheckoutCard("4111111111111111", "4111111111111111", "12/39"), address, null).first()
        }
        home.findViewById<View>(R.id.button_checkout).performClick()
        started = null
        StartApp.waitFor { started = shadowOf(home).nextStartedActivity; started != null }
        val review = Robolectric.buildActivity(TallaVanActivity::class.java, started).setup().get()
        fun rows() = (review.findViewById<RecyclerView>(R.id.recycler_accelerated_review_items)?.adapter as? AcceleratedReviewAdapter)?.currentList.orEmpty()
        StartApp.waitFor { rows().any { it is AcceleratedReviewItem.PickUpPersonInfoAcceleratedItem } }
        assertEquals(listOf(1), rows().filterIsInstance<AcceleratedReviewItem.ShippingProductDetailsAcceleratedItem>().map { it.itemsCount })
    }
}
