/*
 * One Robolectric test of adding a card from the one-page review, sharing a class-wide stub
 * server. openReview adds an item, saves one card, reads the checkout again and opens
 * TallaVanActivity on the review with it. The test taps Edit under the payment, finds the "add new
 * card" row in the payment method sheet by case-insensitive text and taps it. It then waits for
 * the add payment destination. It fills the card number, expiry and CVV in the form, saves, and
 * waits for the review's payment row to show the new card's last four. rowOrNull, findRecycler and
 * texts find rows by walking view trees.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment.add

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import app.checkout.cards.CheckoutCardMapper
import app.checkout.mapper.BillingAddressMapper
import cart.CartStore
import checkout.CheckoutApi
import checkout.CheckoutRemoteSource
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment.PaymentMethodBottomSheetDialogFragment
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
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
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
import org.junit.Assert.assertTrue
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.reviewRowText
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.reviewRow
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem

/** Pay by card (add): on the one-page review, Edit under the payment, then "Add new card": the new card, billed to the shipping address, pays for the order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AcceleratedAddPaymentBottomSheetDialogFragmentTest {
    companion object {
        /**
         * Set once in start and kept for every test in the class.
         */
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun start() {
            // Port 0 picks a free port, and the URL property is written before the first test
            // reads VelmedexConfig.
            server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    @Test
    fun aNewCardIsAddedFromThePaymentSheet() {
        // Signing in precedes openReview so its bag, checkout and billing calls run for a
        // signed-in shopper.
        StartApp.signIn(server, "pat.lee@example.com")
        // The review opens with the card ending 1111 as its payment.
        val (activity, navHost) = openReview("4111111111111111")
        activity.reviewRow<AcceleratedReviewItem.PaymentMethodAcceleratedItem>()!!.findViewById<View>(R.id.button_edit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one payment method sheet is attached.
        val sheet = navHost.childFragmentManager.fragments.filterIsInstance<PaymentMethodBottomSheetDialogFragment>().single()
        // rowOrNull returns null until the sheet's list has laid out a matching row, so the wait
        // retries until then.
        StartApp.waitFor { rowOrNull(sheet.requireView(), "add new card") != null }
        rowOrNull(sheet.requireView(), "add new card")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The tap navigates after it is handled, so the destination is polled for rather than
        // asserted at once.
        StartApp.waitFor { navHost.navController.currentDestination?.id == R.id.accelerated_add_payment_dest }
        // The sheet class is internal to the app module; it is found by its name.
        val add = navHost.childFragmentManager.fragments.single { it.javaClass.simpleName == "AcceleratedAddPaymentBottomSheetDialogFragment" }
        val form = add.requireView()
        // The form fills its shipping address text after it opens; the fields are typed only once
        // that text is non-empty.
        StartApp.waitFor { form.findViewById<TextView>(R.id.shipping_address_text).text.isNotEmpty() }
        // Text goes into each TextInputLayout's edit text; editText!! fails if a layout has none.
        form.findViewById<TextInputLayout>(R.id.layout_card_number).editText!!.setText("5555555555554444")
        form.findViewById<TextInputLayout>(R.id.layout_expiration_date).editText!!.setText("11/38")
        form.findViewById<TextInputLayout>(R.id.layout_cvv).editText!!.setText("123")
        form.findViewById<View>(R.id.button_save).performClick()

        // The new card's last four, 4444, appear on the review once the saved card has become the
        // checkout's payment.
        StartApp.waitFor { activity.reviewRowText<AcceleratedReviewItem.PaymentMethodAcceleratedItem>().contains("4444") }
        val payment = activity.reviewRowText<AcceleratedReviewItem.PaymentMethodAcceleratedItem>()
        assertTrue(payment, payment.contains("4444"))
    }

    /** One card on the checkout, opened on the one-page review. */
    private fun openReview(card: String): Pair<TallaVanActivity, NavHostFragment> {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        val cartStore = CartStore(CartMapper())
        // The order of calls matters: the item is added, then the selected address is read, then
        // the card is saved against it, then the checkout is read again. The final read, which
        // includes the card, is what runBlocking returns.
        val checkout = runBlocking {
            AddToCartClient(retrofit.create(AddToCartService::class.java)).addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
            // first { selected } throws if the checkout has no selected shipping address, and !!
            // fails if the list is null.
            val address = (CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), cartStore)
                .getCheckoutInformation(null).first() as Success).value.shippingAddresses!!.first { it.selected }
            val billing = BillingInfoRepositoryImpl(BillingRemoteSource(retrofit.create(BillingApi::class.java)), BillingAddressMapper(), CheckoutCardBodyMapper(), cartStore)
            // The card number is passed as both of toCheckoutCard's first two arguments, with
            // expiry 12/39.
            billing.sendPaymentInfo(CheckoutCardMapper(CardValidatorImpl()).toCheckoutCard(card, card, "12/39"), address, null).first()
            CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), cartStore).getCheckoutInformation(null).first()
        }
        // Only checkout_info holds server data; the other extras are fixed or empty, Review opens
        // the review destination, and the Success cast throws if the read failed.
        val intent = Intent(RuntimeEnvironment.getApplication(), TallaVanActivity::class.java)
            .putExtra("checkout_info", CheckoutParcelableMapper().toCheckoutParcelable((checkout as Success).value))
            .putExtra("stores_info", SimpleStoreInfoParcelable(emptyMap()))
            .putExtra("checkout_navigation", TallaVanNavigation.Review)
            .putExtra("products_analytics_info", CheckoutAnalyticsInfoParcelable(emptyMap()))
            .putExtra("bag_type", BagTypeParcelable.UndefinedParcelable)
            .putExtra("afterpay_copy_state", AfterpayCopyStateParcelable.HideAfterpayCopyParcelable)
            .putExtra("bag_seller_type", BagSellerType.GAP)
            .putExtra("checkout_groups", CheckoutGroupItemListParcelable("[]"))
        val activity = Robolectric.buildActivity(TallaVanActivity::class.java, intent).setup().get()
        // Running queued main-looper work lets the review bind its rows before the caller looks
        // for them.
        shadowOf(Looper.getMainLooper()).idle()
        // The nav host is returned with the activity so the caller can watch destinations and find
        // the sheets.
        return activity to activity.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment
    }

    /**
     * Returns the first attached row whose texts contain the given text ignoring case, so "Add New
     * Card" matches "add new card"; it gives null while there is no RecyclerView or no matching
     * row.
     */
    private fun rowOrNull(view: View, text: String): View? {
        val rows = findRecycler(view) ?: return null
        return (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { row -> texts(row).any { it.contains(text, ignoreCase = true) } }
    }

    /**
     * Depth-first search for the first RecyclerView; it does not descend into that recycler, and a
     * non-recycler leaf yields null.
     */
    private fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Gathers each TextView's text, EditText included, in depth-first order; other leaves add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
