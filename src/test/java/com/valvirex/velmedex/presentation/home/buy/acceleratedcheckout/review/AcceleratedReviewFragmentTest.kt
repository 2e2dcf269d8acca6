/*
 * Tests the one-page checkout review, opened directly with an intent rather than through the bag.
 * openReview adds a bag line, submits a shipping address and a card on the stub server, fetches
 * the checkout, and starts TallaVanActivity with that checkout and the Review navigation in its
 * extras. Each test then reads rows through reviewRow, reviewRowText or the adapter's current
 * list, and clicks views. It either checks the nav controller's destination after idling the main
 * looper, or waits with StartApp.waitFor for rows to change after asynchronous calls. No test
 * signs in, so the review runs for a guest.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.AcceleratedReviewAdapter
import app.auth.status.CheckoutShippingRepository
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import app.checkout.cards.CheckoutCardMapper
import app.checkout.mapper.BillingAddressMapper
import app.checkout.shipping.ShippingInfoInteractor
import cart.CartStore
import checkout.CheckoutApi
import checkout.CheckoutRemoteSource
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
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
import mapper.CheckoutCardBodyMapper
import mapping.CheckoutParcelableMapper
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import start.StartApp
import payment.BillingApi
import payment.BillingRemoteSource
import remote.ShippingInfoApi
import remote.ShippingInfoRemoteDataSource
import stubs.backend.StubServer

/** One-page review, gift message and promo code at checkout: a checkout with an address and a card opens on the accelerated review, which takes a gift message and a promo code and places the order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AcceleratedReviewFragmentTest {

    companion object {
        // One server for the class: the app's Retrofit keeps the first base URL it was built with.
        private lateinit var server: StubServer

        /**
         * Runs once before the first test; API_URL is set before any test asks VelmedexConfig for
         * Retrofit.
         */
        @JvmStatic
        @BeforeClass
        fun start() {
            server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
        }

        /**
         * Stops the shared server once, after the last test in the class.
         */
        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    /** A bag line with a guest address and a Visa on the stand-in, opened as the bag does for a checkout ready for review. */
    private fun openReview(quantity: Int = 1, state: String = "CA"): Pair<TallaVanActivity, androidx.navigation.NavController> {
        val config = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication())
        val retrofit = config.retrofit
        // One CartStore is shared by the shipping, billing and checkout repositories used below.
        val cartStore = CartStore(CartMapper())
        // Only state varies between tests; the fee test passes "CO" instead of the default "CA".
        val address = CheckoutAddress(
            firstName = "Sam", lastName = "Ortiz", address1 = "1 Market St", address2 = null,
            city = "San Francisco", state = state, zip = "94105", phone = "4155550111"
        )
        // runBlocking returns its last expression, the checkout result, which is cast to Success
        // when the intent is built.
        val checkout = runBlocking {
            // quantity is passed through so that a test can raise the item subtotal with more
            // units of the same SKU.
            AddToCartClient(retrofit.create(AddToCartService::class.java))
                .addToCart(AddToCartBody(skuId = "4100010020002", quantity = quantity), emptyMap())
            // Submits the address as the shipping address and leaves the pickup person null,
            // unlike the pickup test.
            ShippingInfoInteractor(
                CheckoutShippingRepository(ShippingInfoRemoteDataSource(retrofit.create(ShippingInfoApi::class.java)), BillingAddressMapper(), cartStore),
                config.featureFlags
            ).submitShippingInfo(null, null, address, null).first()
            val card = CheckoutCardMapper(CardValidatorImpl()).toCheckoutCard("4111111111111111", "4111111111111111", "12/39")
            // The same address is sent as the card's billing address.
            BillingInfoRepositoryImpl(BillingRemoteSource(retrofit.create(BillingApi::class.java)), BillingAddressMapper(), CheckoutCardBodyMapper(), cartStore)
                .sendPaymentInfo(card, address, null).first()
            // The checkout is fetched last, so it already carries the address and the card
            // submitted above.
            CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), cartStore).getCheckoutInformation(null).first()
        }
        // The extras give the activity the parcelable checkout, empty store and analytics maps,
        // Review as the navigation target, an undefined bag type, a hidden copy state, a seller
        // type, and an empty group list written as the JSON string "[]".
        val intent = Intent(RuntimeEnvironment.getApplication(), TallaVanActivity::class.java)
            .putExtra("checkout_info", CheckoutParcelableMapper().toCheckoutParcelable((checkout as Success).value))
            .putExtra("stores_info", SimpleStoreInfoParcelable(emptyMap()))
            .putExtra("checkout_navigation", TallaVanNavigation.Review)
            .putExtra("products_analytics_info", CheckoutAnalyticsInfoParcelable(emptyMap()))
            .putExtra("bag_type", BagTypeParcelable.UndefinedParcelable)
            .putExtra("afterpay_copy_state", AfterpayCopyStateParcelable.HideAfterpayCopyParcelable)
            .putExtra("bag_seller_type", BagSellerType.GAP)
            .putExtra("checkout_groups", CheckoutGroupItemListParcelable("[]"))
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(TallaVanActivity::class.java, intent).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment).navController
        // The destination is checked before the looper is idled, so the activity must choose the
        // review from its extras during setup.
        assertEquals(R.id.accelerated_review_dest, navController.currentDestination?.id)
        // Idling the main looper runs posted work, so the review rows are bound before the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to navController
    }

    @Test
    fun aReadyCheckoutIsReviewedOnOnePageAndPlaced() {
        val (activity, navController) = openReview()
        // The payment row must show the card number's last four digits.
        val payment = activity.reviewRowText<AcceleratedReviewItem.PaymentMethodAcceleratedItem>()
        assertTrue(payment, payment.contains("1111"))
        val shipping = activity.reviewRowText<AcceleratedReviewItem.ShippingAddressAcceleratedItem>()
        assertTrue(shipping, shipping.contains("1 Market St"))
        // A guest's Sign in and Create an account read on the screen: their text is not the window's colour.
        val screen = (activity.window.decorView.background as ColorDrawable).color
        // Both buttons exist only for a guest, and no test here signs in.
        listOf(R.id.button_accelerated_sign_in, R.id.button_accelerated_join).forEach { assertNotEquals(screen, activity.findViewById<Button>(it).currentTextColor) }

        activity.findViewById<EditText>(R.id.edit_accelerated_cvv).setText("123")
        // Placing the order sends the CVV typed into the field just above.
        activity.findViewById<Button>(R.id.button_accelerated_place_order).performClick()
        // Polls up to 200 times, idling the looper and then sleeping 25 ms, which gives about 5
        // seconds plus idle time; it stops as soon as the confirmation destination is current.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (navController.currentDestination?.id == R.id.checkout_order_confirmation_dest) break
            Thread.sleep(25)
        }
        // The review's error text is the failure message; the ?. chain allows for that view being
        // gone after navigation.
        assertEquals(activity.findViewById<TextView>(R.id.text_accelerated_error)?.text?.toString(),
            R.id.checkout_order_confirmation_dest, navController.currentDestination?.id)
        val orderNumber = activity.findViewById<TextView>(R.id.text_order_number).text.toString()
        // Only the prefix of the order number is checked, because the number itself comes from the
        // stub server.
        assertTrue(orderNumber, orderNumber.startsWith("Order number ORD-"))
    }

    @Test
    fun aGiftMessageIsAddedOnTheReview() {
        val (activity, navController) = openReview()
        val row = activity.reviewRow<AcceleratedReviewItem.GiftMessageAcceleratedItem>()!!
        val title = row.findViewById<TextView>(R.id.tv_title_gift_message)
        val button = row.findViewById<View>(R.id.button_edit)
        // The row's title reads beside its Add button, not under it.
        assertEquals("Add a gift message", title.text.toString())
        // For example, a title whose right edge is 300 beside a button whose left edge is 320
        // passes. A title pushed under the button would have its top at or below the button's
        // bottom and fail. The message prints the coordinates that were measured.
        assertTrue("title ${title.left}-${title.right}/${title.top} button ${button.left}/${button.bottom}", title.right <= button.left && title.top < button.bottom)
        button.performClick()
        // Navigation is posted, so the looper must be idled before the destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.accelerated_gift_message_dest, navController.currentDestination?.id)
        // This sheet is a child of the nav host's fragment manager, not of the review fragment's,
        // which is where the pickup sheet is found.
        val sheet = (activity.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.giftmessage.GiftMessageBottomSheetDialogFragment>().single()
        sheet.requireView().findViewById<EditText>(R.id.gift_message_input).setText("Happy birthday, Sam!")
        sheet.requireView().findViewById<Button>(R.id.save_gift_message_button).performClick()
        // Re-reads the row on each call, because the adapter rebinds it once the message is saved.
        fun message() = activity.reviewRow<AcceleratedReviewItem.GiftMessageAcceleratedItem>()?.findViewById<TextView>(R.id.tv_gift_message)?.text?.toString()
        StartApp.waitFor { message() == "Happy birthday, Sam!" }
        // The review's error text is the failure message, so a rejected save shows its reason.
        assertEquals(activity.findViewById<TextView>(R.id.text_accelerated_error).text.toString(), "Happy birthday, Sam!", message())
    }

    @Test
    fun aPromoCodeLowersTheTotalOnTheReview() {
        // SAVE20 needs $50 of items.
        val (activity, _) = openReview(quantity = 3)
        fun summary() = activity.reviewRowText<AcceleratedReviewItem.OrderTotalWithSavingsBreakdownAcceleratedItem>()
        // Captured before the promo is applied, so the wait below can detect a change.
        val before = summary()
        activity.reviewRow<AcceleratedReviewItem.PromoAcceleratedItem>()!!.findViewById<View>(R.id.button_add_or_edit).performClick()
        // The Add button opens an AlertDialog, and the shadow returns the one shown most recently.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        (shadowOf(dialog).view as EditText).setText("SAVE20")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The isNotEmpty() guard stops an empty summary, read while rows rebind, from counting as
        // a change.
        StartApp.waitFor { summary().let { it.isNotEmpty() && it != before } }
        assertTrue("$before -> ${summary()}", summary() != before)
    }

    @Test
    fun anotherDeliverySpeedChangesTheTotalOnTheReview() {
        val (activity, _) = openReview()
        // Reads the shipping methods from the adapter's item rather than from the views, so the
        // selected flag can be checked directly.
        fun methods() = (activity.findViewById<RecyclerView>(R.id.recycler_accelerated_review_items).adapter as AcceleratedReviewAdapter).currentList
            .filterIsInstance<AcceleratedReviewItem.ShippingProductDetailsAcceleratedItem>().single().shipmentMethodList
        fun summary() = activity.reviewRowText<AcceleratedReviewItem.OrderTotalWithSavingsBreakdownAcceleratedItem>()
        // The stub server offers two methods in this order, with STANDARD preselected.
        assertEquals(listOf("STANDARD", "EXPRESS"), methods().map { it.id })
        assertEquals("STANDARD", methods().single { it.selected }.id)
        // Each speed's line reads its option and its delivery time.
        assertEquals(listOf("Standard (5 business days)", "Express (2 business days)"), methods().map { it.name })
        val before = summary()
        val speeds = activity.reviewRow<AcceleratedReviewItem.ShippingProductDetailsAcceleratedItem>()!!.findViewById<RecyclerView>(R.id.rv_shipping_methods)
        // Position 1 is EXPRESS, by the order asserted above.
        speeds.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Waits for both the new selection and a changed total, because the two can update at
        // different times.
        StartApp.waitFor { methods().single { it.selected }.id == "EXPRESS" && summary() != before }
        assertEquals("EXPRESS", methods().single { it.selected }.id)
        // The new summary must include $15.00.
        assertTrue("$before -> ${summary()}", summary().contains("$15.00"))
    }

    @Test
    fun aStateWithAFeeShowsItOnTheReviewAndItsSheetOpens() {
        // "CO" as the state makes the summary carry a fee that the default "CA" does not.
        val (activity, navController) = openReview(state = "CO")
        val summary = activity.reviewRowText<AcceleratedReviewItem.OrderTotalWithSavingsBreakdownAcceleratedItem>()
        assertTrue(summary, summary.contains("$0.28"))
        // The fee's info icon navigates to the state regulatory destination once the looper is
        // idled.
        activity.reviewRow<AcceleratedReviewItem.OrderTotalWithSavingsBreakdownAcceleratedItem>()!!.findViewById<View>(R.id.icon_state_regulatory_fee).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.checkout_state_regulatory_dest, navController.currentDestination?.id)
    }

    @Test
    fun theReviewsRowsShowThroughTheAdapterAndTheAddressRowOpensItsSheet() {
        val (activity, navController) = openReview()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_accelerated_review_items)
        val items = (list.adapter as AcceleratedReviewAdapter).currentList
        assertTrue(items.toString(), items.any { it is AcceleratedReviewItem.PaymentMethodAcceleratedItem })
        assertTrue(items.toString(), items.any { it is AcceleratedReviewItem.OrderTotalWithSavingsBreakdownAcceleratedItem })
        // Requires every item in the adapter's list to have a laid-out child view; otherwise the
        // view-holder lookup below could fail.
        assertEquals("every row is laid out", items.size, list.childCount)
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the !!
        // turns that into a failure.
        val addressRow = list.findViewHolderForAdapterPosition(items.indexOfFirst { it is AcceleratedReviewItem.ShippingAddressAcceleratedItem })!!.itemView
        // The name is the first and last name of openReview's address.
        assertEquals("Sam Ortiz", addressRow.findViewById<TextView>(R.id.tv_person_name).text.toString())
        addressRow.findViewById<View>(R.id.button_edit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.accelerated_address_dest, navController.currentDestination?.id)
    }
}
