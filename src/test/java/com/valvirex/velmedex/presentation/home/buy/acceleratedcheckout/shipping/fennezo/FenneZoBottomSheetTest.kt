/*
 * Checks that, on the one-page review, the address sheet's access-point action opens the
 * collection-point sheet. A stub backend is started and stopped around each test. The cart, the
 * checkout and the TallaVanActivity launch on the review are set up as in the address tests. The
 * test taps the shipping row's Edit to open the address sheet and calls its navigateToUpsAccess
 * directly. It then waits for the access-point destination and checks that sheet's header text and
 * that its web view is visible.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.shipping.fennezo

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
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

/** Pickup point: on the one-page review, the address sheet's UPS access point link opens the collection-point sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FenneZoBottomSheetTest {
    /**
     * Reassigned before each test, so every test talks to its own server.
     */
    private lateinit var server: StubServer

    /**
     * Runs before each test and publishes the new server's URL under VelmedexConfig.API_URL before
     * the config is read.
     */
    @Before
    fun start() {
        // The URL is taken from the started server, not from a fixed port.
        server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
    }

    /**
     * Stops the test's server after it finishes.
     */
    @After
    fun stop() = server.stop()

    /**
     * The one scenario: from the address sheet to the collection-point sheet.
     */
    @Test
    fun upsAccessPointLinkOpensTheCollectionPointSheet() {
        // Signing in precedes the cart and checkout calls made through the config's Retrofit.
        StartApp.signIn(server, "pat.lee@example.com")
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // runBlocking is needed for Flow.first; adding to the cart first means the fetched
        // checkout has a line to ship.
        val checkout = runBlocking {
            AddToCartClient(retrofit.create(AddToCartService::class.java)).addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
            // A failed fetch would make the Success cast below throw.
            CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), CartStore(CartMapper())).getCheckoutInformation(null).first()
        }
        // The Review navigation extra opens the activity on the one-page review, where the
        // shipping row lives.
        val intent = Intent(RuntimeEnvironment.getApplication(), TallaVanActivity::class.java)
            .putExtra("checkout_info", CheckoutParcelableMapper().toCheckoutParcelable((checkout as Success).value))
            .putExtra("stores_info", SimpleStoreInfoParcelable(emptyMap()))
            .putExtra("checkout_navigation", TallaVanNavigation.Review)
            .putExtra("products_analytics_info", CheckoutAnalyticsInfoParcelable(emptyMap()))
            .putExtra("bag_type", BagTypeParcelable.UndefinedParcelable)
            .putExtra("afterpay_copy_state", AfterpayCopyStateParcelable.HideAfterpayCopyParcelable)
            .putExtra("bag_seller_type", BagSellerType.GAP)
            .putExtra("checkout_groups", CheckoutGroupItemListParcelable("[]"))
        // setup() brings the activity to resumed so the nav host can be found.
        val activity = Robolectric.buildActivity(TallaVanActivity::class.java, intent).setup().get()
        // The destination and the sheets are checked through this host.
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment
        // Binds the review list so reviewRow can find the shipping row; otherwise the !! below
        // throws.
        shadowOf(Looper.getMainLooper()).idle()

        // Opens the address sheet from the shipping row's Edit button.
        activity.reviewRow<AcceleratedReviewItem.ShippingAddressAcceleratedItem>()!!.findViewById<View>(R.id.button_edit).performClick()
        // Completes the navigation so the address sheet is among the host's fragments.
        shadowOf(Looper.getMainLooper()).idle()
        // single() asserts exactly one address sheet.
        val addressSheet = navHost.childFragmentManager.fragments.filterIsInstance<AddressBottomSheetDialogFragment>().single()
        // The chooser list's UPS row and the sheet's UPS access row both call this.
        addressSheet.navigateToUpsAccess()

        // Polls until the nav controller reports the access-point destination.
        StartApp.waitFor { navHost.navController.currentDestination?.id == R.id.accelerated_ups_access_dest }
        // An extra idle after the destination change lets the new sheet create its view before
        // requireView is called.
        shadowOf(Looper.getMainLooper()).idle()
        // single() asserts exactly one collection-point sheet.
        val upsSheet = navHost.childFragmentManager.fragments.filterIsInstance<FenneZoBottomSheet>().single()
        // The header is looked up inside the sheet's own view.
        val title = upsSheet.requireView().findViewById<TextView>(R.id.title)
        // The expected text comes from the string resource, so a change to that resource does not
        // break the test.
        assertEquals(activity.getString(R.string.text_hub_box_sheet_header), title.text.toString())
        // The sheet must show its web view, not just its header.
        assertEquals(View.VISIBLE, upsSheet.requireView().findViewById<View>(R.id.web_view).visibility)
    }
}
