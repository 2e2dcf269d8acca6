/*
 * Builds the Afterpay view model by hand from the app's repositories, use case and session store,
 * all on Retrofit services aimed at a local stub server, then runs one Afterpay round trip under
 * Robolectric. The view model asks for a token. The helper then launches the Afterpay checkout
 * activity for a result, which the shadow records instead of running. The test replays that
 * activity's result into the host activity, and the helper's success callback passes the intent
 * back to the view model, which publishes the checkout on checkoutLiveData. Idling the main looper
 * after each step lets posted work run before the next read.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.afterpay

import afterpay.AfterpayRepository
import analytics.dispatch.AnalyticsDispatcher
import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import app.afterpay2.AfterpayErrorMessages
import app.analytics4.NewRelicTracker
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import cart.CartStore
import checkout.CheckoutSessionStore
import checkout.DraftOrderApi
import checkout.DraftOrderRemoteSource
import checkout.afterpay.AfterpayDataSourceImpl
import checkout.afterpay.AfterpayService
import com.valvirex.velmedex.data.home.buy.checkout.DraftOrderRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.afterpay.AfterpayRepositoryImpl
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.Dispatchers
import optimizely.OptimizelyClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.StubServer
import ui.AfterpayTokenUseCase
import y8.AfterpayCheckoutActivity
import java.lang.reflect.Proxy

/**
 * Afterpay: the view model opens a pay-later session, the (stood-in) Afterpay checkout approves it,
 * and its token becomes the checkout's payment through a draft order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AfterpayViewModelTest {

    /**
     * JUnit creates a new instance of the test class for each test method, so each test gets its
     * own server, which stop() shuts down afterwards.
     */
    private val server = StubServer.start(0)

    /** The app's Retrofit set-up (VelmedexConfig) on this test's own server. */
    private val retrofit = Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create()).build()

    @After
    fun stop() = server.stop()

    @Test
    fun anApprovedAfterpayCheckoutBecomesThePayment() {
        // Puts one unit of one SKU in the server's cart first, so the checkout built later has an
        // item; the final assertion counts on that single item.
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1, dralatixStoreId = "1101"), emptyMap())
        // A dynamic proxy whose handler returns false for every call, whatever the method or
        // arguments; this one instance feeds both the token use case and the session store.
        val flags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OptimizelyClient::class.java)) { _, _, _ -> false } as OptimizelyClient
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // lateinit breaks a cycle: the helper needs its success callback before the view model
        // exists, and the view model needs the helper. The callback reads viewModel only when a
        // result arrives, which is after the assignment below.
        lateinit var viewModel: AfterpayViewModel
        val helper = AfterpayHelper(activity, onSuccess = { viewModel.handleAfterpayIntent(it, "review") }, onCancelled = {}, onError = {})
        val afterpay: AfterpayRepository = AfterpayRepositoryImpl(AfterpayDataSourceImpl(retrofit.create(AfterpayService::class.java)))
        viewModel = AfterpayViewModel(
            AfterpayTokenUseCase(afterpay, flags),
            helper,
            CheckoutSessionStore(
                DraftOrderRepositoryImpl(DraftOrderRemoteSource(retrofit.create(DraftOrderApi::class.java)), CartStore(CartMapper())),
                flags, Dispatchers.Unconfined
            ),
            AfterpayErrorMessages(),
            AnalyticsDispatcher(),
            NewRelicTracker()
        )

        // Starts the token request; the Afterpay activity launch that follows is recorded by the
        // shadow rather than carried out.
        viewModel.fetchAfterpayUrlToken()
        shadowOf(Looper.getMainLooper()).idle()
        // Keeps the recorded start-for-result, so the same intent builds the checkout activity and
        // also matches the result back to its caller.
        val checkoutIntent = shadowOf(activity).nextStartedActivityForResult

        // The stand-in checkout approves the session; its result goes back to the helper.
        val checkout = Robolectric.buildActivity(AfterpayCheckoutActivity::class.java, checkoutIntent.intent).setup().get()
        // Delivers the checkout activity's result intent with RESULT_OK, keyed by the original
        // intent, so it reaches the helper's onSuccess and from there handleAfterpayIntent with
        // "review".
        shadowOf(activity).receiveResult(checkoutIntent.intent, Activity.RESULT_OK, shadowOf(checkout).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        // Passes only if the result reached the view model and it published a checkout; one item
        // of quantity 1 was added above, so itemsCount is 1.
        assertEquals(1, viewModel.checkoutLiveData.value!!.itemsCount)
    }
}
