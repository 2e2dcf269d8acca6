/*
 * Tests CheckoutAddressViewModel.saveAddress against a StubServer with two set-ups: address-book
 * use cases backed by off() proxies, or by a real ShippingAddressRepository on the server. Both
 * share shipping(), which puts one item in the bag and builds a ShippingInfoInteractor over the
 * checkout shipping repository. The first case checks that a rejected address surfaces through
 * errorEvents with no saveSuccess; the second that a refused address-book write still lets the
 * shipping selection succeed while an error is also published.
 */
package app.shipping.address

import address.api.ShippingAddressMapper
import address.api.ShippingAddressRepository
import addresses.DeleteShippingAddressUseCase
import addresses.ShippingAddressApi
import addresses.ShippingAddressClient
import addresses.UpdateAddressUseCase
import addressform.AddressMapper
import android.app.Application
import app.account.session.AccountSessionCoordinator
import app.auth.status.CheckoutShippingRepository
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import app.checkout.mapper.BillingAddressMapper
import app.checkout.shipping.ShippingInfoInteractor
import cart.CartStore
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.Dispatchers
import optimizely.OptimizelyClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import remote.ShippingInfoApi
import remote.ShippingInfoRemoteDataSource
import result.ApiError
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import start.StartApp
import stubs.backend.StubServer
import java.lang.reflect.Proxy

/** The checkout's address form: a new address is sent as the shipping address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutAddressViewModelTest {

    /**
     * The URL is not published as a system property here; the clients in this test are all created
     * from the retrofit field below.
     */
    private val server = StubServer.start(0)

    /** The app's Retrofit set-up (VelmedexConfig) on this test's own server. */
    private val retrofit = Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create()).build()

    @After
    fun stop() = server.stop()

    /** Booleans answer false (flags off), anything else null. */
    private inline fun <reified T> off(): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as T

    /** The shipping selection, for a bag with one item in it. */
    private fun shipping(): ShippingInfoInteractor {
        // The add-to-cart result is not checked; it only gives the bag one line before the
        // interactor is built.
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
        // The OptimizelyClient is an off() proxy, so every boolean flag it is asked for answers
        // false.
        return ShippingInfoInteractor(
            CheckoutShippingRepository(ShippingInfoRemoteDataSource(retrofit.create(ShippingInfoApi::class.java)), BillingAddressMapper(), CartStore(CartMapper())),
            off<OptimizelyClient>(), Dispatchers.Unconfined
        )
    }

    @Test
    fun aRejectedAddressIsShownAsAnErrorNotASave() {
        // Each off() call takes its interface from the parameter type it fills, so every
        // collaborator not needed for this case is a proxy.
        val viewModel = CheckoutAddressViewModel(
            AddressMapper(), UpdateAddressUseCase(off()), DeleteShippingAddressUseCase(off()), shipping(),
            AccountSessionCoordinator(off(), off())
        )

        // A four-digit zip code: the server turns the address down.
        viewModel.saveAddress(
            FormAddress("Sam", "Ortiz", "1 Market St", null, "San Francisco", "CA", "9410", "4155550111"), null
        )
        // Waits for whichever outcome is set first, so the test ends on either one and the
        // assertions then tell them apart.
        StartApp.waitFor { viewModel.errorEvents.value != null || viewModel.saveSuccess.value != null }

        assertNull(viewModel.saveSuccess.value)
        // A different error type fails with a ClassCastException before the status code is
        // compared.
        assertEquals(422, (viewModel.errorEvents.value!!.error as ApiError.GenericError).statusCode)
    }

    @Test
    fun aRefusedAddressBookWriteIsShownAsAnError() {
        // Here the update and delete use cases reach the server's address-book endpoints through a
        // real repository instead of proxies.
        val addresses = ShippingAddressRepository(ShippingAddressClient(retrofit.create(ShippingAddressApi::class.java)), ShippingAddressMapper())
        val viewModel = CheckoutAddressViewModel(
            AddressMapper(), UpdateAddressUseCase(addresses), DeleteShippingAddressUseCase(addresses), shipping(),
            AccountSessionCoordinator(off(), off())
        )

        // No one is signed in, so the address book turns the edit down; the selection itself goes through.
        viewModel.saveAddress(
            FormAddress("Sam", "Ortiz", "1 Market St", null, "San Francisco", "CA", "94105", "4155550111"), "AD1"
        )
        // Waits on the loading flag rather than on either outcome, because this case expects both
        // saveSuccess and an error to be set.
        StartApp.waitFor { viewModel.loading.value == false }

        // saveSuccess carries Unit, so equality with Unit means the success path ran.
        assertEquals(Unit, viewModel.saveSuccess.value)
        assertNotNull(viewModel.errorEvents.value)
    }
}
