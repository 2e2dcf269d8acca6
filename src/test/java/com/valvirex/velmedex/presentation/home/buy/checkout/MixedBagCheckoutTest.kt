/*
 * Walks a signed-in customer's mixed bag, with one shipped line and one pickup line, through
 * checkout and into order details. The first checkout stops on the shipping step to ask who picks
 * up, and Continue fills the pickup person from the account. After a saved card and a gift card
 * are added over the API, checking out again opens the one-page review. There, the shipping
 * section holds one line and a pickup-person row shows. Placing the order is followed by opening
 * it from purchase history, whose details must show two one-item groups, $7.00 shipping, and the
 * gift card listed before the card.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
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
import com.valvirex.velmedex.data.home.buy.checkout.payment.gift.GiftCardRepositoryImpl
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import app.checkout.ui.AcceleratedReviewAdapter
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardDataSourceImpl
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardService
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsPaymentMethodUiModels
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.CheckoutCardBodyMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** Ship some, pick up some: a bag with shipped and pickup lines checks out as mixed, so the checkout asks who picks up before it goes on, and its review lists the shipped and the pickup lines apart; placed, partly paid by a gift card, its details do too. */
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
        // The line without a store ID ships.
        bag.addToCart(AddToCartBody(skuId = "4100010140002", quantity = 1), emptyMap())
        // The store ID makes this line a pickup line, which makes the bag mixed.
        bag.addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1, dralatixStoreId = "1101"), emptyMap())
        val home = StartApp.launch("gap://Home")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        // A total row means the bag has loaded, so checkout starts from the full cart.
        StartApp.waitFor { (home.findViewById<RecyclerView>(R.id.recycler_my_bag)?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty().any { it is MyBagUIModel.MyBagUITotal } }
        home.findViewById<View>(R.id.button_checkout).performClick()
        var started: Intent? = null
        // nextStartedActivity removes and returns the next recorded intent, or null. So the wait
        // polls until checkout asks to start.
        StartApp.waitFor { started = shadowOf(home).nextStartedActivity; started != null }
        // Robolectric only records started intents, so the checkout activity is built and brought
        // up here from the recorded intent.
        val checkout = Robolectric.buildActivity(TallaVanActivity::class.java, started).setup().get()
        val nav = (checkout.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment).navController
        // Runs pending main-thread work on each poll before checking the destination.
        fun on(destination: Int) = StartApp.waitFor { shadowOf(Looper.getMainLooper()).idle(); nav.currentDestination?.id == destination }

        // With the saved address a ship-only bag goes on to payment; this one first asks who picks up, on the shipping step.
        on(R.id.checkout_shipping_dest)
        assertEquals(R.id.checkout_shipping_dest, nav.currentDestination?.id)
        checkout.findViewById<Button>(R.id.button_continue).performClick()
        on(R.id.checkout_delivery_dest)
        // The pickup person comes from the signed-in account's name.
        val person = ViewModelProvider(checkout)[CheckoutSharedViewModel::class.java].getCurrentCheckout()!!.pickUp?.person
        assertEquals("Pat Lee", "${person?.firstName} ${person?.lastName}")

        // With a card as well, checking out again opens the one-page review: its shipping part holds the shipped line
        // alone, and the pickup lines stand under pickup.
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // One CartStore is shared by the three repositories below, so each reads the cart state
        // left by the one before.
        val cartStore = CartStore(CartMapper())
        runBlocking {
            // The card is billed to the address marked selected among the saved shipping
            // addresses.
            val address = (CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), cartStore)
                .getCheckoutInformation(null).first() as Success).value.shippingAddresses!!.first { it.selected }
            BillingInfoRepositoryImpl(BillingRemoteSource(retrofit.create(BillingApi::class.java)), BillingAddressMapper(), CheckoutCardBodyMapper(), cartStore)
                .sendPaymentInfo(CheckoutCardMapper(CardValidatorImpl()).toCheckoutCard("4111111111111111", "4111111111111111", "12/39"), address, null).first()
            GiftCardRepositoryImpl(GiftCardDataSourceImpl(retrofit.create(GiftCardService::class.java)), cartStore)
                .addGiftCard("gc-token-1111", "pin-token-1111", "1111", null).first()
        }
        home.findViewById<View>(R.id.button_checkout).performClick()
        // Cleared so that the wait below returns the new intent rather than the old one.
        started = null
        StartApp.waitFor { started = shadowOf(home).nextStartedActivity; started != null }
        val review = Robolectric.buildActivity(TallaVanActivity::class.java, started).setup().get()
        fun rows() = (review.findViewById<RecyclerView>(R.id.recycler_accelerated_review_items)?.adapter as? AcceleratedReviewAdapter)?.currentList.orEmpty()
        // The pickup-person row shows that the review has loaded its pickup part.
        StartApp.waitFor { rows().any { it is AcceleratedReviewItem.PickUpPersonInfoAcceleratedItem } }
        // Exactly one shipping section, holding the one shipped line.
        assertEquals(listOf(1), rows().filterIsInstance<AcceleratedReviewItem.ShippingProductDetailsAcceleratedItem>().map { it.itemsCount })

        // Placed with the $25 gift card and the card for the rest: its details hold a shipped group and a pickup group,
        // charge shipping on the shipped line (under $50), and name the gift card, then the card.
        review.findViewById<EditText>(R.id.edit_accelerated_cvv).setText("123")
        review.findViewById<Button>(R.id.button_accelerated_place_order).performClick()
        StartApp.waitFor { review.findViewById<TextView>(R.id.text_order_number) != null }
        // The order number is taken as the last space-separated word of the confirmation text.
        val number = review.findViewById<TextView>(R.id.text_order_number).text.toString().substringAfterLast(" ")
        ((home as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.navigate(R.id.purchase_history_dest)
        val history = { home.findViewById<RecyclerView>(R.id.purchase_history_list) }
        // The list is laid out on each poll so its rows exist as children and their texts can be
        // searched for the new order number.
        StartApp.waitFor { history()?.let { layout(it); texts(it).any { t -> t.contains(number) } } == true }
        (0 until history().childCount).map { history().getChildAt(it) }
            .first { v -> v.findViewById<View>(R.id.view_order_details_click_helper) != null && texts(v).any { it.contains(number) } }
            .findViewById<View>(R.id.view_order_details_click_helper).performClick()
        fun details() = (home.findViewById<RecyclerView>(R.id.my_order_details_list)?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty()
        StartApp.waitFor { details().isNotEmpty() }
        // One product in each of the two groups, shipped and pickup.
        assertEquals(listOf(1, 1), details().filterIsInstance<MyOrderDetailsItem.MyOrderDetailsVisualTrackerBoughtProduct>().map { it.productItems.size })
        // The same $7.00 shipping as a bag under $50, charged only on the shipped line.
        assertEquals("$7.00", details().filterIsInstance<MyOrderDetailsItem.MyOrderDetailsVisualTrackerSummaryOfCharges>().single().shippingAmount)
        val paid = details().filterIsInstance<MyOrderDetailsItem.MyOrderDetailsVisualTrackerPaymentDetail>().single().listPaymentMethod.orEmpty()
            .filterIsInstance<MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod>().map { it.method }
        // The list is printed in the failure message if the count is off.
        assertEquals(paid.toString(), 2, paid.size)
        assertEquals("Gift card ending in 1111", paid[0])
        // The method text is used as the failure message, so a mismatch shows what was listed.
        assertTrue(paid[1], paid[1].endsWith("ending in 1111"))
    }

    /**
     * Collects the texts of a view tree depth-first. Buttons and edit fields count too, since they
     * are TextViews. A null view gives an empty list.
     */
    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Measures the view 800 wide and at most 10000 tall, then lays it out at its measured height,
     * so list rows are created as children.
     */
    private fun layout(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST))
        v.layout(0, 0, 800, v.measuredHeight)
    }
}
