/*
 * Opens the checkout activity on its payment step for a signed-in shopper with five units in the
 * bag, then applies and removes a wallet reward code. Each state change is checked twice: once
 * through the buttons drawn in the reward codes layout, and once through the adjustments on the
 * checkout held by the activity-scoped shared view model. The cart and checkout are prepared
 * through the real clients against a per-test stub server before the activity is built. Button
 * lookups poll the main looper because each click goes through the network before the layout is
 * redrawn.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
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
import stubs.backend.StubServer

/** Reward codes at checkout: a member's wallet offer is applied on the payment step and taken off again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentStepRewardCodeTest {

    /**
     * Created per test instance. The URL property is set before VelmedexConfig builds the retrofit
     * used below.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aWalletRewardCodeIsAppliedAndRemoved() {
        val app = RuntimeEnvironment.getApplication()
        StartApp.signIn(server, "pat.lee@example.com")
        ServiceLocator.setAppContext(app)
        val retrofit = VelmedexConfig.getInstance(app).retrofit
        // The add-to-cart call finishes before the checkout is read, so the checkout reflects the
        // five units.
        val checkout = runBlocking {
            AddToCartClient(retrofit.create(AddToCartService::class.java))
                .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 5), emptyMap())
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
        val activity = Robolectric.buildActivity(TallaVanActivity::class.java, intent).setup().get()
        // The provider is keyed to the activity, so this yields the activity-scoped view model the
        // activity holds rather than a test-only copy. Its current checkout is what the assertions
        // read.
        val shared = ViewModelProvider(activity)[CheckoutSharedViewModel::class.java]
        // Polls up to 200 times at 25 ms, idling the main looper each pass, and returns the first
        // child whose text matches exactly. It returns null on timeout instead of failing, so each
        // caller decides: the !! callers throw, and the last lookup is checked with assertTrue.
        // Every child of the layout must be a Button, or the cast throws.
        fun rewardButton(text: String): Button? {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                activity.findViewById<LinearLayout>(R.id.layout_reward_codes).children
                    .map { it as Button }.firstOrNull { it.text.toString() == text }?.let { return it }
                Thread.sleep(25)
            }
            return null
        }

        // The dollar sign is escaped so Kotlin does not read it as a string template. The label
        // must match the drawn text exactly, including the code in parentheses.
        rewardButton("Apply \$10.00 reward (TAKE10)")!!.performClick()
        val remove = rewardButton("Remove reward TAKE10")!!
        // The adjustments list's string form is the failure message, so a miss shows which
        // adjustments were on the checkout.
        assertTrue(shared.getCurrentCheckout()!!.adjustments.toString(), shared.getCurrentCheckout()!!.adjustments.any { it.code == "TAKE10" })
        remove.performClick()
        // The button was drawn from the checkout with the code on it; taking it off draws Apply again.
        val apply = rewardButton("Apply \$10.00 reward (TAKE10)")
        // A null here means the Apply button did not come back within the polling window.
        assertTrue(apply != null)
        // Reads the checkout again after removal. No adjustment may still carry the TAKE10 code.
        assertFalse(shared.getCurrentCheckout()!!.adjustments.any { it.code == "TAKE10" })
    }
}
