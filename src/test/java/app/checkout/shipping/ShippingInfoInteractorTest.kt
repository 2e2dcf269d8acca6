/*
 * Runs ShippingInfoInteractor from end to end over Retrofit against a local StubServer. After one
 * cart item is added, the same address is submitted twice. First it goes with a four-digit zip,
 * which must fail with a 422 GenericError. Then it goes unchanged, and the Success checkout must
 * hold it as the only selected shipping address and include a "SHIP" checkout group. Flags come
 * from a dynamic proxy that answers false to every call, and Dispatchers.Unconfined runs the flow
 * on the calling coroutine.
 */
package app.checkout.shipping

import android.app.Application
import app.auth.status.CheckoutShippingRepository
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import app.checkout.mapper.BillingAddressMapper
import cart.CartStore
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import optimizely.OptimizelyClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import remote.ShippingInfoApi
import remote.ShippingInfoRemoteDataSource
import result.ApiError
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.StubServer
import java.lang.reflect.Proxy

/** Shipping address: a guest types in where the order ships, and it becomes the checkout's address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShippingInfoInteractorTest {

    /**
     * No system property is set here; requests reach this server only through the Retrofit built
     * from server.url() below.
     */
    private val server = StubServer.start(0)

    /** The app's Retrofit set-up (VelmedexConfig) on this test's own server. */
    private val retrofit = Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create()).build()

    @After
    fun stop() = server.stop()

    @Test
    fun aGuestAddressBecomesTheSelectedShippingAddress() = runBlocking {
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
        // Every method called on this proxy returns false, so each Boolean flag reads as off.
        val flags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OptimizelyClient::class.java)) { _, _, _ -> false } as OptimizelyClient
        val shipping = ShippingInfoInteractor(
            CheckoutShippingRepository(
                ShippingInfoRemoteDataSource(retrofit.create(ShippingInfoApi::class.java)),
                BillingAddressMapper(),
                CartStore(CartMapper())
            ),
            flags,
            Dispatchers.Unconfined
        )
        val address = CheckoutAddress(
            firstName = "Sam", lastName = "Ortiz", address1 = "1 Market St", address2 = null, city = "San Francisco",
            state = "CA", zip = "94105", phone = "4155550111"
        )

        // "9410" is one digit short of the valid "94105"; first() takes only the first emission.
        val badZip = shipping.submitShippingInfo(null, null, address.copy(zip = "9410"), null).first()
        // The casts throw if the result is not a Failure carrying an ApiError.GenericError, which
        // fails the test.
        assertEquals(422, ((badZip as Failure).error as ApiError.GenericError).statusCode)

        // The valid submit comes after the rejected one, so it also shows that a failed submit
        // does not block a later good one.
        val checkout = (shipping.submitShippingInfo(null, null, address, null).first() as Success).value
        // !! throws if the list is null; single throws unless exactly one address is selected.
        val selected = checkout.shippingAddresses!!.single { it.selected }
        assertEquals("1 Market St", selected.address1)
        assertEquals("94105", selected.zip)
        assertTrue(checkout.checkoutGroups.any { it.groupId == "SHIP" })
    }
}
