/*
 * Opens the checkout activity on its payment step and exercises two paths: adding and removing a
 * gift card, and paying by a new card whose billing address must be typed because the checkout has
 * no shipping address. One stub server serves the whole class, so whatever one test leaves on it
 * is there for the other. Each call to openPaymentStep adds an item, reads the checkout, and
 * builds a fresh activity. It also asserts that navigation starts on the payment destination. The
 * card test relies on this: its second call opens a new activity against the same server to see
 * the card saved by the first payment.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.cart2.AddToCartClient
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
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapping.CheckoutParcelableMapper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubServer

/** Gift cards and pay by card at the stepper's payment step: the gift card step, and the billing address form. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentStepTest {

    companion object {
        /**
         * Lives in the companion object, so it starts once when the class is initialized and is
         * shared by every test. The URL property is set before any retrofit is built.
         */
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    /**
     * Adds one unit of the SKU, reads the checkout, builds the activity with Payment as its
     * starting navigation, and returns the activity with its nav controller. The assertion fails
     * fast if the activity did not open on the payment destination.
     */
    private fun openPaymentStep(): Pair<TallaVanActivity, NavController> {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        val checkout = runBlocking {
            AddToCartClient(retrofit.create(AddToCartService::class.java))
                .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
            CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), CartStore(CartMapper()))
                .getCheckoutInformation(null).first()
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), TallaVanActivity::class.java)
            .putExtra("checkout_info", CheckoutParcelableMapper().toCheckoutParcelable((checkout as Success).value))
            .putExtra("stores_info", SimpleStoreInfoParcelable(emptyMap()))
            .putExtra("checkout_navigation", TallaVanNavigation.Payment)
            .putExtra("products_analytics_info", CheckoutAnalyticsInfoParcelable(emptyMap()))
            .putExtra("bag_type", BagTypeParcelable.UndefinedParcelable)
            .putExtra("afterpay_copy_state", AfterpayCopyStateParcelable.HideAfterpayCopyParcelable)
            .putExtra("bag_seller_type", BagSellerType.GAP)
            .putExtra("checkout_groups", CheckoutGroupItemListParcelable("[]"))
        val activity = Robolectric.buildActivity(TallaVanActivity::class.java, intent).setup().get()
        // The nav host fragment is looked up by its container id. Its controller reports the
        // current destination that the tests poll.
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.checkout_payment_dest, navController.currentDestination?.id)
        return activity to navController
    }

    /**
     * Polls up to 200 times at 25 ms, idling the main looper each pass. The message is a lambda,
     * so it is built only on timeout and reads the screen as it is at failure.
     */
    private fun waitUntil(what: () -> String, condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        error(what())
    }

    @Test
    fun aGiftCardIsAddedOnItsStepAndRemovedOnThePaymentStep() {
        val (activity, navController) = openPaymentStep()
        activity.findViewById<Button>(R.id.button_add_gift_card).performClick()
        // The add button navigates to a separate gift card destination, which is reached
        // asynchronously.
        waitUntil({ "not on the gift card step" }) { navController.currentDestination?.id == R.id.checkout_gift_card_dest }

        activity.findViewById<EditText>(R.id.edit_gift_card_number).setText("6006 4911 1111 1111")
        activity.findViewById<EditText>(R.id.edit_gift_card_pin).setText("4821")
        // Applying returns to the payment destination. The failure message reads the gift card
        // error view with a safe call because that view may already be gone once the fragment has
        // been left.
        activity.findViewById<Button>(R.id.button_apply_gift_card).performClick()
        waitUntil({ "gift card: ${activity.findViewById<TextView>(R.id.text_gift_card_error)?.text}" }) {
            navController.currentDestination?.id == R.id.checkout_payment_dest
        }
        // One more idle lets the payment step redraw its list of applied cards after returning to
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        val giftCards = activity.findViewById<LinearLayout>(R.id.layout_applied_gift_cards)
        // Exactly one row is expected. Each row holds a label at index 0 and a remove button at
        // index 1.
        assertEquals(1, giftCards.childCount)
        val row = giftCards.getChildAt(0) as LinearLayout
        // The label ends with the last four digits of the typed number, 1111.
        assertEquals("Gift card ending in 1111: $25.00", (row.getChildAt(0) as TextView).text.toString())

        (row.getChildAt(1) as Button).performClick()
        // Removal is confirmed when the applied list becomes empty. On timeout the general error
        // text is reported.
        waitUntil({ "gift card still applied: ${activity.findViewById<TextView>(R.id.text_error).text}" }) { giftCards.childCount == 0 }
    }

    @Test
    fun aCheckoutWithoutShippingAddressBillsTheCardToTheTypedAddressAndKeepsTheCard() {
        val (activity, navController) = openPaymentStep()
        // Checking the new card option shows the card entry form and, for this checkout, the
        // billing form.
        activity.findViewById<android.widget.RadioButton>(R.id.radio_new_card).isChecked = true
        // No shipping address on this checkout: no "same as shipping" box, the billing form shows.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.check_billing_same_as_shipping).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_billing_address).visibility)
        fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)
        // Card number and expiry are filled, but the billing fields are left empty so the first
        // Continue is rejected.
        type(R.id.edit_card_number, "4111 1111 1111 1111"); type(R.id.edit_expiration_date, "12/39")
        activity.findViewById<Button>(R.id.button_continue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The validation message appears after a single idle, with no network wait.
        assertEquals("Fill in the billing address", activity.findViewById<TextView>(R.id.text_error).text.toString())

        type(R.id.edit_billing_first_name, "Sam"); type(R.id.edit_billing_last_name, "Ortiz")
        type(R.id.edit_billing_address_line_1, "1 Market St"); type(R.id.edit_billing_city, "San Francisco")
        // With every billing field filled, Continue is expected to pass validation and move to
        // review.
        type(R.id.edit_billing_state, "CA"); type(R.id.edit_billing_zip_code, "94105"); type(R.id.edit_billing_phone, "4155550111")
        activity.findViewById<Button>(R.id.button_continue).performClick()
        waitUntil({ "payment: ${activity.findViewById<TextView>(R.id.text_error).text}" }) {
            navController.currentDestination?.id == R.id.checkout_review_dest
        }
        // Review shows the typed card by its last four digits.
        assertEquals("Card ending in 1111", activity.findViewById<TextView>(R.id.text_review_payment).text.toString())

        // Back on the payment step the card is on file and picked: no card form, Continue pays with it.
        val (again, againNav) = openPaymentStep()
        // This reads from the second activity. The saved card group is expected to have a card
        // already checked.
        val saved = again.findViewById<android.widget.RadioGroup>(R.id.radio_group_saved_cards)
        // If no button were checked, the id would be View.NO_ID, the lookup would return null, and
        // the next line would throw.
        val picked = saved.findViewById<android.widget.RadioButton>(saved.checkedRadioButtonId)
        assertEquals("Card ending in 1111", picked.text.toString())
        // With a saved card picked, the card form stays hidden.
        assertEquals(View.GONE, again.findViewById<View>(R.id.layout_card_form).visibility)
        // Continue pays with the saved card. The test expects review without any card details
        // typed.
        again.findViewById<Button>(R.id.button_continue).performClick()
        waitUntil({ "saved card: ${again.findViewById<TextView>(R.id.text_error).text}" }) {
            againNav.currentDestination?.id == R.id.checkout_review_dest
        }
    }
}
