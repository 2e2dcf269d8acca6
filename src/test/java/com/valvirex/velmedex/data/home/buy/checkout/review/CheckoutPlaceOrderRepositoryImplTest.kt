/*
 * Follows one cart from checkout to order against a local stub server: two units of one SKU are
 * added and the checkout is read. Placing the order fails while nothing pays for it; once a gift
 * card is added, the order succeeds and empties the bag. One CartStore instance is handed to both
 * the checkout and gift-card repositories.
 */
package com.valvirex.velmedex.data.home.buy.checkout.review

import android.app.Application
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import cart.CartStore
import checkout.CheckoutApi
import checkout.CheckoutRemoteSource
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.gift.GiftCardRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.review.mapper.CheckoutProductAnalyticsMapper
import com.valvirex.velmedex.data.home.mybag.checkout.review.mapper.CheckoutPlaceOrderMapper
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardDataSourceImpl
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardService
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import placeorder.CheckoutPlaceOrderApi
import placeorder.CheckoutPlaceOrderRemoteSource
import result.ApiError
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.StubServer

/** Review and place the order: the checkout of the bag is read, paid and turned into an order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutPlaceOrderRepositoryImplTest {

    private val server = StubServer.start(0)

    /** The app's Retrofit set-up (VelmedexConfig) on this test's own server. */
    private val retrofit = Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create()).build()

    @After
    fun stop() = server.stop()

    @Test
    fun placingTheOrderTurnsThePaidCheckoutIntoAnOrder() = runBlocking {
        val mapper = CartStore(CartMapper())
        // Quantity 2 is what itemsCount and the analytics quantity below expect.
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 2, dralatixStoreId = "1101"), emptyMap())
        val checkouts = CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), mapper)
        val placeOrder = CheckoutPlaceOrderRepositoryImpl(
            CheckoutPlaceOrderRemoteSource(retrofit.create(CheckoutPlaceOrderApi::class.java)),
            CheckoutPlaceOrderMapper(CheckoutProductAnalyticsMapper())
        )

        // getCheckoutInformation(null) reads the cart's current checkout; the Success cast fails
        // the test on any error.
        val checkout = (checkouts.getCheckoutInformation(null).first() as Success).value
        assertEquals(2, checkout.itemsCount)
        // The total is a Double, so it is compared with a 0.001 delta; 42.79 has no exact binary
        // form.
        assertEquals(42.79, checkout.orderSummary.total, 0.001)

        // Nothing pays for it yet.
        val unpaid = placeOrder.placeOrder(null, "device-1", null).first()
        assertEquals(422, ((unpaid as Failure).error as ApiError.GenericError).statusCode)

        // Collecting first() makes the gift card reach the server before the order is retried; its
        // own result is not checked.
        GiftCardRepositoryImpl(GiftCardDataSourceImpl(retrofit.create(GiftCardService::class.java)), mapper)
            .addGiftCard("gc-token-2222", "pin-token-2222", "2222", null).first()
        // The arguments match the refused call; only the gift card added above differs.
        val order = (placeOrder.placeOrder(null, "device-1", null).first() as Success).value
        assertTrue(order.id.startsWith("ORD-"))
        // single() also asserts that the analytics list exactly one product.
        assertEquals("4100010020002", order.productsAnalytics.single().sku)
        assertEquals(2, order.productsAnalytics.single().quantity)

        // The bag is empty once the order is placed.
        assertTrue(checkouts.getCheckoutInformation(null).first() is Failure)
    }
}
