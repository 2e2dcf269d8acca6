/*
 * Checks the app's service-locator wiring from end to end. After ServiceLocator gets the
 * Robolectric application, UseCaseRegistry.addToCartUseCase adds two units of a SKU against the
 * stub server. The first emission must be a Success whose itemTotalCount is 2.
 */
package app.di

import android.app.Application
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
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

/** The app-wide DI spine: a use case from UseCaseRegistry reaches the stand-in through its repository and data source. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiSpineTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun addToCartUseCaseFromTheRegistryFillsTheBag() {
        // The context is set before UseCaseRegistry is first read on the next step.
        ServiceLocator.setAppContext(RuntimeEnvironment.getApplication())

        val result = runBlocking {
            // The quantity of 2 is the number the final assertion expects; first() takes only the
            // first emission.
            UseCaseRegistry.addToCartUseCase.addToCart(AddToCartBody(skuId = "4100010020002", quantity = 2), "GAPUS", false).first()
        }

        assertTrue(result is Success)
        // The expected count equals the quantity sent, and the cast is safe only because the line
        // above checked for Success.
        assertEquals(2, (result as Success).value.itemTotalCount)
    }
}
