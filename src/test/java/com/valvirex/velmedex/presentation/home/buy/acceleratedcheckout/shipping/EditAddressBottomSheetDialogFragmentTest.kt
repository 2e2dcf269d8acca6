/*
 * Drives editing the selected shipping address from the review's address sheet against a stub
 * backend that is started and stopped around each test. The cart and checkout are set up the same
 * way as in the add test, and the same activity and review destination are used. This test goes
 * through the activity-scoped CheckoutSharedViewModel instead of taps: it opens the address list
 * there and reads the selected address back from it. The sheet's edit handler is called with the
 * selected address's id. The test checks that the form comes prefilled, changes the first line,
 * saves, and waits for the shared checkout to show the new line and the edit sheet to close.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.shipping

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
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
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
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

/** Shipping address (edit): the address sheet's Edit opens the form filled with the address, and Save ships to the edited address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditAddressBottomSheetDialogFragmentTest {
    private lateinit var server: StubServer

    /**
     * Runs before each test, publishing the fresh server's URL under VelmedexConfig.API_URL before
     * the config is read.
     */
    @Before
    fun start() {
        // The URL is read from the started server, so the property carries whatever address it
        // came up on.
        server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
    }

    /**
     * Runs after each test and stops that test's server.
     */
    @After
    fun stop() = server.stop()

    /**
     * The one scenario: edit the selected address and see the shared checkout take the change.
     */
    @Test
    fun theSelectedAddressIsEditedFromTheAddressSheet() {
        // Signing in comes before the cart and checkout calls that use the config's Retrofit
        // instance.
        StartApp.signIn(server, "pat.lee@example.com")
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // runBlocking is needed for Flow.first; the add-to-cart call runs first so that the
        // fetched checkout holds the line.
        val checkout = runBlocking {
            AddToCartClient(retrofit.create(AddToCartService::class.java)).addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
            // A failed fetch makes the Success cast below throw.
            CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), CartStore(CartMapper())).getCheckoutInformation(null).first()
        }
        // Review as the navigation extra makes the activity open on the one-page review.
        val intent = Intent(RuntimeEnvironment.getApplication(), TallaVanActivity::class.java)
            .putExtra("checkout_info", CheckoutParcelableMapper().toCheckoutParcelable((checkout as Success).value))
            .putExtra("stores_info", SimpleStoreInfoParcelable(emptyMap()))
            .putExtra("checkout_navigation", TallaVanNavigation.Review)
            .putExtra("products_analytics_info", CheckoutAnalyticsInfoParcelable(emptyMap()))
            .putExtra("bag_type", BagTypeParcelable.UndefinedParcelable)
            .putExtra("afterpay_copy_state", AfterpayCopyStateParcelable.HideAfterpayCopyParcelable)
            .putExtra("bag_seller_type", BagSellerType.GAP)
            .putExtra("checkout_groups", CheckoutGroupItemListParcelable("[]"))
        // setup() takes the activity to resumed, so the nav host exists for the lookup below.
        val activity = Robolectric.buildActivity(TallaVanActivity::class.java, intent).setup().get()
        // Destinations and sheets are all checked through this host.
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment
        // With the activity as owner, the provider returns the activity-scoped instance rather
        // than creating one just for the test.
        val shared = ViewModelProvider(activity)[CheckoutSharedViewModel::class.java]
        // Lets pending main-looper work run before the shared model is driven.
        shadowOf(Looper.getMainLooper()).idle()
        // selected() reads the current checkout on every call and takes the first address flagged
        // selected. It returns null while there is no checkout or no selected address, which keeps
        // the wait below polling instead of throwing.
        fun selected() = shared.getCurrentCheckout()?.shippingAddresses?.firstOrNull { it.selected }

        // The review's Edit under the shipping address asks for the address list.
        shared.navigateToAddressList()
        // Runs the navigation to the address list so the sheet is among the host's fragments.
        shadowOf(Looper.getMainLooper()).idle()
        // single() also asserts that exactly one address sheet is showing.
        val addressSheet = navHost.childFragmentManager.fragments.filterIsInstance<AddressBottomSheetDialogFragment>().single()
        // The edit call below waits until the sheet's address list view exists.
        StartApp.waitFor { addressSheet.view?.findViewById<View>(R.id.address_list) != null }
        // The chooser row's Edit button calls this with the row's address id.
        addressSheet.onEditAddressClicked(selected()!!.id!!)

        // Polls until the nav controller reports the edit-address destination.
        StartApp.waitFor { navHost.navController.currentDestination?.id == R.id.accelerated_edit_address_dest }
        // Queried afresh on every call; it returns null once the edit sheet has left the host,
        // which the final checks rely on.
        fun sheet() = navHost.childFragmentManager.fragments.filterIsInstance<EditAddressBottomSheetDialogFragment>().firstOrNull()
        // The form is a child fragment of the sheet; its view must exist before fields are read.
        StartApp.waitFor { sheet()?.childFragmentManager?.fragments?.any { it is FormAddressFragment && it.view != null } == true }
        val form = sheet()!!.childFragmentManager.fragments.first { it is FormAddressFragment }.requireView()
        // The first address line is both checked for prefill and edited.
        val line1 = form.findViewById<EditText>(R.id.edit_address_line_1)
        // The form must open with the selected address's current first line already filled in.
        assertEquals("100 Main St", line1.text.toString())
        // Only this field changes, so the save sends the rest of the address unchanged.
        line1.setText("101 Main St")
        // The save button belongs to the sheet, not to the form fragment.
        sheet()!!.requireView().findViewById<View>(R.id.button_save_address).performClick()

        // Both conditions are polled together: the shared checkout shows the new line, and the
        // sheet has closed.
        StartApp.waitFor { selected()?.address1 == "101 Main St" && sheet() == null }
        assertEquals("101 Main St", selected()?.address1)
        assertEquals(null, sheet())
    }
}
