/*
 * Adds one item with a store id to the bag, saves a new card through
 * BillingInfoRepositoryImpl.sendPaymentInfo, then calls BillingInfoUseCase.updateExpirationDate
 * twice on that card's id. The new date comes from DateFormatUtils.formatExpirationDate, which
 * turns MM/YY input into yyyy-MM. The first call, with a two-digit CVV, must come back as a
 * Failure with status 422; the second, with a three-digit CVV, as a Success whose single payment
 * method is no longer expired. The steps run in order because the update needs the card id
 * returned by the save.
 */
package billing

import android.app.Application
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import app.checkout.mapper.BillingAddressMapper
import app.core.util.DateFormatUtils
import cart.CartStore
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutCard
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import data.checkout.mapper.CartMapper
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.CheckoutCardBodyMapper
import optimizely.OptimizelyClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.BillingApi
import payment.BillingRemoteSource
import result.ApiError
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.StubServer

/** Fix an expired card: the card's new date (typed MM/YY, sent as yyyy-MM) with its CVV. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingInfoUseCaseTest {

    private val server = StubServer.start(0)
    /**
     * A Gson-converting Retrofit on this server's URL; the API_URL system property is not set in
     * this test.
     */
    private val retrofit = Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create()).build()

    @After
    fun stop() = server.stop()

    @Test
    fun aCardGetsItsNewExpirationDateOnceTheCvvIsRight() = runBlocking {
        // The bag gets one line first; the add-to-cart result is not checked.
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1, dralatixStoreId = "1101"), emptyMap())
        val repository = BillingInfoRepositoryImpl(
            BillingRemoteSource(retrofit.create(BillingApi::class.java)),
            BillingAddressMapper(),
            CheckoutCardBodyMapper(),
            CartStore(CartMapper())
        )
        // Every method on this proxy returns false regardless of name or arguments, so every flag
        // the use case reads is off.
        val flags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OptimizelyClient::class.java)) { _, _, _ -> false } as OptimizelyClient
        val useCase = BillingInfoUseCase(repository, flags)
        val address = CheckoutAddress(
            firstName = "Pat", lastName = "Lee", address1 = "100 Main St", address2 = null, city = "San Francisco",
            state = "CA", zip = "94105", phone = "4155550100"
        )
        // The Success cast fails the test if the card is not accepted.
        val added = (repository.sendPaymentInfo(CheckoutCard("tok-4111", true, "1111", "12/39", "1", "VISA"), address, null).first() as Success).value
        // single() requires exactly one payment method on the response; its card id is what both
        // updates target.
        val cardId = added.paymentMethods!!.single().card.id!!
        // Worked case: 11/31 becomes 2031-11, the two-digit year widened to four and placed before
        // the month.
        val newDate = DateFormatUtils.formatExpirationDate("11/31")
        assertEquals("2031-11", newDate)

        // A two-digit CVV is refused, coming back as a Failure wrapping a GenericError with status
        // 422.
        val badCvv = useCase.updateExpirationDate(cardId, "12", newDate).first()
        assertEquals(422, ((badCvv as Failure).error as ApiError.GenericError).statusCode)

        val updated = (useCase.updateExpirationDate(cardId, "123", newDate).first() as Success).value
        // After the accepted update the only card no longer reports isExpired.
        assertFalse(updated.paymentMethods!!.single().card.isExpired)
    }
}
