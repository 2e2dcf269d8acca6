/*
 * Drives the one-page checkout review through adding a new shipping address, end to end against a
 * local stub backend. The test puts one item in the cart and fetches the checkout through the
 * app's own Retrofit client and repository. It maps that checkout to a parcelable and starts
 * TallaVanActivity on the review. It then taps the shipping row's Edit, the address list's add row
 * and the add form, picking the state from a dialog before saving. It passes once the review's
 * shipping row shows the typed street and the add sheet has left the nav host's child fragments.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.shipping

import androidx.appcompat.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.address.AddressBottomSheetDialogFragment
import com.valvirex.velmedex.presentation.home.buy.checkout.TallaVanNavigation
import com.valvirex.velmedex.presentation.home.buy.checkout.model.AfterpayCopyStateParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.BagTypeParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutAnalyticsInfoParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutGroupItemListParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.SimpleStoreInfoParcelable
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.presentation.home.profile.account.address.form.FormAddressFragment
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapping.CheckoutParcelableMapper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.StartApp
import stubs.backend.StubServer
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.reviewRowText
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.reviewRow
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem

/** Shipping address (add): on the one-page review, Edit under the shipping address, then the add row: the typed address ships the order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddAddressBottomSheetDialogFragmentTest {
    companion object {
        /**
         * Set in start() before any test runs and read by stop() after the last one, so it is
         * initialised whenever the tests or the teardown read it.
         */
        private lateinit var server: StubServer

        /**
         * Runs once before the class's tests, so the stub backend is up before the config is first
         * read in a test.
         */
        @JvmStatic
        @BeforeClass
        fun start() {
            // The URL is read from the started server and published under VelmedexConfig.API_URL
            // before the test body calls VelmedexConfig.getInstance.
            server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
        }

        /**
         * Runs once after all tests in the class, shutting down the single shared stub server.
         */
        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    /**
     * Single scenario: the add path from the review's shipping row to the updated row.
     */
    @Test
    fun aNewAddressIsAddedFromTheAddressSheet() {
        // Signing in comes before the cart and checkout calls, which go out through the Retrofit
        // instance taken from the same config.
        StartApp.signIn(server, "pat.lee@example.com")
        // The same Retrofit instance builds the cart service and the checkout API below.
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // runBlocking is needed because Flow.first suspends; the add-to-cart call comes first so
        // that the fetched checkout already holds the line.
        val checkout = runBlocking {
            AddToCartClient(retrofit.create(AddToCartService::class.java)).addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
            // first() takes only the flow's first emission. The result is cast to Success below,
            // so a failed fetch ends the test with a ClassCastException rather than a clear
            // assertion.
            CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), CartStore(CartMapper())).getCheckoutInformation(null).first()
        }
        // Review is passed as the navigation extra so the activity opens on the one-page review.
        // The empty maps and the "[]" group list leave stores, analytics and groups empty.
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
        // exists when it is looked up on the next line.
        val activity = Robolectric.buildActivity(TallaVanActivity::class.java, intent).setup().get()
        // Later lookups of the address sheets and destinations all go through this host's
        // navController and child fragment manager.
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment
        // Idling runs the main-looper work that binds the review list; without it reviewRow can
        // return null and the !! on the next line would throw.
        shadowOf(Looper.getMainLooper()).idle()
        // reviewRow finds the first shipping item in the adapter's list and returns its bound row,
        // whose Edit button opens the address list.
        activity.reviewRow<AcceleratedReviewItem.ShippingAddressAcceleratedItem>()!!.findViewById<View>(R.id.button_edit).performClick()
        // Lets the navigation triggered by the click complete so the address sheet is among the
        // host's fragments.
        shadowOf(Looper.getMainLooper()).idle()
        // single() also asserts that exactly one address sheet is showing.
        val list = navHost.childFragmentManager.fragments.filterIsInstance<AddressBottomSheetDialogFragment>().single()
        // The add row of the address list starts the add-address destination.
        list.requireView().findViewById<View>(R.id.content_add_address).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Polls until the nav controller reports the add-address destination.
        StartApp.waitFor { navHost.navController.currentDestination?.id == R.id.accelerated_add_address_dest }
        // sheet() queries afresh on every call because the fragment appears after navigation and
        // is removed after saving; firstOrNull returns null once it is gone, which the last
        // assertion relies on.
        fun sheet() = navHost.childFragmentManager.fragments.filterIsInstance<AddAddressBottomSheetDialogFragment>().firstOrNull()
        // The form is a child fragment of the sheet; waiting for its view means the findViewById
        // calls below have a tree to search.
        StartApp.waitFor { sheet()?.childFragmentManager?.fragments?.any { it is FormAddressFragment && it.view != null } == true }
        // Each form field below is looked up inside this view.
        val form = sheet()!!.childFragmentManager.fragments.first { it is FormAddressFragment }.requireView()
        // setText fills each field directly, with no key events.
        fun type(id: Int, text: String) = form.findViewById<EditText>(id).setText(text)
        type(R.id.edit_first_name, "Pat")
        type(R.id.edit_last_name, "Lee")
        type(R.id.edit_address_line_1, "500 Howard St")
        type(R.id.edit_city, "San Francisco")
        type(R.id.edit_zip_code, "94105")
        type(R.id.edit_day_phone, "4155550100")
        // The state is not typed: clicking the field opens an AlertDialog with a list of states.
        form.findViewById<EditText>(R.id.edit_state).performClick()
        // Waits until the latest dialog Robolectric has recorded is a showing AlertDialog.
        StartApp.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val states = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Index of the adapter item equal to the state name; first() throws if the list lacks it.
        val california = (0 until states.adapter.count).first { states.adapter.getItem(it) == "California" }
        // Clicking the item with a null view, and with the index as its id, selects the state as a
        // tap on that row would.
        states.performItemClick(null, california, california.toLong())
        // Saving is the last step; the review row and the sheet are then checked only by polling.
        sheet()!!.requireView().findViewById<View>(R.id.button_save_address).performClick()

        // shipping() re-reads the row's text on each call, since the row is rebound after the
        // save.
        fun shipping() = activity.reviewRowText<AcceleratedReviewItem.ShippingAddressAcceleratedItem>()
        StartApp.waitFor { shipping().contains("500 Howard St") }
        // The row's full text is the failure message, so a mismatch shows what the row holds
        // instead.
        assertTrue(shipping(), shipping().contains("500 Howard St"))
        // null means the add sheet is no longer among the host's child fragments.
        assertEquals(null, sheet())
    }
}
