/*
 * Runs the app signed in, adds one item, opens the bag tab and starts checkout. It then builds the
 * checkout activity from the recorded intent and waits on its payment step. After PayPal is
 * chosen, it checks that the review shows the PayPal vendor text and hides the CVV field, places
 * the order, and reads the order number from the confirmation. The order is then fetched straight
 * from the stub server over HTTP with the sign-in token, so the stored order is checked for
 * PAYPAL, not just the screen.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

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
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.velmedex.presentation.shared.BagViewModel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/**
 * PayPal on the payment step: a signed-in shopper with an address and no card checks out on the stepper's
 * payment step, whose PayPal button (PayPalToggleHandler) pays the checkout; the review names PayPal and the order is placed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h5000dp")
class PaymentStepPayPalTest {
    /**
     * Set in the field initializer so the app launched in this test talks to this server.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun thePaymentStepsPayPalButtonPaysTheOrder() {
        // The returned token is kept for the direct order lookup at the end.
        val token = StartApp.signIn(server, "pat.lee@example.com")
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        AddToCartClient(retrofit.create(AddToCartService::class.java)).addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
        val home = StartApp.launch("gap://Home") as FragmentActivity
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        StartApp.waitFor { (home.findViewById<RecyclerView>(R.id.recycler_my_bag)?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty().any { it is MyBagUIModel.MyBagUITotal } }
        // Checkout is pressed only once the bag view model reports the bag as GAP, not merely once
        // the total row appears.
        StartApp.waitFor { ViewModelProvider(home)[BagViewModel::class.java].getCartDataBrand() == BagSellerType.GAP }
        home.findViewById<View>(R.id.button_checkout).performClick()
        var started: Intent? = null
        // nextStartedActivity removes what it returns, so the first non-null intent is stored in
        // started.
        StartApp.waitFor { started = shadowOf(home).nextStartedActivity; started != null }
        val checkout = Robolectric.buildActivity(TallaVanActivity::class.java, started).setup().get()
        val nav = (checkout.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment).navController
        // Both conditions must hold: reaching the step is not enough, because the PayPal button
        // must also be shown before it is clicked.
        StartApp.waitFor { nav.currentDestination?.id == R.id.checkout_payment_dest && checkout.findViewById<View>(R.id.button_paypal)?.isShown == true }

        checkout.findViewById<Button>(R.id.button_paypal).performClick()
        // Waits for the review step and for its payment text to be non-empty, so the next
        // assertion never reads an empty view.
        StartApp.waitFor { nav.currentDestination?.id == R.id.checkout_review_dest && checkout.findViewById<TextView>(R.id.text_review_payment)?.text?.isNotEmpty() == true }
        assertEquals(checkout.getString(R.string.text_accelerated_review_paypal_vendor), checkout.findViewById<TextView>(R.id.text_review_payment).text.toString())
        // With PayPal paying, the CVV field must not be shown.
        assertFalse(checkout.findViewById<View>(R.id.edit_cvv).isShown)
        checkout.findViewById<Button>(R.id.button_review_place_order).performClick()
        StartApp.waitFor { nav.currentDestination?.id == R.id.checkout_order_confirmation_dest && checkout.findViewById<TextView>(R.id.text_order_number) != null }
        // The order number is taken as the last space-separated word of the confirmation text.
        val number = checkout.findViewById<TextView>(R.id.text_order_number).text.toString().substringAfterLast(" ")
        // Sends a direct GET to the server's orders endpoint with the bearer token; use closes the
        // response, and the body is read as a raw string.
        val order = OkHttpClient().newCall(Request.Builder().url("${server.url()}ux/mobile/v1/orders/$number")
            .header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string() }
        // Matches the raw JSON text, so the field must appear with exactly this spelling and no
        // spaces; the whole body is the failure message.
        assertTrue(order, order.contains("\"checkoutProvider\":\"PAYPAL\""))
    }
}
