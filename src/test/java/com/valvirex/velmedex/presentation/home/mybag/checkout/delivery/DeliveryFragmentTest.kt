/*
 * Checks the delivery step of the TallaVanActivity stepper against a stub backend. Before the
 * activity starts, the test adds a bag line, saves a gift message and then fetches checkout
 * information, so the checkout passed in already carries the message. After the shipping step it
 * checks the address and speed choices and the message label, then removes the message. It opens
 * and closes the gift message sheet and continues to payment. Finally it reads
 * CheckoutSharedViewModel to confirm the shipping address is kept and the message is gone.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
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
import com.valvirex.velmedex.data.home.buy.checkout.delivery.gift.GiftMessageRepositoryImpl
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.framework.home.buy.delivery.GiftMessageDataSourceImpl
import com.valvirex.velmedex.framework.home.buy.delivery.GiftMessageService
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.home.buy.checkout.TallaVanNavigation
import com.valvirex.velmedex.presentation.home.buy.checkout.model.AfterpayCopyStateParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.BagTypeParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutAnalyticsInfoParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutGroupItemListParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.SimpleStoreInfoParcelable
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import androidx.lifecycle.ViewModelProvider
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapping.CheckoutParcelableMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubServer

/** Delivery speed and gift message: the stepper's delivery step shows the checkout's address and speeds, removes the gift message and sends the shipping info. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeliveryFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theDeliveryStepRemovesTheGiftMessageAndSendsTheShippingInfo() {
        ServiceLocator.setAppContext(RuntimeEnvironment.getApplication())
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // Order matters: the gift message is saved before the checkout is fetched, so the fetch
        // returns it. Each repository gets its own new CartStore.
        val checkout = runBlocking {
            AddToCartClient(retrofit.create(AddToCartService::class.java))
                .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
            GiftMessageRepositoryImpl(GiftMessageDataSourceImpl(retrofit.create(GiftMessageService::class.java)), CartStore(CartMapper()))
                .saveGiftMessage("Happy birthday", null).first()
            CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), CartStore(CartMapper()))
                .getCheckoutInformation(null).first()
        }
        // Starts on the shipping step, so the address has to be entered before delivery is
        // reached.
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
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // Up to 200 rounds of idle, check, then a 25 ms sleep, about 5 seconds in all. On timeout
        // error() throws with what, the current destination's label and the text of text_error if
        // that view exists.
        fun until(what: String, done: () -> Boolean) {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(25)
            }
            error("no $what on ${navController.currentDestination?.label}: ${activity.findViewById<TextView>(R.id.text_error)?.text}")
        }

        type(R.id.edit_first_name, "Sam"); type(R.id.edit_last_name, "Ortiz"); type(R.id.edit_address1, "1 Market St")
        type(R.id.edit_city, "San Francisco"); type(R.id.edit_state, "CA"); type(R.id.edit_zip, "94105"); type(R.id.edit_phone, "4155550111")
        activity.findViewById<Button>(R.id.button_continue).performClick()
        until("delivery step") { navController.currentDestination?.id == R.id.checkout_delivery_dest }
        // The speed list fills in after the step appears. The ?. keeps the check false while the
        // group is absent, and exactly two speeds are required.
        until("sections") { activity.findViewById<RadioGroup>(R.id.group_delivery_speeds)?.childCount == 2 }

        assertEquals("Shipping address", text(R.id.text_address_title))
        // single() requires exactly one address. That one must be checked, and its text must start
        // with the typed name line followed by the street line.
        val address = activity.findViewById<RadioGroup>(R.id.group_addresses).children.single() as RadioButton
        assertTrue(address.text.toString(), address.isChecked && address.text.startsWith("Sam Ortiz\n1 Market St"))
        val speed = activity.findViewById<RadioGroup>(R.id.group_delivery_speeds).getChildAt(0) as RadioButton
        // Only the first speed is checked here, and its text must begin with the Standard label.
        assertTrue(speed.text.toString(), speed.isChecked && speed.text.startsWith("Standard · "))
        assertEquals("Gift message: Happy birthday", text(R.id.text_gift_message))

        activity.findViewById<Button>(R.id.button_remove_gift_message).performClick()
        // Removing the message resets the label to its empty-state text. The label stays present,
        // since it is tapped next.
        until("gift message removed") { text(R.id.text_gift_message) == "Add a gift message" }
        activity.findViewById<TextView>(R.id.text_gift_message).performClick()
        // Tapping the label opens the gift message sheet destination. popBackStack then leaves it
        // without saving, so the removed message stays removed.
        until("gift message sheet") { navController.currentDestination?.id == R.id.accelerated_gift_message_dest }
        navController.popBackStack()
        until("delivery step again") { navController.currentDestination?.id == R.id.checkout_delivery_dest }

        activity.findViewById<Button>(R.id.button_continue).performClick()
        until("payment step") { navController.currentDestination?.id == R.id.checkout_payment_dest }
        // Both !! operators fail the test if the shared checkout or its address list is null.
        // first { } throws if no address is selected.
        val shared = ViewModelProvider(activity)[CheckoutSharedViewModel::class.java].getCurrentCheckout()!!
        assertEquals("Sam", shared.shippingAddresses!!.first { it.selected }.firstName)
        // The removal must reach the shared checkout state, not only the label.
        assertNull(shared.giftOptions?.giftMessage)
    }
}
