/*
 * Both tests open the ORD-7001 details from purchase history as a signed-in shopper and share one
 * stub server held in the companion object. The first taps a details-row button, finds the barcode
 * bottom sheet among the nav host's child fragments, and checks its order-number text. It also
 * checks that the barcode image gets a drawable after a forced layout. The second calls the
 * details fragment's change-address handler with a deadline long past, which must open the
 * out-of-time screen showing the order's address and lead from there to customer service.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import kotlinx.coroutines.flow.first
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/**
 * An order's details -> its BARCODE button -> the pickup barcode sheet with the order number and its Code 128 image;
 * and past the change window, the change-address link -> the out-of-time screen -> customer service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h5000dp")
class OrderDetailBarcodeTest {

    companion object {
        // One server for the class: VelmedexConfig keeps the Retrofit it built first, with that server's address.
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    @Test
    fun theBarcodeButtonShowsTheOrdersPickupBarcode() {
        // Each test signs in and launches the app itself; only the server is shared.
        StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.purchase_history_dest)

        // The processing order ORD-7001: its header row opens its details.
        val row = waitFor { rowViews(home, R.id.purchase_history_list).firstOrNull { v -> v.findViewById<View>(R.id.view_order_details_click_helper) != null && allTexts(v).any { it.contains("ORD-7001") } } }
        row.findViewById<View>(R.id.view_order_details_click_helper).performClick()
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.my_order_details_dest } }
        waitFor { texts(home, R.id.my_order_details_list).firstOrNull { it.contains("ORD-7001") } }
        assertTrue(texts(home, R.id.my_order_details_list).any { it.contains("100 Main St") })
        // The self-service row (cancel until ...) shows while the order can still be edited.
        waitFor { rowViews(home, R.id.my_order_details_list).firstOrNull { it.findViewById<View>(R.id.text_cancel) != null } }

        val barcodeButton = waitFor { rowViews(home, R.id.my_order_details_list).firstNotNullOfOrNull { it.findViewById<View>(R.id.b) } }
        barcodeButton.performClick()
        // Navigation to the barcode destination is awaited before the sheet is looked up.
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.order_barcode_dest } }
        // The sheet is a destination of the nav host, so it lives in that host's child fragment
        // manager and is found by its type.
        val sheet = waitFor { (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.filterIsInstance<OrderDetailBarcodeBottomSheetFragment>().firstOrNull() }
        // The fragment can exist before its view is created, so the view is awaited separately.
        val sheetView = waitFor { sheet.view }
        // The expected text is the order-number string resource formatted with ORD-7001.
        assertEquals(home.getString(R.string.text_barcode_order_id, "ORD-7001"), sheetView.findViewById<TextView>(R.id.order_number).text.toString())
        val image = sheetView.findViewById<ImageView>(R.id.barcode_image)
        // Gives the image an exact 400 by 200 measure and layout, then fires the global-layout
        // listeners, so any code waiting for a sized image runs before the drawable is checked.
        image.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        image.layout(0, 0, 400, 200)
        image.viewTreeObserver.dispatchOnGlobalLayout()
        assertNotNull(image.drawable)
    }

    @Test
    fun pastTheChangeWindowTheOutOfTimeScreenLeadsToCustomerService() {
        StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.purchase_history_dest)

        // The processing order ORD-7001: its header row opens its details.
        val row = waitFor { rowViews(home, R.id.purchase_history_list).firstOrNull { v -> v.findViewById<View>(R.id.view_order_details_click_helper) != null && allTexts(v).any { it.contains("ORD-7001") } } }
        row.findViewById<View>(R.id.view_order_details_click_helper).performClick()
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.my_order_details_dest } }
        waitFor { texts(home, R.id.my_order_details_list).firstOrNull { it.contains("ORD-7001") } }
        assertTrue(texts(home, R.id.my_order_details_list).any { it.contains("100 Main St") })
        // The self-service row (cancel until ...) shows while the order can still be edited.
        waitFor { rowViews(home, R.id.my_order_details_list).firstOrNull { it.findViewById<View>(R.id.text_cancel) != null } }

        (currentFragment(home) as MyOrderDetailsFragment).onOrderChangeShippingAddressClick("ORD-7001", "2000-01-01T00:00:00Z")
        // The deadline passed to the handler above is long past, so the out-of-time destination is
        // expected instead of the change-address list.
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.changeShippingAddressOutOfTimeFragment } }
        // The out-of-time screen shows the order's current street, the original 100 Main St.
        waitFor { home.findViewById<TextView>(R.id.text_address_street)?.text?.toString()?.takeIf { it.contains("100 Main St") } }
        home.findViewById<View>(R.id.button_contact_customer_service).performClick()
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.customerServiceFragment } }
    }

    /**
     * The nav host's primary navigation fragment is the one for the current destination, here the
     * order details.
     */
    private fun currentFragment(home: HomeActivity) =
        (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /**
     * Returns only the rows bound right now, without scrolling; positions with no view holder are
     * dropped. A missing list or adapter gives an empty list.
     */
    private fun rowViews(home: HomeActivity, listId: Int): List<View> {
        val list = home.findViewById<RecyclerView>(listId) ?: return emptyList()
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { position ->
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(position)?.itemView
        }
    }

    private fun texts(home: HomeActivity, listId: Int): List<String> = rowViews(home, listId).flatMap { allTexts(it) }

    /**
     * Flattens a view tree into its texts depth-first, counting TextView subclasses such as
     * buttons.
     */
    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 20 ms between tries. It
     * returns the first non-null result, or throws an AssertionError on timeout.
     */
    private fun <T> waitFor(find: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not found in time")
    }
}
