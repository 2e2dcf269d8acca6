/*
 * Builds a checkout against a local StubServer, then checks which payment type
 * CheckoutAnalyticsTracker2 reports for it. The setup adds a SKU to the cart, puts a gift card in
 * the vault, and applies it using the tokens the vault returned. Each call to paymentType runs
 * trackPlaceOrder on one checkout and reads orderPaymentType from the single OrderCompleted event
 * caught by an AnalyticsStorage that only records logEvent. The server's checkout is tested first,
 * then two copies with the gift-card flag and the provider changed.
 */
package app.checkout.analytics

import analytics.checkout.CheckoutEvent
import analytics3.ActionEvent
import analytics3.AnalyticsEnvironment
import analytics3.DataSink
import analytics3.FlagsHolder
import analytics3.SuperProperties
import analytics3.UserTraits
import analytics3.ViewEvent
import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import app.analytics.storage.AnalyticsStorage
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import cart.CartStore
import checkout.CheckoutApi
import checkout.CheckoutRemoteSource
import checkout.usecase.GetCheckoutUseCase
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.VaultEntriesRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.gift.GiftCardRepositoryImpl
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardDataSourceImpl
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardService
import data.checkout.mapper.CartMapper
import data.checkout.mapper.VaultEntryMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import payment.VaultApi
import payment.VaultRemoteSource
import stubs.backend.StubServer
import usecases.GiftCardUseCase
import usecases.VaultEntriesUseCase

/** The placed order's payment type as Order Completed reports it: gift cards that cover the order, PayPal, a split. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutAnalyticsTracker2Test {

    /**
     * The server's url is set as VelmedexConfig.API_URL when the instance is created, before the
     * test body builds its config from VelmedexConfig.getInstance.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    /**
     * JUnit makes a new instance for each test method, so each test gets its own server and stops
     * it here.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun orderCompletedNamesHowTheOrderIsPaid() {
        // This one instance supplies both the Retrofit client and the featureFlags that both use
        // cases get.
        val config = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication())
        val retrofit = config.retrofit
        val cartStore = CartStore(CartMapper())
        // The value of the runBlocking block is the checkout returned by applyGiftCard, the last
        // expression in it.
        val checkout = runBlocking {
            // Adds one unit to the cart on the server; the result is ignored.
            AddToCartClient(retrofit.create(AddToCartService::class.java))
                .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
            // Casting to Success throws ClassCastException if the first emission is not a Success,
            // so a failure to vault stops the test here.
            val tokens = (VaultEntriesUseCase(
                VaultEntriesRepositoryImpl(VaultRemoteSource(retrofit.create(VaultApi::class.java)), VaultEntryMapper())
            ).addGiftCardToVault("6006492222222222", "9375").first() as Success).value
            // The same cartStore goes into both GiftCardRepositoryImpl and CheckoutRepositoryImpl.
            val giftCards = GiftCardUseCase(
                GiftCardRepositoryImpl(GiftCardDataSourceImpl(retrofit.create(GiftCardService::class.java)), cartStore),
                config.featureFlags,
                GetCheckoutUseCase(CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), cartStore), config.featureFlags)
            )
            (giftCards.applyGiftCard(tokens.number, tokens.pin, "2222").first() as Success).value
        }
        // The list is typed Any so that filterIsInstance can pick the OrderCompleted events out of
        // whatever was logged.
        val events = mutableListOf<Any>()
        // Only logEvent records anything; every other member does nothing or returns an empty
        // result.
        val storage = object : AnalyticsStorage {
            override fun initialize(app: Application, analyticsEnvironment: AnalyticsEnvironment, engines: List<DataSink>) = Unit
            override fun logEvent(analyticsEvent: ActionEvent) { events.add(analyticsEvent) }
            override fun logView(analyticsView: ViewEvent) = Unit
            override suspend fun flush() = Unit
            override fun saveVolatileData(volatileData: SuperProperties) = Unit
            override fun savePersistentData(persistentData: UserTraits) = Unit
            override fun savePersistentBooleanData(persistentBooleanData: FlagsHolder) = Unit
            override suspend fun loadKeys(): Flow<List<String>> = emptyFlow()
            override fun setRemoveOnClear(shouldRemove: Boolean) = Unit
            override fun getEngineKey(engine: DataSink): String = ""
            override fun saveKeys(keys: List<String>) = Unit
        }
        // The list is cleared first so each call sees only its own events; single() fails on zero
        // or on more than one OrderCompleted.
        fun paymentType(of: Checkout): String {
            events.clear()
            // A new tracker is made for each call, and the order is placed with an empty item list
            // and null for the last two arguments.
            runBlocking { CheckoutAnalyticsTracker2(storage).trackPlaceOrder(CheckoutPlaceOrder("ORD-1", emptyList()), of, BagSellerType.GAP, null, null) }
            return events.filterIsInstance<CheckoutEvent.OrderCompleted>().single().orderPaymentType
        }

        // Precondition: the server-built checkout must say the gift card covers the order, so the
        // next line tests the covered case.
        assertEquals(true, checkout.giftCardCoversOrderPayment)
        assertEquals("GiftCard", paymentType(checkout))
        // With coverage off and the provider set to the PAYPAL string, the provider decides the
        // label.
        assertEquals("Paypal", paymentType(checkout.copy(giftCardCoversOrderPayment = false, paymentProvider = "PAYPAL")))
        // With coverage off and the provider left as the server sent it, the expected label is
        // ":GiftCard", with a leading colon. That sets this split case apart from the covered
        // case's plain "GiftCard".
        assertEquals(":GiftCard", paymentType(checkout.copy(giftCardCoversOrderPayment = false)))
    }
}
