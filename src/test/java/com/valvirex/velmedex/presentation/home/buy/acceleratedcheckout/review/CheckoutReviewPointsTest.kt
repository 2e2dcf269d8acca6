/*
 * Tests the review view model without its screen. It adds a bag line for a signed-in shopper and
 * fetches the checkout, then builds a bare Activity only to give ServiceLocator an activity
 * context. The view model comes from AcceleratedCheckoutReviewFactory and receives the checkout
 * together with one points option. The contexts are set before the factory runs, and setCheckout
 * runs before redeemPoints, so the redemption has a checkout to act on. Results are read from the
 * view model's state holders, which are polled because the calls complete asynchronously.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import android.app.Activity
import app.bag.factories.AcceleratedCheckoutReviewFactory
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
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rewards.model.RewardsState
import start.StartApp
import stubs.backend.StubServer

/** Redeem points at checkout: the one-page review's view model (as its factory builds it) redeems a signed-in shopper's points and gives them back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CheckoutReviewPointsTest {

    /**
     * Starts a server for each test instance and points API_URL at it before the config is read.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun pointsAreRedeemedOnTheReviewAndRemoved() {
        val app = RuntimeEnvironment.getApplication()
        StartApp.signIn(server, "pat.lee@example.com")
        val retrofit = VelmedexConfig.getInstance(app).retrofit
        val checkout = runBlocking {
            AddToCartClient(retrofit.create(AddToCartService::class.java))
                .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
            CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), CartStore(CartMapper()))
                .getCheckoutInformation(null).first()
        }
        // A plain Activity with no app layout, used only as the context passed to ServiceLocator.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.setAppContext(app)
        ServiceLocator.setActivityContext(activity)
        val viewModel = AcceleratedCheckoutReviewFactory().buildReviewViewModel({}, null, R.string.text_checkout_review_terms_conditions_legend)
        // One option that redeems 500 points for 5.0 off.
        val item = PointsConversionItem(points = 500, amount = 5.0, label = null)
        viewModel.setCheckout((checkout as Success).value, listOf(item))

        viewModel.redeemPoints(item)
        // Waits for any message at all, so the next line can show a rejection as its failure text.
        StartApp.waitFor { viewModel.redeemPointsMessageState.value != null }
        assertTrue(viewModel.redeemPointsMessageState.value.toString(), viewModel.redeemPointsMessageState.value is RewardsState.Message.Applied)
        assertEquals(item, viewModel.selectedPointsConversionItem)
        // The rewards savings must equal the option's 5.0, within 0.001.
        assertEquals(5.0, viewModel.checkoutState.value!!.orderSummary.savingsSummary.rewards, 0.001)

        viewModel.removePoints()
        // Removal is read from verifiedCheckoutState, which is a different holder from the
        // checkoutState checked above.
        StartApp.waitFor { viewModel.verifiedCheckoutState.value != null }
        // Removing the points must bring the rewards savings back to 0.0.
        assertEquals(0.0, viewModel.verifiedCheckoutState.value!!.orderSummary.savingsSummary.rewards, 0.001)
    }
}
