/*
 * Builds CheckoutViewModel from its use cases, repositories and remote sources, all created from
 * one Retrofit client on this test's StubServer, and checks which checkout step it opens on. A SKU
 * is added over HTTP first so the bag has a line. The route is read once for a guest with no
 * address, and again after an address and a card are submitted. One CartStore is passed to the
 * shipping, billing and checkout repositories. One CheckoutParcelableMapper serves both the view
 * model and the final assertion.
 */
package app.checkout

import afterpay.AfterpayCopyUseCase
import afterpay.ValidateGiftCardUseCase
import android.app.Application
import android.os.Looper
import app.analytics4.NewRelicTracker
import app.auth.status.CheckoutShippingRepository
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import app.checkout.mapper.BillingAddressMapper
import app.checkout.shipping.ShippingInfoInteractor
import app.checkout.view.CheckoutGroupHelper
import app.checkout2.AcceleratedCheckoutNavigator
import app.experiments.FeatureFlags
import app.rewards2.ConversionRepository
import app.rewards2.RewardsService
import billing.BillingInfoUseCase
import cart.CartStore
import checkout.AfterpayConfigProvider
import checkout.CheckoutApi
import checkout.CheckoutRemoteSource
import checkout.mapper.BagTypeParcelableMapper
import checkout.usecase.GetCheckoutUseCase
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.buy.cart.GetCardMemberExclusiveItemsUseCase
import com.valvirex.velmedex.domain.home.buy.cart.GetConversionListUseCase
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutCard
import com.valvirex.velmedex.domain.home.buy.model.BagType
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.buy.checkout.TallaVanNavigation
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutInformationResult
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.CheckoutCardBodyMapper
import mapping.CheckoutParcelableMapper
import optimizely.OptimizelyClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.AmountForPointsConversionUseCase
import payment.BillingApi
import payment.BillingRemoteSource
import remote.ShippingInfoApi
import remote.ShippingInfoRemoteDataSource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.StubServer
import wallet.service.WalletManager
import wallet.service.WalletRepository
import java.lang.reflect.Proxy

/** Start checkout and pick the route: the bag's checkout action lands on the step the checkout still needs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutViewModelTest {

    /**
     * No API_URL property is set here. Every service comes from the Gson-based Retrofit client
     * below, whose base URL is this server.
     */
    private val server = StubServer.start(0)

    /** The app's Retrofit set-up (VelmedexConfig) on this test's own server. */
    private val retrofit = Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create()).build()

    @After
    fun stop() = server.stop()

    /** Booleans answer false (flags off), anything else null (no wallet for a guest). */
    private inline fun <reified T> off(): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as T

    /**
     * Starts a load for a ship-to-address bag of 19.95, then polls for the route it produces.
     */
    private fun CheckoutViewModel.route(): CheckoutInformationResult {
        loadCheckoutDetails(BagType.ShipToAddress("19.95", null), false, BagSellerType.GAP)
        // Runs up to 50 rounds of idle, check and 20 ms sleep, about one second plus looper time,
        // before giving up.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns the first non-null state value seen.
            checkoutInformationState.value?.let { return it }
            Thread.sleep(20)
        }
        // Thrown when no state appears within those rounds.
        error("no route posted")
    }

    @Test
    fun theCheckoutOpensOnTheStepItStillNeeds() {
        // The add goes straight through AddToCartClient, outside the view model and before
        // anything else is built.
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
        // The proxy returns false for primitive boolean results and null for all others. A method
        // that returns another primitive type would fail because null cannot be unboxed.
        val flags = off<OptimizelyClient>()
        // This CartStore instance is passed to all three repositories below.
        val cartStore = CartStore(CartMapper())
        val shipping = ShippingInfoInteractor(
            CheckoutShippingRepository(ShippingInfoRemoteDataSource(retrofit.create(ShippingInfoApi::class.java)), BillingAddressMapper(), cartStore),
            flags, Dispatchers.Unconfined
        )
        // Kept in a variable so the card can be sent directly later.
        val billingRepository = BillingInfoRepositoryImpl(
            BillingRemoteSource(retrofit.create(BillingApi::class.java)), BillingAddressMapper(), CheckoutCardBodyMapper(), cartStore
        )
        // Kept so the test can decode the checkout parcelable that the route carries.
        val mapper = CheckoutParcelableMapper()
        // The Unconfined dispatcher runs the view model's work on the calling thread, and no items
        // count as card-member exclusive.
        val viewModel = CheckoutViewModel(
            AfterpayCopyUseCase(AfterpayConfigProvider(flags), ValidateGiftCardUseCase()),
            GetCheckoutUseCase(CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), cartStore), flags, Dispatchers.Unconfined),
            shipping,
            BillingInfoUseCase(billingRepository, flags),
            GetConversionListUseCase(WalletManager(off<WalletRepository>(), Dispatchers.Unconfined), AmountForPointsConversionUseCase(), RewardsService(off<ConversionRepository>())),
            AcceleratedCheckoutNavigator(),
            mapper,
            BagTypeParcelableMapper(),
            NewRelicTracker(),
            object : GetCardMemberExclusiveItemsUseCase { override fun getItemIds(): Set<String> = emptySet() },
            CheckoutGroupHelper(off<FeatureFlags>()),
            Dispatchers.Unconfined
        )

        // A guest bag without an address opens on the shipping address step.
        assertEquals(TallaVanNavigation.ShippingAddress, viewModel.route().tallaVanNavigation)

        // The zip 94105 is what the review route must carry back.
        val address = CheckoutAddress(
            firstName = "Sam", lastName = "Ortiz", address1 = "1 Market St", address2 = null, city = "San Francisco",
            state = "CA", zip = "94105", phone = "4155550111"
        )
        // The address is sent first, then the card, and each flow is awaited with first() so both
        // are sent before the route is read again.
        runBlocking {
            shipping.submitShippingInfo(null, null, address, null).first()
            // The card is sent together with the same address.
            billingRepository.sendPaymentInfo(CheckoutCard("tok-4111", true, "1111", "12/39", "VISA", "Visa"), address, null).first()
        }
        // With an address and a card it goes straight to the review, carrying the checkout along.
        val review = viewModel.route()
        assertEquals(TallaVanNavigation.Review, review.tallaVanNavigation)
        // The !! fails the test if the review carries no shipping address.
        assertEquals("94105", review.shippingAddress!!.zip)
        // Decoding the parcelable with the shared mapper gives one item, the single unit added at
        // the start.
        assertEquals(1, mapper.toCheckout(review.checkoutParcelable).itemsCount)
    }
}
