/*
 * Drives a whole PayPal order in Robolectric. First, one item and one saved card are set up
 * through the app's repositories against a stub server. Next, the app launches on a product deep
 * link, the bag tab is opened and Checkout tapped. The intent that tap starts is replayed into
 * TallaVanActivity, where PayPal is picked from the payment method sheet and the order is placed.
 * Finally, the order number from the confirmation screen is fetched straight from the server to
 * check that the backend recorded PayPal as the provider. Each UI step waits with StartApp.waitFor
 * because the app's work finishes asynchronously.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.Button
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
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.reviewRow
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.reviewRowText
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.velmedex.presentation.shared.BagViewModel
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.CheckoutCardBodyMapper
import okhttp3.OkHttpClient
import okhttp3.Request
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

/**
 * PayPal: a signed-in shopper's bag, ready for the one-page review (an address and a card on the checkout),
 * pays with PayPal from the payment method sheet (the stand-in SDK approves at once; the app's token and draft-order
 * steps run against the stand-in backend), the review shows PayPal and the order is placed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h5000dp")
class PayPalCheckoutTest {
    /**
     * As a property initializer this runs for every test instance, since JUnit 4 builds a new one
     * per test method, so the API URL property is set before the test body runs.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun anOrderPaidWithPayPalFromTheReviewIsPlaced() {
        // The token returned by sign-in is kept for the direct order lookup at the end.
        val token = StartApp.signIn(server, "pat.lee@example.com")
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // One CartStore instance goes to both the checkout and the billing repositories below.
        val cartStore = CartStore(CartMapper())
        runBlocking {
            AddToCartClient(retrofit.create(AddToCartService::class.java)).addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
            // The checkout's selected shipping address becomes the card's billing address; first {
            // selected } throws if none is selected, and !! fails if the list is null.
            val address = (CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), cartStore)
                .getCheckoutInformation(null).first() as Success).value.shippingAddresses!!.first { it.selected }
            // The card is saved before any UI runs, so the review opens with a card whose last
            // four, 1111, the wait further down looks for.
            BillingInfoRepositoryImpl(BillingRemoteSource(retrofit.create(BillingApi::class.java)), BillingAddressMapper(), CheckoutCardBodyMapper(), cartStore)
                .sendPaymentInfo(CheckoutCardMapper(CardValidatorImpl()).toCheckoutCard("4111111111111111", "4111111111111111", "12/39"), address, null).first()
        }
        // The deep link opens the home screen; the cast throws if StartApp.launch returns
        // something other than a FragmentActivity.
        val home = StartApp.launch("gap://products/410001") as FragmentActivity
        // Setting selectedItemId selects the bag tab as a tap would.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        // The bag counts as loaded once its adapter's list holds a total row; while the adapter is
        // missing or of another type, the safe cast and orEmpty give an empty list and the wait
        // goes on.
        StartApp.waitFor { (home.findViewById<RecyclerView>(R.id.recycler_my_bag)?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty().any { it is MyBagUIModel.MyBagUITotal } }
        // The bag's seller (which the checkout's PayPal button needs) is known once the bag's refresh has run.
        StartApp.waitFor { ViewModelProvider(home)[BagViewModel::class.java].getCartDataBrand() == BagSellerType.GAP }
        home.findViewById<View>(R.id.button_checkout).performClick()
        // Robolectric records started activities instead of launching them; nextStartedActivity
        // removes and returns the next one, so the loop stops on the first intent seen.
        var started: Intent? = null
        StartApp.waitFor { started = shadowOf(home).nextStartedActivity; started != null }
        // The recorded intent, with the extras the bag screen put in it, is replayed into a new
        // TallaVanActivity.
        val checkout = Robolectric.buildActivity(TallaVanActivity::class.java, started).setup().get()
        val navHost = checkout.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment
        val nav = navHost.navController
        // Waits until the review's payment row shows the saved card's last four before asserting
        // the destination.
        StartApp.waitFor { checkout.reviewRowText<AcceleratedReviewItem.PaymentMethodAcceleratedItem>().contains("1111") }
        assertEquals(R.id.accelerated_review_dest, nav.currentDestination?.id)

        checkout.reviewRow<AcceleratedReviewItem.PaymentMethodAcceleratedItem>()!!.findViewById<View>(R.id.button_edit).performClick()
        // A local function so that each call looks the sheet up again; it returns null until the
        // sheet is attached and its view built.
        fun payPalButton() = navHost.childFragmentManager.fragments.filterIsInstance<PaymentMethodBottomSheetDialogFragment>().singleOrNull()
            ?.view?.findViewById<View>(R.id.button_pay_pal_payment_pay_pal_dialog)
        // isShown is true only when the button and all its ancestors are visible, so this waits
        // for the sheet to be on screen.
        StartApp.waitFor { payPalButton()?.isShown == true }
        payPalButton()!!.performClick()
        // The PayPal label comes from the app's string resources, so the check follows whatever
        // text the review uses.
        val paypal = checkout.getString(R.string.text_accelerated_review_paypal_vendor)
        StartApp.waitFor { nav.currentDestination?.id == R.id.accelerated_review_dest && checkout.reviewRowText<AcceleratedReviewItem.PaymentMethodAcceleratedItem>().contains(paypal) }
        val payment = checkout.reviewRowText<AcceleratedReviewItem.PaymentMethodAcceleratedItem>()
        // The row text is the failure message; the card's last four must be gone, which shows that
        // PayPal replaced the card and was not added beside it.
        assertTrue(payment, payment.contains(paypal) && !payment.contains("1111"))
        // With PayPal as the payment, the review's CVV entry must not be visible.
        assertTrue(!checkout.findViewById<View>(R.id.edit_accelerated_cvv).isShown)

        checkout.findViewById<Button>(R.id.button_accelerated_place_order).performClick()
        StartApp.waitFor { nav.currentDestination?.id == R.id.checkout_order_confirmation_dest }
        // The error text on the review is the assertion message, so a failed placement reports
        // what the screen said.
        assertEquals(checkout.findViewById<TextView>(R.id.text_accelerated_error)?.text?.toString(),
            R.id.checkout_order_confirmation_dest, nav.currentDestination?.id)
        // The order number is the last space-separated word of the label, e.g. "Order 123" gives
        // "123".
        val number = checkout.findViewById<TextView>(R.id.text_order_number).text.toString().substringAfterLast(" ")
        // A plain OkHttp call, outside the app, reads the order with the sign-in token as a bearer
        // header; use closes the response, and body!! fails on an empty reply.
        val order = OkHttpClient().newCall(Request.Builder().url("${server.url()}ux/mobile/v1/orders/$number")
            .header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string() }
        // A raw substring check on the JSON, so it depends on the exact spacing and quoting the
        // server writes.
        assertTrue(order, order.contains("\"checkoutProvider\":\"PAYPAL\""))
    }
}
