/*
 * Runs AddToCartViewModel over the add-to-cart use case and the cart repository from
 * RepositoryProvider, against a StubServer. It then reads the bag back through that same
 * repository. The account coordinator is built from proxies that throw on any call, so a pass also
 * shows that adding does not reach them.
 */
package app.cart

import android.app.Application
import android.os.Looper
import app.account.session.AccountSessionCoordinator
import checkout.AddToCartUseCase
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.preferences.impl.PersonalizationPreferences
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubServer
import java.lang.reflect.Proxy
import app.di.RepositoryProvider
import app.di.ServiceLocator

/** Add to bag: the view model posts the SKU to the bag service, and the bag then holds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddToCartViewModelTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /**
     * Any call on the returned proxy, including toString, equals and hashCode, throws with the
     * method name.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("not used: ${m.name}") } as T

    @Test
    fun addToCartPutsTheSkuInTheBag() {
        val context = RuntimeEnvironment.getApplication()
        val retrofit = VelmedexConfig.getInstance(context).retrofit
        // The application goes to ServiceLocator before the repository is read from
        // RepositoryProvider.
        ServiceLocator.setAppContext(RuntimeEnvironment.getApplication())
        val repository = RepositoryProvider.cartRepository
        // Flags all off (no "x-api-mode" header); the account is not read when adding.
        val flags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OptimizelyClient::class.java)) { _, _, _ -> false } as OptimizelyClient
        val viewModel = AddToCartViewModel(
            AddToCartUseCase(repository, flags, Dispatchers.Unconfined),
            AccountSessionCoordinator(unused(), unused()),
            PersonalizationPreferences(context),
        )
        // Adds SKU 4100010020002 with an empty second argument and GP as the third.
        viewModel.addToCart("4100010020002", "", "GP")
        shadowOf(Looper.getMainLooper()).idle()
        // The test asserts that the loading LiveData still holds true after the looper idles.
        assertEquals(true, viewModel.loading.value)

        // The bag is read directly from the repository, not from the view model.
        val bag = runBlocking { repository.getCart(emptyMap()).first() }
        assertTrue(bag is Success)
        val cart = (bag as Success).value
        assertEquals(1, cart.itemTotalCount)
        assertEquals("4100010020002", cart.cartItems.single().sku.id)
        // One unit gives a subtotal of 26.95.
        assertEquals(26.95, cart.subTotal, 0.001)
    }
}
