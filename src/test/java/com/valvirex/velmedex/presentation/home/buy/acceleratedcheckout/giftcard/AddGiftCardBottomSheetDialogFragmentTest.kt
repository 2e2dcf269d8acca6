/*
 * Runs one Robolectric journey through the gift card sheets on the one-page review, against a stub
 * backend started fresh for each test. The shopper signs in, one item is added to the bag and the
 * checkout is read through the app's own repository. That checkout is packed into the intent that
 * opens TallaVanActivity on the review. The test taps the gift card row, fills the add sheet and
 * removes the card from the list sheet. After each step it waits on the activity's
 * CheckoutSharedViewModel and on the nav controller's current destination. clickables digs the
 * remove control out of a list row.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.giftcard

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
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
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.reviewRow
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem

/** Gift cards: on the one-page review, the Gift card button opens the add sheet; a card with its PIN is vaulted and applied (POST checkout/gift-card). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddGiftCardBottomSheetDialogFragmentTest {
    /**
     * Replaced before each test by start and closed by stop, so no test reuses another's server.
     */
    private lateinit var server: StubServer

    @Before
    fun start() {
        // Port 0 lets the server take any free port; writing its URL into the API URL property
        // before the test body reads VelmedexConfig is what points the app at it.
        server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aGiftCardIsAppliedFromTheReview() {
        // Signing in comes first so the bag and checkout calls below run for a signed-in shopper
        // on this server.
        StartApp.signIn(server, "pat.lee@example.com")
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // runBlocking waits for both suspending calls in order; the bag must hold an item before
        // the checkout is read, and first() takes the checkout flow's first emission and stops
        // collecting.
        val checkout = runBlocking {
            AddToCartClient(retrofit.create(AddToCartService::class.java)).addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
            CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), CartStore(CartMapper())).getCheckoutInformation(null).first()
        }
        // Only checkout_info carries server data; the other extras are empty maps, "[]" or fixed
        // values, and TallaVanNavigation.Review makes the activity open on the review; the Success
        // cast throws if the checkout call failed.
        val intent = Intent(RuntimeEnvironment.getApplication(), TallaVanActivity::class.java)
            .putExtra("checkout_info", CheckoutParcelableMapper().toCheckoutParcelable((checkout as Success).value))
            .putExtra("stores_info", SimpleStoreInfoParcelable(emptyMap()))
            .putExtra("checkout_navigation", TallaVanNavigation.Review)
            .putExtra("products_analytics_info", CheckoutAnalyticsInfoParcelable(emptyMap()))
            .putExtra("bag_type", BagTypeParcelable.UndefinedParcelable)
            .putExtra("afterpay_copy_state", AfterpayCopyStateParcelable.HideAfterpayCopyParcelable)
            .putExtra("bag_seller_type", BagSellerType.GAP)
            .putExtra("checkout_groups", CheckoutGroupItemListParcelable("[]"))
        // setup() drives the activity through create, start and resume, so its nav host fragment
        // exists right after.
        val activity = Robolectric.buildActivity(TallaVanActivity::class.java, intent).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment
        // Running the main looper's queued work lets the nav graph and the review list lay out
        // before any row is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // reviewRow returns null when no gift card row is on screen, and the !! then ends the test
        // at this line.
        activity.reviewRow<AcceleratedReviewItem.GiftCardAcceleratedItem>()!!.findViewById<View>(R.id.button_add_or_edit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.accelerated_add_gift_card_dest, navHost.navController.currentDestination?.id)
        // single() fails if the add sheet is absent or attached more than once.
        val sheet = navHost.childFragmentManager.fragments.filterIsInstance<AddGiftCardBottomSheetDialogFragment>().single()
        val root = sheet.requireView()
        // Typed into the focused field, as a shopper does: the form then checks it and its layout announces the result.
        root.findViewById<EditText>(R.id.gift_card_input).apply { requestFocus() }.setText("6006-4922-2222-2222")
        root.findViewById<EditText>(R.id.gift_card_pin_input).setText("9375")
        root.findViewById<View>(R.id.save_gift_card_button).performClick()

        // The provider returns the view model already held in this activity's store, if one
        // exists, so its current checkout is the one the sheets update.
        val shared = ViewModelProvider(activity)[CheckoutSharedViewModel::class.java]
        // Polls until some applied card ends in 2222; the assert below then demands that it is the
        // only applied card.
        StartApp.waitFor { shared.getCurrentCheckout()?.appliedGiftCards?.any { it.lastFour == "2222" } == true }
        assertEquals(listOf("2222"), shared.getCurrentCheckout()?.appliedGiftCards?.map { it.lastFour })
        // The add sheet hands over to the list of applied cards, where the card is taken off again (DELETE checkout/gift-card/{id}).
        StartApp.waitFor { navHost.navController.currentDestination?.id == R.id.accelerated_gift_card_list_dest }
        assertEquals(R.id.accelerated_gift_card_list_dest, navHost.navController.currentDestination?.id)
        // The list sheet must be the one attached fragment of its type in the nav host.
        val list = navHost.childFragmentManager.fragments.filterIsInstance<GiftCardListBottomSheetDialogFragment>().single()
        // remove is a var so the view found inside the waitFor lambda survives it; the lambda
        // returns whether one was found.
        var remove: View? = null
        StartApp.waitFor {
            // Each poll reads the rows attached to the RecyclerView at that moment and keeps the
            // first clickable view of the first row that has one; a missing sheet view or recycler
            // yields null and the wait tries again.
            remove = list.view?.findViewById<RecyclerView>(R.id.recycler_gift_cards)?.let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) } }
                ?.firstNotNullOfOrNull { row -> clickables(row).firstOrNull() }
            remove != null
        }
        // Tapping the remove control triggers the DELETE named above.
        remove!!.performClick()
        // Removal must both empty the applied cards and bring the nav back to the review; waiting
        // on the two together keeps the asserts from running between them.
        StartApp.waitFor { shared.getCurrentCheckout()?.appliedGiftCards.isNullOrEmpty() && navHost.navController.currentDestination?.id == R.id.accelerated_review_dest }
        assertEquals(emptyList<String>(), shared.getCurrentCheckout()?.appliedGiftCards.orEmpty().map { it.lastFour })
        assertEquals(R.id.accelerated_review_dest, navHost.navController.currentDestination?.id)
    }

    /**
     * Depth-first walk that returns only leaf views with click listeners; a ViewGroup is never
     * returned itself, even if it has a listener. Example: a row LinearLayout [TextView,
     * ImageButton with a listener] yields [ImageButton].
     */
    private fun clickables(view: View): List<View> = when (view) {
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { clickables(view.getChildAt(it)) }
        else -> if (view.hasOnClickListeners()) listOf(view) else emptyList()
    }
}
