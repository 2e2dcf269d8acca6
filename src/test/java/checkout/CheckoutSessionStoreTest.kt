/*
 * Runs one checkout against a StubServer. An item is added to the cart, a PayPalTokenFetcher token
 * is fetched, a PayPalDraftOrder goes through CheckoutSessionStore, and then the order is placed.
 * Every client is built from the one Retrofit instance, so all the requests reach the same server.
 * The flags proxy and Dispatchers.Unconfined are shared by the token fetcher and the session
 * store. Each flow is read with first(), and each step must yield a Success or its cast throws and
 * fails the test.
 */
package checkout

import android.app.Application
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import cart.CartStore
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.data.home.buy.checkout.DraftOrderRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.review.CheckoutPlaceOrderRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.review.mapper.CheckoutProductAnalyticsMapper
import com.valvirex.velmedex.data.home.mybag.checkout.review.mapper.CheckoutPlaceOrderMapper
import com.valvirex.velmedex.data.home.buy.checkout.review.PayPalRepositoryImpl
import com.valvirex.velmedex.domain.home.buy.checkout.model.Address
import com.valvirex.velmedex.domain.home.buy.checkout.model.BillingInfo
import com.valvirex.velmedex.domain.home.buy.checkout.model.PayPalDraftOrder
import com.valvirex.velmedex.domain.home.buy.checkout.model.PickUpInfo
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingInfo
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import optimizely.OptimizelyClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import placeorder.CheckoutPlaceOrderApi
import placeorder.CheckoutPlaceOrderRemoteSource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.StubServer
import paypal.PayPalApi
import paypal.PayPalConfigProvider
import paypal.PayPalRemoteSource
import paypal.PayPalTokenFetcher
import java.lang.reflect.Proxy

/** PayPal: the app's own token and draft-order steps make PayPal the payment, and the order goes through (Afterpay: AfterpayViewModelTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutSessionStoreTest {

    private val server = StubServer.start(0)

    /** The app's Retrofit set-up (VelmedexConfig) on this test's own server. */
    private val retrofit = Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create()).build()

    /**
     * Without this, each test's server would stay running after the test ends.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun aPayPalCheckoutPaysTheOrder() = runBlocking {
        // The result is not read: this call only prepares the cart on the server that the later
        // steps use. The second argument is an empty map.
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1, dralatixStoreId = "1101"), emptyMap())
        // The handler returns a Boolean for every call: true for isInitialized and false for every
        // other method.
        val flags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OptimizelyClient::class.java)) { _, m, _ ->
            m.name == "isInitialized" // V2 tokens (payments service); legacy header off
        } as OptimizelyClient

        // first() suspends until the flow's first emission. Dispatchers.Unconfined starts the work
        // in the runBlocking caller's thread.
        val token = PayPalTokenFetcher(
            PayPalRepositoryImpl(PayPalRemoteSource(retrofit.create(PayPalApi::class.java)), PayPalConfigProvider()), flags, Dispatchers.Unconfined
        ).fetchPayPalToken("GAP").first()
        // If the result is not a Success, the cast throws a ClassCastException, which fails the
        // test before the assertion.
        assertFalse((token as Success).value.token.isNullOrEmpty())

        val address = Address(firstName = "Sam", lastName = "Ortiz", address1 = "1 Market St", address2 = "", city = "San Francisco",
            state = "CA", country = "US", zip = "94105", phone = "4155550111")
        // The pick-up person repeats the address's name and phone. The device id "device-1" is
        // passed again to placeOrder below.
        val draft = PayPalDraftOrder("PAYER-1", BillingInfo("nonce-1", "device-1", address), ShippingInfo(PickUpInfo("Sam", "Ortiz", "4155550111")))
        // The parentheses cast the first emission to Success before reading value, so any other
        // result fails here.
        val checkout = (CheckoutSessionStore(
            DraftOrderRepositoryImpl(DraftOrderRemoteSource(retrofit.create(DraftOrderApi::class.java)), CartStore(CartMapper())), flags, Dispatchers.Unconfined
        ).invoke(draft).first() as Success).value
        // The !! operators turn a missing pickUp or person into a NullPointerException, which also
        // fails the test.
        assertEquals("Sam", checkout.pickUp!!.person!!.firstName)

        // The place-order repository wraps its remote source with a mapper that holds an analytics
        // mapper. Its two null arguments go in as they stand.
        val order = CheckoutPlaceOrderRepositoryImpl(
            CheckoutPlaceOrderRemoteSource(retrofit.create(CheckoutPlaceOrderApi::class.java)),
            CheckoutPlaceOrderMapper(CheckoutProductAnalyticsMapper())
        ).placeOrder(null, "device-1", null).first()
        // The returned order id must start with "ORD-".
        assertTrue((order as Success).value.id.startsWith("ORD-"))
    }
}
