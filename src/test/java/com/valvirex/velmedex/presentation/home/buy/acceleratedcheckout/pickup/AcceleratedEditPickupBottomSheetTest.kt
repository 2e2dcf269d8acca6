/*
 * Signs a shopper in on a local stub server and seeds the checkout through the real data-layer
 * clients: a bag line with a store id, a pickup person and a card. It then drives the app's UI
 * from the home bag tab into the checkout activity and edits the pickup person there. All seeding
 * finishes inside runBlocking before any activity launches, so the bag's Checkout finds a checkout
 * that is ready for the one-page review. The UI steps poll with StartApp.waitFor, because each
 * screen loads asynchronously and a click sent earlier would find no view. The edit sheet is
 * looked up again on every access, so the test can see it close after saving.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.pickup

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.auth.status.CheckoutShippingRepository
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import app.checkout.cards.CheckoutCardMapper
import app.checkout.mapper.BillingAddressMapper
import app.checkout.shipping.ShippingInfoInteractor
import cart.CartStore
import checkout.CheckoutApi
import checkout.CheckoutRemoteSource
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.AcceleratedReviewFragment
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.reviewRow
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.reviewRowText
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.CheckoutCardBodyMapper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.BillingApi
import payment.BillingRemoteSource
import remote.ShippingInfoApi
import remote.ShippingInfoRemoteDataSource
import start.StartApp
import stubs.backend.StubServer

/**
 * Edit the pickup person: a pickup-only bag whose checkout has its pickup person and a card opens on the one-page
 * review; the pickup person row's Edit opens the edit pickup sheet, and the names saved there become the checkout's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h5000dp")
class AcceleratedEditPickupBottomSheetTest {
    /**
     * Port 0 lets the stub server pick a free port, and its URL is published as API_URL before the
     * test reads VelmedexConfig; as a property initializer this runs once for each test instance.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    /**
     * Pairs with the start above, so each test's server is shut down when that test ends.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun theNamesSavedInTheSheetBecomeThePickupPerson() {
        // Signs in first, so the seeding calls and the app's screens below run in a signed-in
        // session.
        StartApp.signIn(server, "pat.lee@example.com")
        val config = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication())
        val retrofit = config.retrofit
        // One CartStore is handed to the checkout, shipping and billing repositories, so all three
        // work on the same cart state.
        val cartStore = CartStore(CartMapper())
        // Each .first() waits for that flow's first emission, so the requests run one after
        // another and all complete before the home screen is launched.
        runBlocking {
            AddToCartClient(retrofit.create(AddToCartService::class.java))
                .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1, dralatixStoreId = "1101"), emptyMap())
            // The cast to Success and the !! throw if the call failed or returned no addresses,
            // and first { } throws if none is selected; this address is later sent as the card's
            // billing address.
            val address = (CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), cartStore)
                .getCheckoutInformation(null).first() as Success).value.shippingAddresses!!.first { it.selected }
            // Only the pickup person is submitted, with the other three arguments null; the review
            // row is later expected to show this first and last name.
            ShippingInfoInteractor(CheckoutShippingRepository(ShippingInfoRemoteDataSource(retrofit.create(ShippingInfoApi::class.java)),
                BillingAddressMapper(), cartStore), config.featureFlags)
                .submitShippingInfo(null, null, null, Person("Pat", "Lee", "4155550100")).first()
            // Puts a card with a 12/39 expiry on the checkout; this is what lets the bag's
            // Checkout open the one-page review.
            BillingInfoRepositoryImpl(BillingRemoteSource(retrofit.create(BillingApi::class.java)), BillingAddressMapper(), CheckoutCardBodyMapper(), cartStore)
                .sendPaymentInfo(CheckoutCardMapper(CardValidatorImpl()).toCheckoutCard("4111111111111111", "4111111111111111", "12/39"), address, null).first()
        }
        val home = StartApp.launch("gap://Home") as FragmentActivity
        // Selecting the bag tab loads the bag screen.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        // A total row in the bag list means the bag has loaded; the ?. chain and orEmpty() keep
        // the check false rather than throwing while the list or its adapter is missing.
        StartApp.waitFor { (home.findViewById<RecyclerView>(R.id.recycler_my_bag)?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty().any { it is MyBagUIModel.MyBagUITotal } }
        // Robolectric records the activity that Checkout starts instead of running it, so the test
        // polls the shadow's nextStartedActivity and builds TallaVanActivity from that intent.
        home.findViewById<View>(R.id.button_checkout).performClick()
        var started: Intent? = null
        StartApp.waitFor { started = shadowOf(home).nextStartedActivity; started != null }
        val checkout = Robolectric.buildActivity(TallaVanActivity::class.java, started).setup().get()
        // The nav host is kept so that sheet() can reach the review fragment's children.
        val navHost = checkout.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment
        // Waits until the pickup row shows the name seeded above, which shows the review opened
        // with that pickup person.
        StartApp.waitFor { checkout.reviewRowText<AcceleratedReviewItem.PickUpPersonInfoAcceleratedItem>().contains("Pat Lee") }

        checkout.reviewRow<AcceleratedReviewItem.PickUpPersonInfoAcceleratedItem>()!!.findViewById<View>(R.id.button_edit).performClick()
        // Looks for the review fragment under the nav host (single() throws unless there is
        // exactly one), then for the sheet among its child fragments. It returns null until the
        // sheet is shown and after it is dismissed, and also while its view is not yet created.
        fun sheet() = navHost.childFragmentManager.fragments.filterIsInstance<AcceleratedReviewFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<AcceleratedEditPickupBottomSheet>().singleOrNull()?.view
        // Waiting for the seeded first name to be prefilled means the new text is typed after the
        // sheet has bound the current person, not before.
        StartApp.waitFor { sheet()?.findViewById<EditText>(R.id.first_name_input)?.text?.toString() == "Pat" }
        // sheet() is called again for each field rather than keeping a view reference.
        sheet()!!.findViewById<EditText>(R.id.first_name_input).setText("Robin")
        sheet()!!.findViewById<EditText>(R.id.last_name_input).setText("Park")
        sheet()!!.findViewById<View>(R.id.button_save_pickup).performClick()

        // Both parts must hold together: the sheet has closed, and the review row has been rebound
        // with the saved names.
        StartApp.waitFor { sheet() == null && checkout.reviewRowText<AcceleratedReviewItem.PickUpPersonInfoAcceleratedItem>().contains("Robin Park") }
        val row = checkout.reviewRowText<AcceleratedReviewItem.PickUpPersonInfoAcceleratedItem>()
        // Repeats the check with the row's text as the failure message, so a failure shows what
        // the row actually read.
        assertTrue(row, row.contains("Robin Park"))
    }
}
