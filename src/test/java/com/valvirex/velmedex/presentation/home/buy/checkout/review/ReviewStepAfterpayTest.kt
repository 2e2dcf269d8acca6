/*
 * Walks a guest from a product deep link through adding a size to the bag, opening checkout, and
 * paying with Afterpay, then places the order. Robolectric records started activities instead of
 * running them. So the test builds the checkout activity from the captured intent, builds the
 * Afterpay activity from the intent the checkout started for a result, and feeds that activity's
 * result back into the checkout by hand. The review must then show the Afterpay vendor text with
 * no CVV field. The confirmation must show an order number and offer a sign-up button.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.review

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.velmedex.presentation.shared.BagViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer
import y8.AfterpayCheckoutActivity

/** Afterpay, walked by a guest from the product page: the approved Afterpay checkout is what the review shows as the payment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewStepAfterpayTest {
    /**
     * Created per test instance. The URL property is set before the app reads its configuration.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aGuestsAfterpayOrderReviewsAsAfterpay() {
        // The cast is needed for the fragment and view model APIs used on this activity below.
        val home = StartApp.launch("gap://products/410003") as FragmentActivity
        val sizes = home.requireViewById<RadioGroup>(R.id.group_product_detail_sizes)
        // The size list fills asynchronously. The test waits for all four options, then picks the
        // one at index 1.
        StartApp.waitFor { sizes.childCount == 4 }
        (sizes.children.toList()[1] as RadioButton).performClick()
        home.requireViewById<Button>(R.id.button_product_detail_add_to_bag).performClick()
        // A non-empty product message is the signal that the add-to-bag request has finished.
        StartApp.waitFor { home.requireViewById<TextView>(R.id.text_product_detail_message).text.isNotEmpty() }
        // Selecting the bag tab opens the bag. Its list is ready once it holds a total row.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        StartApp.waitFor { (home.findViewById<RecyclerView>(R.id.recycler_my_bag)?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty().any { it is MyBagUIModel.MyBagUITotal } }
        // The bag's seller (which the checkout's Afterpay button needs) is known once the bag's refresh has run.
        val bag = ViewModelProvider(home)[BagViewModel::class.java]
        StartApp.waitFor { bag.getCartDataBrand() == BagSellerType.GAP }
        // The checkout button is pressed only after the seller check above has passed.
        home.findViewById<View>(R.id.button_checkout).performClick()
        var started: Intent? = null
        // Robolectric records the start instead of launching. The intent is taken from the
        // recorded queue so the checkout gets exactly the extras the bag sent.
        StartApp.waitFor { started = shadowOf(home).nextStartedActivity; started != null }

        val checkout = Robolectric.buildActivity(TallaVanActivity::class.java, started).setup().get()
        val nav = (checkout.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment).navController
        // Helpers for this walk. on waits for a nav destination, type fills a field, and text
        // returns an empty string when the view is absent.
        fun on(destination: Int) = StartApp.waitFor { nav.currentDestination?.id == destination }
        fun type(id: Int, text: String) = checkout.findViewById<EditText>(id).setText(text)
        fun text(id: Int) = checkout.findViewById<TextView>(id)?.text?.toString().orEmpty()
        on(R.id.checkout_shipping_dest)
        // As a guest, the shopper types a shipping address before the first Continue.
        type(R.id.edit_first_name, "Sam"); type(R.id.edit_last_name, "Ortiz"); type(R.id.edit_address1, "1 Market St")
        type(R.id.edit_city, "San Francisco"); type(R.id.edit_state, "CA"); type(R.id.edit_zip, "94105"); type(R.id.edit_phone, "4155550111")
        checkout.findViewById<Button>(R.id.button_continue).performClick()
        on(R.id.checkout_delivery_dest)
        // The delivery step is passed with whatever option it preselects.
        checkout.findViewById<Button>(R.id.button_continue).performClick()
        on(R.id.checkout_payment_dest)
        // isShown is true only when the button and all its ancestors are visible, so the test
        // waits until the payment step actually displays it.
        StartApp.waitFor { checkout.findViewById<View>(R.id.button_afterpay)?.isShown == true }
        checkout.findViewById<Button>(R.id.button_afterpay).performClick()
        var afterpay: Intent? = null
        // The intent captured is the one the checkout started for a result, so its result can be
        // routed back to the checkout.
        StartApp.waitFor { afterpay = shadowOf(checkout).nextStartedActivityForResult?.intent; afterpay != null }
        // The approval activity is only created, not resumed. Its result code and intent, as set
        // during creation, are then read from its shadow.
        val approval = Robolectric.buildActivity(AfterpayCheckoutActivity::class.java, afterpay).create().get()
        // Delivers that result to the checkout as if the Afterpay activity had finished, which
        // moves checkout on to review.
        shadowOf(checkout).receiveResult(afterpay, shadowOf(approval).resultCode, shadowOf(approval).resultIntent)

        on(R.id.checkout_review_dest)
        StartApp.waitFor { text(R.id.text_review_payment).isNotEmpty() }
        assertEquals(checkout.getString(R.string.text_accelerated_review_afterpay_vendor), text(R.id.text_review_payment))
        // No card was used, so the review must not show the CVV field.
        assertFalse(checkout.requireViewById<View>(R.id.edit_cvv).isShown)
        checkout.findViewById<Button>(R.id.button_review_place_order).performClick()
        on(R.id.checkout_order_confirmation_dest)
        StartApp.waitFor { text(R.id.text_order_number).isNotEmpty() }
        // The number text is the failure message, so a mismatch shows what was drawn.
        assertTrue(text(R.id.text_order_number), text(R.id.text_order_number).startsWith("Order number ORD-"))
        // The sign-up button is shown to this guest shopper.
        assertTrue(checkout.requireViewById<View>(R.id.button_sign_up).isShown)
    }
}
