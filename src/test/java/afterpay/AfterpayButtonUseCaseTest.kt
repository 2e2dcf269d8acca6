/*
 * Runs the Afterpay and PayPal button use cases against a checkout built over HTTP. A SKU goes
 * into the bag, billing info is sent through the real repository stack, and the checkout that
 * comes back feeds both use cases. After the first call to each use case, every assertion changes
 * one argument from that enabled case.
 */
package afterpay

import android.app.Application
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import app.checkout.mapper.BillingAddressMapper
import billing.PayPalButtonStateUseCase
import cart.CartStore
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.velmedex.domain.home.buy.checkout.afterpay.model.AfterpayButtonState
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutCard
import com.valvirex.velmedex.domain.home.buy.checkout.paypal.model.PayPalButtonState
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.CheckoutCardBodyMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.BillingApi
import payment.BillingRemoteSource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.StubServer

/** PayPal and Afterpay: which of their buttons the payment step offers for the stand-in's checkout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AfterpayButtonUseCaseTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which stop
     * shuts down.
     */
    private val server = StubServer.start(0)
    /**
     * Both API clients share this Retrofit, so the bag call and the payment call reach the same
     * server.
     */
    private val retrofit = Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create()).build()

    @After
    fun stop() = server.stop()

    @Test
    fun buttonsFollowTheBagAndTheAfterpayLimits() = runBlocking {
        // Runs before payment info is sent; its result is ignored, and only the checkout from the
        // next call is checked.
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1, dralatixStoreId = "1101"), emptyMap())
        val address = CheckoutAddress(
            firstName = "Pat", lastName = "Lee", address1 = "100 Main St", address2 = null, city = "San Francisco",
            state = "CA", zip = "94105", phone = "4155550100"
        )
        // On a Failure the cast throws ClassCastException, which fails the test before any
        // assertion runs.
        val checkout = (BillingInfoRepositoryImpl(
            BillingRemoteSource(retrofit.create(BillingApi::class.java)), BillingAddressMapper(), CheckoutCardBodyMapper(), CartStore(CartMapper())
        ).sendPaymentInfo(CheckoutCard("tok-4111", true, "1111", "12/39", "1", "VISA"), address, null).first() as Success).value

        val afterpay = AfterpayButtonUseCase(ValidateGiftCardUseCase())
        // A quarter of the order total: a total of 120.0 gives 30.0.
        val between = AfterpayCopyState.AfterpayCopyBetweenThreshold(checkout.orderSummary.total / 4)
        assertEquals(AfterpayButtonState.ShowEnabledAfterpayButton, afterpay.getAfterpayButtonState(checkout, between, false, true, false))
        // Only the first Boolean changes from the line above, and the button becomes disabled.
        assertEquals(AfterpayButtonState.ShowDisabledAfterpayButton, afterpay.getAfterpayButtonState(checkout, between, true, true, false))
        // The below-threshold copy state with the enabled case's flags still gives a disabled
        // button.
        assertEquals(AfterpayButtonState.ShowDisabledAfterpayButton,
            afterpay.getAfterpayButtonState(checkout, AfterpayCopyState.AfterpayCopyBelowThreshold(35.0), false, true, false))
        // Turning off the second Boolean hides the button instead of disabling it.
        assertEquals(AfterpayButtonState.HideAfterpayButton, afterpay.getAfterpayButtonState(checkout, between, false, false, false))

        val payPal = PayPalButtonStateUseCase()
        assertEquals(PayPalButtonState.ShowEnabledPayPalButton, payPal.getPayPalButtonState(checkout, true, true, false, false))
        // Setting only the fourth Boolean to true disables the PayPal button.
        assertEquals(PayPalButtonState.ShowDisabledPayPalButton, payPal.getPayPalButtonState(checkout, true, true, false, true))
        // With only the first Boolean false, the PayPal button is hidden.
        assertEquals(PayPalButtonState.HidePayPalButton, payPal.getPayPalButtonState(checkout, false, true, false, false))
    }
}
