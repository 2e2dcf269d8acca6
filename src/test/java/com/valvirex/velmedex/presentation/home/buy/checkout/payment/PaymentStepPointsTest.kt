/*
 * Opens the checkout activity directly on its payment step with one points offer, then checks that
 * the reward points area switches from an offer button to an applied state and back. A stub
 * backend is started for each test instance, and its URL is published before any configuration is
 * read. The test signs in and adds one item through the real cart client. It then reads the
 * checkout through the repository and maps the successful result into the parcelable extras the
 * activity reads. Afterwards it drives the view while draining the main looper in a polling loop
 * until the network-driven updates land.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import app.di.ServiceLocator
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
import com.valvirex.velmedex.presentation.home.buy.checkout.model.PointsConversionItemListParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.PointsConversionItemParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.SimpleStoreInfoParcelable
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapping.CheckoutParcelableMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Redeem points at the stepper's payment step: a signed-in shopper redeems the bag's points offer and gives it back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentStepPointsTest {

    /**
     * The field initializer runs once per test instance, so each test gets its own server. The API
     * URL property is set here, before the test body asks VelmedexConfig for its retrofit, so
     * every client built below talks to this stub.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun pointsAreRedeemedOnThePaymentStepAndGivenBack() {
        val app = RuntimeEnvironment.getApplication()
        // Signing in against the stub comes first, so the cart and checkout calls below run as
        // this shopper.
        StartApp.signIn(server, "pat.lee@example.com")
        ServiceLocator.setAppContext(app)
        val retrofit = VelmedexConfig.getInstance(app).retrofit
        // Both calls run in one blocking block and in this order, so the checkout is read only
        // after the add-to-cart request has returned. The first() call takes only the flow's first
        // emission.
        val checkout = runBlocking {
            AddToCartClient(retrofit.create(AddToCartService::class.java))
                .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
            CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), CartStore(CartMapper()))
                .getCheckoutInformation(null).first()
        }
        val intent = Intent(app, TallaVanActivity::class.java)
            .putExtra("checkout_info", CheckoutParcelableMapper().toCheckoutParcelable((checkout as Success).value))
            .putExtra("stores_info", SimpleStoreInfoParcelable(emptyMap()))
            .putExtra("checkout_navigation", TallaVanNavigation.Payment)
            .putExtra("products_analytics_info", CheckoutAnalyticsInfoParcelable(emptyMap()))
            .putExtra("bag_type", BagTypeParcelable.UndefinedParcelable)
            .putExtra("afterpay_copy_state", AfterpayCopyStateParcelable.HideAfterpayCopyParcelable)
            .putExtra("bag_seller_type", BagSellerType.GAP)
            .putExtra("checkout_groups", CheckoutGroupItemListParcelable("[]"))
            .putExtra("point_conversion_list", PointsConversionItemListParcelable(listOf(PointsConversionItemParcelable(500, 5.0, null))))
        // setup() takes the activity through its start-up lifecycle. The idle() call then runs
        // whatever work was posted to the main looper during that start-up.
        val activity = Robolectric.buildActivity(TallaVanActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val points = activity.findViewById<LinearLayout>(R.id.layout_reward_points)
        // Polls up to 200 times with a 25 ms sleep after each miss, roughly five seconds in all,
        // idling the main looper on every pass so posted UI updates run. On timeout it fails with
        // the text of the error view, so the message shows what the screen reported.
        fun waitUntil(condition: () -> Boolean) {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                Thread.sleep(25)
            }
            error("points: ${activity.findViewById<TextView>(R.id.text_error).text}")
        }

        // Before any redemption, the first child of the points layout must be the offer button, or
        // this cast fails.
        val redeem = points.getChildAt(0) as Button
        assertEquals("Redeem 500 points for $5.00", redeem.text.toString())
        redeem.performClick()
        // A Button is also a TextView, so the safe cast succeeds in both states. Only the text
        // comparison tells the applied state apart from the offer.
        waitUntil { (points.getChildAt(0) as? TextView)?.text?.toString() == "500 points applied" }

        (points.getChildAt(1) as Button).performClick()
        // In the applied state the second child is the button that gives the points back. Once
        // pressed, the first child must again be a Button showing the original offer text.
        waitUntil { (points.getChildAt(0) as? Button)?.text?.toString() == "Redeem 500 points for $5.00" }
    }
}
