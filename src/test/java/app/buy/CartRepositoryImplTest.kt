/*
 * Applies and removes a promo code on the bag held by the repository from RepositoryProvider,
 * against a StubServer started for each test instance. The bag needs a line first, so the add runs
 * before any adjustment. The apply, the unknown code and the removal then run in that order on the
 * same bag.
 */
package app.buy

import android.app.Application
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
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
import app.di.RepositoryProvider
import app.di.ServiceLocator

/** Promo code in the bag: apply and remove a code on the bag service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartRepositoryImplTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun appliesAndRemovesAPromoCode() {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        ServiceLocator.setAppContext(RuntimeEnvironment.getApplication())
        val repository = RepositoryProvider.cartRepository
        // Three units are added and awaited, so the bag exists before a code is applied.
        runBlocking { repository.addToCart(AddToCartBody(skuId = "4100010020002", quantity = 3), emptyMap()).first() }

        // $59.85 of tees: 20% off $50+ applies to every line.
        val applied = runBlocking { repository.addAdjustmentToCart("SAVE20", emptyMap()).first() }
        assertTrue(applied is Success)
        // 20% of 59.85 is 11.97, which is the expected adjustment total.
        assertEquals(11.97, (applied as Success).value.totalAdjustments, 0.001)

        val unknown = runBlocking { repository.addAdjustmentToCart("NOPE", emptyMap()).first() }
        // An unknown code comes back as a Failure, not as a Success with no adjustment.
        assertTrue(unknown is Failure)

        val removed = runBlocking { repository.deleteAdjustmentInCart("SAVE20", emptyMap()).first() }
        // Removing the code brings the adjustment total back to zero, and the cast throws if the
        // removal fails.
        assertEquals(0.0, (removed as Success).value.totalAdjustments, 0.001)
    }
}
