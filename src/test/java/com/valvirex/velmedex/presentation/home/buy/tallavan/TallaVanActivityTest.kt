/*
 * Walks a guest through the whole TallaVanActivity stepper against a stub backend, from shipping
 * to order confirmation. One bag line is added, then checkout information is fetched through the
 * repository and passed in as the checkout_info extra. At each step the test fills the views and
 * taps Continue or Place order. waitFor then idles the main looper until the nav controller
 * reaches the next destination. The test checks the payment summary on review and the order number
 * on confirmation.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.cart2.AddToCartClient
import app.di.ServiceLocator
import app.cart2.AddToCartService
import cart.CartStore
import checkout.CheckoutApi
import checkout.CheckoutRemoteSource
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutRepositoryImpl
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.buy.checkout.TallaVanNavigation
import com.valvirex.velmedex.presentation.home.buy.checkout.model.AfterpayCopyStateParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.BagTypeParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutAnalyticsInfoParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutGroupItemListParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.SimpleStoreInfoParcelable
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapping.CheckoutParcelableMapper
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
import stubs.backend.StubServer

/** Review and place the order: the stepper goes from the bag's checkout through shipping, delivery, payment and review to the confirmation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TallaVanActivityTest {

    /**
     * One server per test instance. Its URL is set in API_URL before the test body calls
     * VelmedexConfig.getInstance.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aGuestGoesThroughTheStepsAndPlacesTheOrder() {
        ServiceLocator.setAppContext(RuntimeEnvironment.getApplication())
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // Adds the line and then fetches the checkout inside one runBlocking, so the fetched data
        // already holds that line.
        val checkout = runBlocking {
            AddToCartClient(retrofit.create(AddToCartService::class.java))
                .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
            CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), CartStore(CartMapper()))
                .getCheckoutInformation(null).first()
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), TallaVanActivity::class.java)
            .putExtra("checkout_info", CheckoutParcelableMapper().toCheckoutParcelable((checkout as Success).value))
            .putExtra("stores_info", SimpleStoreInfoParcelable(emptyMap()))
            .putExtra("checkout_navigation", TallaVanNavigation.ShippingAddress)
            .putExtra("products_analytics_info", CheckoutAnalyticsInfoParcelable(emptyMap()))
            .putExtra("bag_type", BagTypeParcelable.UndefinedParcelable)
            .putExtra("afterpay_copy_state", AfterpayCopyStateParcelable.HideAfterpayCopyParcelable)
            .putExtra("bag_seller_type", BagSellerType.GAP)
            .putExtra("checkout_groups", CheckoutGroupItemListParcelable("[]"))
        val activity = Robolectric.buildActivity(TallaVanActivity::class.java, intent).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment).navController
        fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)
        fun tap(id: Int) = activity.findViewById<Button>(id).performClick()
        // Makes up to 200 passes of idle, check, then a 25 ms sleep, about 5 seconds in all, and
        // returns as soon as the destination matches. On timeout error() throws
        // IllegalStateException with the current destination's label and the text of text_error
        // (null when that view is absent), so a stuck step shows why.
        fun waitFor(destination: Int) {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (navController.currentDestination?.id == destination) return
                Thread.sleep(25)
            }
            error("still on ${navController.currentDestination?.label}: ${activity.findViewById<TextView>(R.id.text_error)?.text}")
        }
        // Checked without waiting: the ShippingAddress extra is expected to land on the shipping
        // step during setup().
        assertEquals(R.id.checkout_shipping_dest, navController.currentDestination?.id)

        type(R.id.edit_first_name, "Sam"); type(R.id.edit_last_name, "Ortiz"); type(R.id.edit_address1, "1 Market St")
        // address2 is left empty in this flow.
        type(R.id.edit_city, "San Francisco"); type(R.id.edit_state, "CA"); type(R.id.edit_zip, "94105"); type(R.id.edit_phone, "4155550111")
        tap(R.id.button_continue)
        waitFor(R.id.checkout_delivery_dest)

        // The delivery step is continued with whatever is preselected; nothing on it is changed.
        tap(R.id.button_continue)
        waitFor(R.id.checkout_payment_dest)

        type(R.id.edit_card_number, "4111 1111 1111 1111"); type(R.id.edit_expiration_date, "12/39")
        tap(R.id.button_continue)
        waitFor(R.id.checkout_review_dest)
        // The card shows by its last four digits: 4111 1111 1111 1111 ends in 1111.
        assertEquals("Card ending in 1111", activity.findViewById<TextView>(R.id.text_review_payment).text.toString())

        // The CVV is typed on the review step, just before the order is placed.
        type(R.id.edit_cvv, "123")
        tap(R.id.button_review_place_order)
        waitFor(R.id.checkout_order_confirmation_dest)

        val orderNumber = activity.findViewById<TextView>(R.id.text_order_number).text.toString()
        // Only the prefix is checked. The message argument prints the full text on failure.
        assertTrue(orderNumber, orderNumber.startsWith("Order number ORD-"))
    }
}
