/*
 * Asks the bag recommendations use case from UseCaseRegistry for products related to one bag
 * product. It asks once with each value of the last argument and expects the same ordering and
 * stock rules from both answers.
 */
package app.buy

import android.app.Application
import app.di.ServiceLocator
import app.di.UseCaseRegistry
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.StubServer

/** Bag recommendations: the bag's products bring others of their category first, from both recommendation services. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductIdsRecommendationsUseCaseTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun bagItemsBringTheirCategoryFirst() {
        ServiceLocator.setAppContext(RuntimeEnvironment.getApplication())
        // ServiceLocator is given the application first, before this read from the registry.
        val useCase = UseCaseRegistry.getShoppingCartRecommendationsUseCase

        // The same assertions run for false and true, so the answers for both must meet them.
        for (internal in listOf(false, true)) {
            val result = runBlocking { useCase.getProductRecommendationsForProducts("", listOf("410001014"), "GAP", internal).first() }
            // single() fails unless exactly one scheme is returned.
            val items = (result as Success).value.resonance.schemes.single().items
            assertEquals("410002", items.first().id.take(6)) // the other tee of category 5011
            // No recommendation may share the 410001 prefix of the bag product itself, and every
            // one must be in stock.
            assertTrue(items.none { it.id.startsWith("410001") })
            assertTrue(items.all { it.instock })
        }
    }
}
