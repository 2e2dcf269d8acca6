/*
 * Tests the shipping-address sheet of the one-page checkout review in Robolectric.
 * openAddressSheet signs in and adds one item to the bag through the app's Retrofit services. It
 * loads checkout information and starts TallaVanActivity on the review with that data as intent
 * extras. It then taps Edit on the shipping row and waits for the sheet's address list. One test
 * picks a different saved address and waits for the review's shipping row to show it. The other
 * checks that the current address's row is announced as checked. findRecycler and texts walk view
 * trees depth-first to find the list and read a row's text.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.address

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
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
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.reviewRowText
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.reviewRow
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem

/** Shipping address (pick): on the one-page review, Edit opens the address sheet and picking another saved address ships there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressBottomSheetDialogFragmentTest {
    /**
     * The server starts once when the test class is loaded and is shared by both tests.
     */
    companion object {
        // One server for the class: the app's Retrofit keeps the first base URL it was built with.
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun anotherSavedAddressIsPickedFromTheReview() {
        // Destructures the review activity and the sheet's address list.
        val (activity, rows) = openAddressSheet()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment).navController
        // Reads the shipping row fresh on every call, so it reflects the review's current state.
        fun shipping() = activity.reviewRowText<AcceleratedReviewItem.ShippingAddressAcceleratedItem>()
        assertTrue(shipping(), shipping().contains("100 Main St"))
        // single throws when no row, or more than one row, contains the address text.
        val oak = (0 until rows.childCount).map { rows.getChildAt(it) }.single { row -> texts(row).any { it.contains("20 Oak Ave") } }
        oak.performClick()

        // Waits for both the return to the review and the updated text, since the navigation can
        // happen before the review shows the new address.
        StartApp.waitFor { navController.currentDestination?.id == R.id.accelerated_review_dest && shipping().contains("20 Oak Ave") }
        assertEquals(R.id.accelerated_review_dest, navController.currentDestination?.id)
        assertTrue(shipping(), shipping().contains("20 Oak Ave"))
    }

    @Test
    fun theShippedToAddressIsReadOutAsChecked() {
        val (_, rows) = openAddressSheet()
        // Exactly one row's radio button is checked, which is the address currently shipped to.
        val shippedTo = (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewById<CompoundButton>(R.id.radio_button)?.isChecked == true }
        // The description is the failure message, so the actual announcement is shown when the
        // check fails.
        assertTrue(shippedTo.contentDescription.toString(), shippedTo.contentDescription.startsWith("Checked "))
    }

    /** Signs in, adds a bag item, opens the one-page review and taps Edit on the shipping row; returns the review and the sheet's address list. */
    private fun openAddressSheet(): Pair<TallaVanActivity, RecyclerView> {
        // Signs in before the cart and checkout calls, so those requests run for the signed-in
        // account.
        StartApp.signIn(server, "pat.lee@example.com")
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        val checkout = runBlocking {
            // Adds one unit of a SKU so checkout has something to review, then takes the first
            // emission of checkout information.
            AddToCartClient(retrofit.create(AddToCartService::class.java)).addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
            CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), CartStore(CartMapper())).getCheckoutInformation(null).first()
        }
        // The extra keys and types must match what TallaVanActivity reads. The checkout data is
        // converted to its parcelable form, and the other extras carry empty or neutral values.
        val intent = Intent(RuntimeEnvironment.getApplication(), TallaVanActivity::class.java)
            .putExtra("checkout_info", CheckoutParcelableMapper().toCheckoutParcelable((checkout as Success).value))
            .putExtra("stores_info", SimpleStoreInfoParcelable(emptyMap()))
            .putExtra("checkout_navigation", TallaVanNavigation.Review)
            .putExtra("products_analytics_info", CheckoutAnalyticsInfoParcelable(emptyMap()))
            .putExtra("bag_type", BagTypeParcelable.UndefinedParcelable)
            .putExtra("afterpay_copy_state", AfterpayCopyStateParcelable.HideAfterpayCopyParcelable)
            .putExtra("bag_seller_type", BagSellerType.GAP)
            .putExtra("checkout_groups", CheckoutGroupItemListParcelable("[]"))
        // setup() drives the activity through create, start and resume so its navigation graph is
        // ready.
        val activity = Robolectric.buildActivity(TallaVanActivity::class.java, intent).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment).navController
        // Runs pending main-looper work so the review rows are bound before the shipping row is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // reviewRow returns the bound shipping row, and !! fails the test if the review has none.
        activity.reviewRow<AcceleratedReviewItem.ShippingAddressAcceleratedItem>()!!.findViewById<View>(R.id.button_edit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirms Edit navigated to the address destination before the sheet is looked up.
        assertEquals(R.id.accelerated_address_dest, navController.currentDestination?.id)
        val sheet = (activity.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<AddressBottomSheetDialogFragment>().single()
        var rows: RecyclerView? = null
        // The list view may wrap its RecyclerView, so it is searched for one. At least two rows
        // are needed so there is another address to pick.
        StartApp.waitFor { rows = sheet.view?.findViewById<View>(R.id.address_list)?.let { findRecycler(it) }; (rows?.childCount ?: 0) >= 2 }
        return activity to rows!!
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView found, or null when
     * there is none.
     */
    private fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Collects the text of every TextView under the view, depth-first in child order. Views that
     * are neither TextView nor ViewGroup contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
