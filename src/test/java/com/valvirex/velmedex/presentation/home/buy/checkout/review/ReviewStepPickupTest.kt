/*
 * Walks a signed-in shopper from a product deep link through choosing in-store pickup at a saved
 * store, the checkout stepper, and placing the order. It then follows the order into purchase
 * history and its details. A store near a zip code is saved through the real store stack before
 * launch, so the product page can offer pickup there. RecyclerViews are measured and laid out by
 * hand so their rows exist to be read. A recursive text collector lets the test find the order by
 * its number and check the card and store address in the details.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.review

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.store.StoreInteractor
import app.store2.StoreMapper
import app.ui.BrandConfig
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.profile.account.store.locator.StoreLocalDataSourceImpl
import com.valvirex.velmedex.framework.profile.account.store.locator.StoreRemoteDataSourceImpl
import com.valvirex.velmedex.framework.profile.account.store.locator.StoreService
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import storedata.StoreEntityMapper
import stores.StoreRepositoryImpl
import stubs.backend.StubServer

/**
 * Pick up in store, walked from the product page: the size picked up at the saved store, the bag's checkout, the
 * review (a pickup-only order shows pickup, not its pickup person's address as a destination), the placed order's
 * details with the card it was paid with and the pickup barcode button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h5000dp")
class ReviewStepPickupTest {
    /**
     * Created per test instance. The URL property is set before the store service and other
     * clients read the configuration.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /** Saves the store nearest to the zip code as the brand's store, as the store picker does. */
    private fun saveStoreNear(zipCode: String) {
        // Builds the store interactor from its repository, remote and local sources, and mappers,
        // the same stack the picker would use. The lookup and save then run against the stub
        // server and the app database.
        val app = RuntimeEnvironment.getApplication()
        val stores = StoreInteractor(StoreRepositoryImpl(
            StoreRemoteDataSourceImpl(VelmedexConfig.getOrCreate(app).retrofit.create(StoreService::class.java)),
            StoreLocalDataSourceImpl(VelmedexDatabase.getDatabase(app), StoreEntityMapper()), StoreMapper()))
        // The store is saved under the default brand's code, so the product page for that brand
        // finds it.
        val brandCode = BrandConfig.getDefault().getBrand().brandCode
        runBlocking {
            // A failed lookup fails this cast, and an empty result makes first() throw. Either way
            // the test stops before any UI starts.
            val found = stores.observeStoresByZipCode(brandCode, zipCode, emptyMap()).first() as Success
            stores.saveSelectedStore(brandCode, found.value.first())
        }
    }

    /**
     * Collects the text of every TextView under a view, depth first. Buttons and EditTexts count
     * because they are TextViews. Views of any other type contribute nothing, and null gives an
     * empty list.
     */
    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> v.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

    /**
     * Measures at exactly 800 px wide and at most 10000 px tall, then lays out at the measured
     * height. This makes a RecyclerView create and bind child views for its items without a real
     * window.
     */
    private fun layout(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST))
        v.layout(0, 0, 800, v.measuredHeight)
    }

    @Test
    fun aPickupOrderReviewsAsPickupAndItsDetailsShowTheCardAndBarcode() {
        StartApp.signIn(server, "pat.lee@example.com")
        // Signing in and saving the store both happen before launch, so the product page starts
        // with a signed-in shopper and a known store.
        saveStoreNear("94105")
        val home = StartApp.launch("gap://products/410001") as FragmentActivity
        val sizes = home.requireViewById<RadioGroup>(R.id.group_product_detail_sizes)
        // Waits for the four size options, then picks the one at index 1, matching the size the
        // pickup availability is read for.
        StartApp.waitFor { sizes.childCount == 4 }
        (sizes.children.toList()[1] as RadioButton).performClick()
        val options = home.requireViewById<RecyclerView>(R.id.recycler_pickup_options)
        // The options list is laid out by hand so its rows exist. Row index 1 is the pickup row
        // whose subtitle and radio button are checked below.
        layout(options)
        StartApp.waitFor { options.getChildAt(1)?.findViewById<TextView>(R.id.text_view_subtitle)?.text?.toString() == home.getString(R.string.available) }
        options.getChildAt(1).performClick()
        // The click on the row must leave its pickup radio button checked before the item is
        // added.
        StartApp.waitFor { options.getChildAt(1)?.findViewById<RadioButton>(R.id.radio_button_pickup)?.isChecked == true }
        home.requireViewById<Button>(R.id.button_product_detail_add_to_bag).performClick()
        // A non-empty product message marks the add-to-bag request as done.
        StartApp.waitFor { home.requireViewById<TextView>(R.id.text_product_detail_message).text.isNotEmpty() }

        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        // The bag is ready once its list holds a total row. Only then is the checkout button
        // pressed.
        StartApp.waitFor { (home.findViewById<RecyclerView>(R.id.recycler_my_bag)?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty().any { it is MyBagUIModel.MyBagUITotal } }
        home.findViewById<View>(R.id.button_checkout).performClick()
        var started: Intent? = null
        StartApp.waitFor { started = shadowOf(home).nextStartedActivity; started != null }
        // Checkout is built from the intent the bag recorded, since Robolectric does not launch
        // it.
        val checkout = Robolectric.buildActivity(TallaVanActivity::class.java, started).setup().get()
        val nav = (checkout.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment).navController
        fun on(destination: Int) = StartApp.waitFor { nav.currentDestination?.id == destination }
        on(R.id.checkout_shipping_dest)
        // No address is typed on the shipping step before Continue.
        checkout.findViewById<Button>(R.id.button_continue).performClick()
        on(R.id.checkout_delivery_dest)
        checkout.findViewById<Button>(R.id.button_continue).performClick()
        on(R.id.checkout_payment_dest)
        checkout.findViewById<EditText>(R.id.edit_card_number).setText("4111 1111 1111 1111")
        // Only card number and expiry are typed here. The CVV is entered later, on the review
        // step.
        checkout.findViewById<EditText>(R.id.edit_expiration_date).setText("12/39")
        checkout.findViewById<Button>(R.id.button_continue).performClick()
        on(R.id.checkout_review_dest)
        StartApp.waitFor { checkout.findViewById<TextView>(R.id.text_review_shipping)?.text?.isNotEmpty() == true }
        // For this pickup-only order, the review's shipping line must show the pickup text, not an
        // address.
        assertEquals(checkout.getString(R.string.part8g_review_pickup), checkout.findViewById<TextView>(R.id.text_review_shipping).text.toString())
        checkout.findViewById<EditText>(R.id.edit_cvv).setText("123")
        checkout.findViewById<Button>(R.id.button_review_place_order).performClick()
        on(R.id.checkout_order_confirmation_dest)
        // The first wait only checks that the confirmation's order number view exists. The second
        // waits until the sign-up button is hidden for this signed-in shopper.
        StartApp.waitFor { checkout.findViewById<TextView>(R.id.text_order_number) != null }
        StartApp.waitFor { checkout.findViewById<View>(R.id.button_sign_up)?.isShown == false }
        assertFalse("a signed-in shopper is offered no account", checkout.requireViewById<View>(R.id.button_sign_up).isShown)
        // Keeps the last space-separated token of the confirmation text. For example, "Order
        // number ORD-123" gives "ORD-123", the value searched for in history.
        val number = checkout.findViewById<TextView>(R.id.text_order_number).text.toString().substringAfterLast(" ")

        // The home activity is still alive, so its own nav controller is used to open purchase
        // history.
        val homeNav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        homeNav.navigate(R.id.purchase_history_dest)
        // A lambda, so each poll looks the list up again rather than holding a view that may be
        // replaced.
        val history = { home.findViewById<RecyclerView>(R.id.purchase_history_list) }
        // Lays the list out on every poll so newly arrived rows are bound before their texts are
        // searched for the order number.
        StartApp.waitFor { history()?.let { layout(it); texts(it).any { t -> t.contains(number) } } == true }
        // Picks the first row that has the details click helper and mentions the order number.
        // first throws if no row matches.
        history().children.first { v -> v.findViewById<View>(R.id.view_order_details_click_helper) != null && texts(v).any { it.contains(number) } }
            .findViewById<View>(R.id.view_order_details_click_helper).performClick()
        val details = { home.findViewById<RecyclerView>(R.id.my_order_details_list) }
        // The details list is re-laid out on each poll until a line shows the card as "Visa 1111".
        StartApp.waitFor { details()?.let { layout(it); texts(it).any { t -> t.contains("Visa 1111") } } == true }
        // The texts of the details list are the failure message, so a miss shows everything the
        // details drew.
        assertTrue(texts(details()).toString(), texts(details()).any { it.contains("Market Street") })
        assertTrue(details().children.any { it.findViewById<View>(R.id.b) != null })
    }
}
