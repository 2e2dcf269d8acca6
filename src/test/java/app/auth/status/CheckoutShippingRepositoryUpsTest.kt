/*
 * Checks that requesting shipping to an access point makes that point the checkout's selected
 * shipping address. A fresh local StubServer is started before each test and its URL is put in
 * VelmedexConfig.API_URL. The repository is built from the Retrofit shipping service, a billing
 * address mapper and a cart store. An item is added to the cart before the shipping request is
 * made.
 */
package app.auth.status

import android.app.Application
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import app.checkout.mapper.BillingAddressMapper
import cart.CartStore
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.buy.checkout.model.AddressUPS
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingMethodUPS
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import remote.ShippingInfoApi
import remote.ShippingInfoRemoteDataSource
import stubs.backend.StubServer

/** Shipping to a UPS access point (POST ux/mobile/v1/checkout/shipping-info/ups): the point becomes the checkout's selected address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutShippingRepositoryUpsTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
    }

    @After
    fun stop() = server.stop()

    @Test
    fun anAccessPointBecomesTheShippingAddress() {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        val repository = CheckoutShippingRepository(
            ShippingInfoRemoteDataSource(retrofit.create(ShippingInfoApi::class.java)), BillingAddressMapper(), CartStore(CartMapper())
        )
        // Both calls run in one runBlocking, with the add-to-cart result left unchecked. The
        // shipping request's flow yields its first value as the result, and null is passed as its
        // last argument.
        val result = runBlocking {
            AddToCartClient(retrofit.create(AddToCartService::class.java)).addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
            repository.requestUpsShipping(
                AddressUPS("Sam", "Ortiz", "UPS Access Point - 200 Pine St", "", "San Francisco", "CA", "94104", "4155550111"),
                ShippingMethodUPS("UPS_AP", "ACCESS_POINT"),
                null
            ).first()
        }
        // The cast fails the test if the result is not a Success. single throws unless exactly one
        // address has selected set, and that address must carry the access point's address line
        // and be flagged as a location.
        val selected = (result as Success).value.shippingAddresses!!.single { it.selected }
        assertEquals("UPS Access Point - 200 Pine St", selected.address1)
        assertTrue(selected.isUPSLocation)
    }
}
