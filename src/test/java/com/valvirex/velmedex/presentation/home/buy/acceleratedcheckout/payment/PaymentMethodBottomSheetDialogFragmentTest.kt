/*
 * Two Robolectric tests of the payment method sheet opened from the one-page review, sharing one
 * stub server for the whole class. openPaymentSheet adds an item and, for a guest, a shipping
 * address. It then saves two cards, so the second is the checkout's card, and opens
 * TallaVanActivity on the review. From there it taps Edit and waits for the sheet to list at least
 * two rows. row finds a sheet row by the last four digits in its text, using findRecycler and
 * texts to walk view trees. The signed-in test expects a tap to move the review to the tapped
 * card. The guest test expects only the row's check state to change.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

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
import app.auth.status.CheckoutShippingRepository
import app.checkout.shipping.ShippingInfoInteractor
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import remote.ShippingInfoApi
import remote.ShippingInfoRemoteDataSource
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

/** Pay by card (pick): on the one-page review, Edit under the payment opens the payment method sheet, and picking another saved card pays with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentMethodBottomSheetDialogFragmentTest {
    companion object {
        // One server for the class: the app's Retrofit keeps the first base URL it was built with.
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun start() {
            // Port 0 picks a free port, and the URL property is written once, before the first
            // test reads VelmedexConfig.
            server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    @Test
    fun anotherSavedCardIsPickedFromTheReview() {
        // Only this test signs in; the guest test runs without a sign-in.
        StartApp.signIn(server, "pat.lee@example.com")
        // The second card, ending 1111, starts as the checkout's card, and the tap picks the one
        // ending 4444.
        val (activity, sheet) = openPaymentSheet("5555555555554444", "4111111111111111")
        row(sheet, "4444").performClick()

        // The review row shows 4444 only after the pick has reached the checkout, so the wait
        // proves the switch happened.
        StartApp.waitFor { activity.reviewRowText<AcceleratedReviewItem.PaymentMethodAcceleratedItem>().contains("4444") }
        val payment = activity.reviewRowText<AcceleratedReviewItem.PaymentMethodAcceleratedItem>()
        assertTrue(payment, payment.contains("4444"))
    }

    /** A signed-out shopper's tap only moves the check mark in the list; the checkout keeps its card. */
    @Test
    fun aGuestTapOnlySelectsTheRow() {
        // With guest = true a shipping address is submitted first, so the checkout has a selected
        // address to bill the two cards to.
        val (activity, sheet) = openPaymentSheet("5105105105105100", "4012888888881881", guest = true)
        row(sheet, "5100").performClick()

        // Selection is read from the row's content description starting with "Checked"; waiting on
        // it shows the tap was handled.
        StartApp.waitFor { row(sheet, "5100").contentDescription?.startsWith("Checked") == true }
        // Running queued main-looper work lets any later change to the review appear before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        val payment = activity.reviewRowText<AcceleratedReviewItem.PaymentMethodAcceleratedItem>()
        // The review must still show the second card, ending 1881, and not the tapped 5100.
        assertTrue(payment, payment.contains("1881") && !payment.contains("5100"))
    }

    /**
     * Searches only the rows currently attached; single() throws if no row or several rows contain
     * the digits, and !! fails if the sheet has no view or no RecyclerView under chooser_list.
     */
    private fun row(sheet: PaymentMethodBottomSheetDialogFragment, lastFour: String): View {
        val rows = sheet.view?.findViewById<View>(R.id.chooser_list)?.let { findRecycler(it) }!!
        return (0 until rows.childCount).map { rows.getChildAt(it) }.single { row -> texts(row).any { it.contains(lastFour) } }
    }

    /** Two cards on the checkout (the second one selected), opened on the review, then Edit under the payment. */
    private fun openPaymentSheet(first: String, second: String, guest: Boolean = false): Pair<TallaVanActivity, PaymentMethodBottomSheetDialogFragment> {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        val cartStore = CartStore(CartMapper())
        // The order of calls matters: the item is added, then the guest address is sent, then the
        // selected address is read. The first card is saved, then the second, and the checkout is
        // read again, so the parcel holds both cards with the second one current.
        val checkout = runBlocking {
            AddToCartClient(retrofit.create(AddToCartService::class.java)).addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
            if (guest) {
                // Sends the guest's shipping address through the app's shipping interactor, with
                // the config's feature flags; first() waits for its first result.
                ShippingInfoInteractor(
                    CheckoutShippingRepository(ShippingInfoRemoteDataSource(retrofit.create(ShippingInfoApi::class.java)), BillingAddressMapper(), cartStore),
                    VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).featureFlags
                ).submitShippingInfo(null, null, CheckoutAddress(firstName = "Sam", lastName = "Ortiz", address1 = "1 Market St", address2 = null,
                    city = "San Francisco", state = "CA", zip = "94105", phone = "4155550111"), null).first()
            }
            // Read after any guest address was sent, so first { selected } finds that address; it
            // throws if none is selected.
            val address = (CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), cartStore)
                .getCheckoutInformation(null).first() as Success).value.shippingAddresses!!.first { it.selected }
            val billing = BillingInfoRepositoryImpl(BillingRemoteSource(retrofit.create(BillingApi::class.java)), BillingAddressMapper(), CheckoutCardBodyMapper(), cartStore)
            val cards = CheckoutCardMapper(CardValidatorImpl())
            // Each number is passed as both of toCheckoutCard's first two arguments; the two cards
            // differ in expiry, 11/38 and 12/39.
            billing.sendPaymentInfo(cards.toCheckoutCard(first, first, "11/38"), address, null).first()
            billing.sendPaymentInfo(cards.toCheckoutCard(second, second, "12/39"), address, null).first()
            // This fresh read, made after both cards are saved, is the checkout that goes into the
            // intent; the earlier read served only for the address.
            CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), cartStore).getCheckoutInformation(null).first()
        }
        // Only checkout_info comes from the server; the other extras are fixed or empty, and
        // Review opens the activity on the review, with the Success cast throwing if the read
        // failed.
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
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment
        // Running queued main-looper work lets the review bind the checkout before its payment row
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        val payment = activity.reviewRowText<AcceleratedReviewItem.PaymentMethodAcceleratedItem>()
        // Precondition for both tests, e.g. for ("5555555555554444", "4111111111111111") the row
        // must show "1111" and not "4444".
        assertTrue(payment, payment.contains(second.takeLast(4)) && !payment.contains(first.takeLast(4)))

        activity.reviewRow<AcceleratedReviewItem.PaymentMethodAcceleratedItem>()!!.findViewById<View>(R.id.button_edit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The Edit tap must have moved the nav to the payment method destination.
        assertEquals(R.id.accelerated_payment_method_dest, navHost.navController.currentDestination?.id)
        val sheet = navHost.childFragmentManager.fragments.filterIsInstance<PaymentMethodBottomSheetDialogFragment>().single()
        // Waits for at least two attached rows, one per saved card, so row can find either; a
        // missing view or recycler counts as zero.
        StartApp.waitFor { (sheet.view?.findViewById<View>(R.id.chooser_list)?.let { findRecycler(it) }?.childCount ?: 0) >= 2 }
        return activity to sheet
    }

    /**
     * Depth-first search returning the first RecyclerView found; it does not look inside that
     * recycler, and a leaf that is not a RecyclerView yields null.
     */
    private fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Collects every TextView's text in depth-first order; EditText is a TextView, so typed text
     * counts too, and other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
