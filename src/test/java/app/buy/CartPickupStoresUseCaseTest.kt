/*
 * Loads the bag through CartPickupStoresUseCase over the repository from RepositoryProvider, first
 * while empty and then after a SKU is added directly through that repository, and checks lines,
 * counts and totals. The store repository is a proxy that fails on any call, so a pass also shows
 * that this load does not touch stores. The subtotal and the gap to free shipping then feed
 * ShippingBannerTextMapper to build the banner text.
 */
package app.buy

import android.app.Application
import app.store.StoreRepository
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.buy.bag.mapper.ShippingBannerTextMapper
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
import org.robolectric.annotation.Config
import stubs.backend.StubServer
import text.spannable.SpannableBuilder
import java.lang.reflect.Proxy
import app.di.RepositoryProvider
import app.di.ServiceLocator

/** Show the bag: the bag's lines and totals as the bag service works them out, and its free-shipping banner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartPickupStoresUseCaseTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /**
     * Builds an interface proxy whose every call, including toString, equals and hashCode, throws
     * with the method's name, so the test fails loudly if the code under test uses it.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("not used: ${m.name}") } as T

    @Test
    fun loadsTheBagWithLinesAndTotals() {
        val context = RuntimeEnvironment.getApplication()
        val retrofit = VelmedexConfig.getInstance(context).retrofit
        // The application context is handed to ServiceLocator before the cart repository is read
        // from RepositoryProvider.
        ServiceLocator.setAppContext(RuntimeEnvironment.getApplication())
        val repository = RepositoryProvider.cartRepository
        // Every OptimizelyClient method answers false.
        val flags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OptimizelyClient::class.java)) { _, _, _ -> false } as OptimizelyClient
        val useCase = CartPickupStoresUseCase(repository, unused<StoreRepository>(), flags, Dispatchers.Unconfined)

        // A new server per test instance means the bag starts with zero lines.
        val empty = runBlocking { useCase.getCartPickupStores(mutableMapOf(), false).first() }
        assertEquals(0, (empty as Success).value.cartItems.size)

        // Adds two units of one SKU, and first() waits for the add to finish before the bag is
        // loaded again.
        runBlocking { repository.addToCart(AddToCartBody(skuId = "4100010020002", quantity = 2), emptyMap()).first() }
        val result = runBlocking { useCase.getCartPickupStores(mutableMapOf(), false).first() }
        assertTrue(result is Success)
        val bag = (result as Success).value
        assertEquals(listOf("4100010020002"), bag.cartItems.map { it.sku.id })
        // itemTotalCount counts units, here 2, while cartItems holds a single line.
        assertEquals(2, bag.itemTotalCount)
        assertEquals(46.90, bag.subTotal, 0.001)
        // Below the $50 free-shipping threshold: standard shipping is added and the gap is shown.
        assertEquals(10.10, bag.costUntilFreeShipping, 0.001)
        assertEquals(46.90, bag.orderSummary.estimatedTotal, 0.001)

        val banner = ShippingBannerTextMapper(context, SpannableBuilder()).run {
            // The four no-op lambdas are passed before createBannerModel fills in the template.
            buildDynamicContentTags({}, {}, {}, {})
            createBannerModel(
                "You're <threshold_free_shipping_value> away from <free_shipping> on orders over <threshold_value>",
                bag.subTotal, bag.costUntilFreeShipping, bag.freeShippingThreshold,
            )
        }
        // Each placeholder is replaced: the gap becomes $10.10, free_shipping becomes "Free
        // shipping", and the threshold becomes $50 with no cents.
        assertEquals("You're \$10.10 away from Free shipping on orders over \$50", banner.bannerText.toString())
    }
}
