/*
 * Checks that a failed save from the checkout's gift message sheet shows an ErrorFragment, and
 * that its Retry sends the save again. The test fetches checkout information from the stub
 * backend, builds a TallaVanActivity from it, opens the sheet from the review row and types a
 * message. It then stops the server so the save fails and restarts a server on the same port.
 * After re-adding the bag line it taps Retry, expecting the message in the review row and the
 * error fragment gone.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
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
import com.valvirex.velmedex.presentation.error.ErrorFragment
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.giftmessage.GiftMessageBottomSheetDialogFragment
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.reviewRow
import com.valvirex.velmedex.presentation.home.buy.checkout.TallaVanNavigation
import com.valvirex.velmedex.presentation.home.buy.checkout.model.AfterpayCopyStateParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.BagTypeParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutAnalyticsInfoParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutGroupItemListParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.SimpleStoreInfoParcelable
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapping.CheckoutParcelableMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** Error screen with retry: a checkout sheet's failed call shows ErrorFragment over the checkout; Retry sends the call again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutErrorScreenTest {
    private var server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aFailedSaveShowsTheErrorScreenAndRetrySendsItAgain() {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // Wrapped in a function because the line is added twice: before the first fetch and again
        // once the server is back.
        fun addLine() = runBlocking {
            AddToCartClient(retrofit.create(AddToCartService::class.java)).addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
        }
        addLine()
        // Takes only the first emission of the checkout flow. The Success cast below throws if
        // that emission is anything else, failing the test there.
        val checkout = runBlocking { CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), CartStore(CartMapper())).getCheckoutInformation(null).first() }
        // checkout_navigation is TallaVanNavigation.Review and the test goes straight to a review
        // row, so the activity is expected to open on that step. The other extras carry empty or
        // fixed values.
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
        // Runs the main-looper work posted during setup, so the review rows exist before reviewRow
        // is called. The !! below fails the test if the gift message row is missing.
        shadowOf(Looper.getMainLooper()).idle()
        activity.reviewRow<AcceleratedReviewItem.GiftMessageAcceleratedItem>()!!.findViewById<View>(R.id.button_edit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is a child of the nav host fragment, not of the activity's fragment manager.
        // single() fails unless there is exactly one such sheet.
        val sheet = (activity.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<GiftMessageBottomSheetDialogFragment>().single()
        sheet.requireView().findViewById<EditText>(R.id.gift_message_input).setText("Happy birthday, Sam!")

        // The backend is down: the save fails and the error screen shows in the checkout's error_container.
        val port = server.url().substringAfterLast(':').trimEnd('/').toInt()
        server.stop()
        sheet.requireView().findViewById<Button>(R.id.save_gift_message_button).performClick()
        fun errorScreen() = activity.supportFragmentManager.findFragmentById(R.id.error_container) as? ErrorFragment
        StartApp.waitFor { errorScreen()?.view != null }
        val message = errorScreen()!!.requireView().findViewById<TextView>(R.id.error_message).text.toString()
        // assertTrue's first argument is the failure message, so a mismatch prints the text
        // actually shown.
        assertTrue(message, message.startsWith("CODE:"))

        // It is back (a fresh stand-in: the bag line is added again); Retry sends the message again and the screen goes.
        server = StubServer.start(port)
        addLine()
        errorScreen()!!.requireView().findViewById<View>(R.id.error_retry_button).performClick()
        fun giftMessage() = activity.reviewRow<AcceleratedReviewItem.GiftMessageAcceleratedItem>()?.findViewById<TextView>(R.id.tv_gift_message)?.text?.toString()
        // Both conditions must hold together: the retried save has reached the review row, and the
        // error fragment has left error_container.
        StartApp.waitFor { giftMessage() == "Happy birthday, Sam!" && errorScreen() == null }
        assertEquals("Happy birthday, Sam!", giftMessage())
        assertNull(errorScreen())
    }
}
