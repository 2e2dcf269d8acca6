/*
 * Checks applying and removing checkout promo codes against the stub server. The test first adds
 * items to a cart with AddToCartClient. It then builds PromoCodesInteractor on a repository that
 * pairs the promo code data source with a CartStore. A feature-flag client made with a dynamic
 * proxy is also passed in. The test checks which codes are refused and with which status, and how
 * the order total moves.
 */
package promocode

import android.app.Application
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import cart.CartStore
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.data.home.buy.checkout.payment.promo.CheckoutPromoCodesRepositoryImpl
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.framework.home.buy.payment.CheckoutPromoCodesDataSourceImpl
import com.valvirex.velmedex.framework.home.buy.payment.CheckoutPromoCodesService
import data.checkout.mapper.CartMapper
import java.lang.reflect.Proxy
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
import result.ApiError
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.StubServer

/** Promo code at checkout: an ended code is refused, a good one lowers the order, and it can be taken off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromoCodesInteractorTest {

    /**
     * No API_URL property is set; Retrofit below is pointed at the server URL directly.
     */
    private val server = StubServer.start(0)
    private val retrofit = Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create()).build()

    @After
    fun stop() = server.stop()

    @Test
    fun aPromoCodeIsAppliedAndRemovedAtCheckout() = runBlocking {
        // Adds 4 units of the SKU at store 1101 first, so checkout has an order for codes to act
        // on.
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 4, dralatixStoreId = "1101"), emptyMap())
        // A java.lang.reflect.Proxy whose handler returns false for every call, so every flag
        // check answers false; a call to a method whose return type is not boolean would throw
        // instead.
        val flags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OptimizelyClient::class.java)) { _, _, _ -> false } as OptimizelyClient
        val promos = PromoCodesInteractor(
            CheckoutPromoCodesRepositoryImpl(
                CheckoutPromoCodesDataSourceImpl(retrofit.create(CheckoutPromoCodesService::class.java)), CartStore(CartMapper())
            ),
            flags
        )

        // An ended code must come back as a Failure carrying a GenericError with status 400.
        val ended = promos.addPromoCode("OLD5", isAssociate = false).first()
        assertEquals(400, ((ended as Failure).error as ApiError.GenericError).statusCode)

        // The returned value is the order after the code is applied; its total is compared below.
        val applied = (promos.addPromoCode("SAVE20", isAssociate = false).first() as Success).value

        val removed = (promos.removePromoCode("SAVE20", isAssociate = false).first() as Success).value
        // 20% off: taking the code off raises the total again.
        assertTrue(removed.orderSummary.total > applied.orderSummary.total)
        // Removing a code that is no longer on the order must fail with status 404.
        val again = promos.removePromoCode("SAVE20", isAssociate = false).first()
        assertEquals(404, ((again as Failure).error as ApiError.GenericError).statusCode)
    }
}
