/*
 * Runs card payment and order placement against a local stub server through Retrofit with Gson. An
 * item is added to the cart, a new Visa card with a billing address is sent as payment, and the
 * order is placed first without a CVV and then with one. Each repository is built by hand from its
 * remote source and mappers.
 */
package com.valvirex.velmedex.data.home.buy.checkout.payment

import android.app.Application
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import cart.CartStore
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.data.home.buy.checkout.review.CheckoutPlaceOrderRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.review.mapper.CheckoutProductAnalyticsMapper
import com.valvirex.velmedex.data.home.mybag.checkout.review.mapper.CheckoutPlaceOrderMapper
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutCard
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.checkout.mapper.BillingAddressMapper
import mapper.CheckoutCardBodyMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.BillingApi
import payment.BillingRemoteSource
import placeorder.CheckoutPlaceOrderApi
import placeorder.CheckoutPlaceOrderRemoteSource
import result.ApiError
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.StubServer

/** Pay by card: a new card becomes the checkout's payment, and the order needs its CVV. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingInfoRepositoryImplTest {

    private val server = StubServer.start(0)

    /** The app's Retrofit set-up (VelmedexConfig) on this test's own server. */
    private val retrofit = Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create()).build()

    @After
    fun stop() = server.stop()

    @Test
    fun aNewCardPaysTheOrderOnceItsCvvIsGiven() = runBlocking {
        // The add-to-cart result is not checked; the call only gives the server's cart an item for
        // the checkout to pay for.
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1, dralatixStoreId = "1101"), emptyMap())
        val billing = BillingInfoRepositoryImpl(
            BillingRemoteSource(retrofit.create(BillingApi::class.java)),
            BillingAddressMapper(),
            CheckoutCardBodyMapper(),
            CartStore(CartMapper())
        )
        val placeOrder = CheckoutPlaceOrderRepositoryImpl(
            CheckoutPlaceOrderRemoteSource(retrofit.create(CheckoutPlaceOrderApi::class.java)),
            CheckoutPlaceOrderMapper(CheckoutProductAnalyticsMapper())
        )
        val card = CheckoutCard("tok-4111", true, "1111", "12/39", "VISA", "Visa")
        val address = CheckoutAddress(
            firstName = "Pat", lastName = "Lee", address1 = "100 Main St", address2 = null, city = "San Francisco",
            state = "CA", zip = "94105", phone = "4155550100"
        )

        // first() takes the flow's first emission; the Success cast throws on any failure and so
        // fails the test.
        val checkout = (billing.sendPaymentInfo(card, address, null).first() as Success).value
        // single() also asserts that exactly one payment method was stored.
        val method = checkout.paymentMethods!!.single()
        assertTrue(method.isSelected)
        assertEquals("1111", method.card.lastFour)

        val noCvv = placeOrder.placeOrder(null, "device-1", null).first()
        // The server's 422 reaches the caller as an ApiError.GenericError carrying that status
        // code.
        assertEquals(422, ((noCvv as Failure).error as ApiError.GenericError).statusCode)
        // This call uses the same checkout and device id, now with a CVV: it succeeds, and the
        // order id has the ORD- prefix.
        val order = placeOrder.placeOrder("123", "device-1", null).first()
        assertTrue((order as Success).value.id.startsWith("ORD-"))
    }
}
