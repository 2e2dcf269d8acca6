/*
 * Wraps the savings calculator remote source in SavingsCalculatorRepositoryImpl and
 * CardPromoCalculator, then asks for the card promo after each of two single-unit adds of the same
 * SKU. With one unit the promo is null because the savings stay under the threshold; with two it
 * carries the total before the card, the estimated savings and the total with the card. The adds
 * accumulate on the server, so the order of the two checks matters.
 */
package checkout

import android.app.Application
import app.cardpromo.SavingsCalculatorRepositoryImpl
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import remote.SavingsCalculatorApi
import remote.SavingsCalculatorRemoteDataSource
import stubs.backend.StubServer

/** Card savings calculator: the bag's card promo shows what the store card would save once the savings reach the threshold. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardPromoCalculatorTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun promoShowsTheCardSavingsForTheBag() {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        val calculator = CardPromoCalculator(
            SavingsCalculatorRepositoryImpl(SavingsCalculatorRemoteDataSource(retrofit.create(SavingsCalculatorApi::class.java))),
            Dispatchers.Unconfined
        )
        val bag = AddToCartClient(retrofit.create(AddToCartService::class.java))
        // A local function so each call fetches the promo for the bag as it stands at that moment;
        // the Success cast fails the test on an error result.
        fun promo() = (runBlocking { calculator.getCardPromo(null, "GAP", false).first() } as Success).value

        runBlocking { bag.addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap()) }
        assertNull(promo()) // 15% of $19.95 stays under the $5 threshold

        // The second add of the same SKU raises the bag to two units.
        runBlocking { bag.addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap()) }
        val card = promo()!!.cardPromo
        // Worked case: 2 × 19.95 = 39.90, 15% of that is 5.985 shown as 5.99, over the 5
        // threshold, and 39.90 − 5.99 = 33.91; the 0.001 delta absorbs floating-point error.
        assertEquals(39.90, card.beforeOrderTotal, 0.001)
        assertEquals(5.99, card.estimatedSavings!!, 0.001)
        assertEquals(33.91, card.estimatedSubTotal!!, 0.001)
    }
}
