/*
 * Exercises CartService over the repository from RepositoryProvider: it builds a two-line bag,
 * changes a quantity, moves lines to saved items and back, moves several at once, then checks that
 * a quantity above stock fails. Each step works on the bag the previous one left, so the
 * assertions depend on this order. The cart() extension collects one emission and turns anything
 * but a Success into an assertion failure that prints the result.
 */
package checkout

import android.app.Application
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.domain.home.shared.buy.model.OperationBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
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
import result.ApiError
import stubs.backend.StubServer
import java.lang.reflect.Proxy
import app.di.RepositoryProvider
import app.di.ServiceLocator

/** Change quantity, remove, save for later, move back, edit several items on the bag service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartServiceTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /**
     * assertTrue with a message fails the test showing the actual result, instead of a bare
     * ClassCastException from the cast.
     */
    private fun Flow<Result<CartData, ApiError>>.cart(): CartData = runBlocking { first() }.let {
        assertTrue("expected a bag, got $it", it is Success)
        (it as Success).value
    }

    @Test
    fun editsTheBagLines() {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // The application context is set before RepositoryProvider hands out the cart repository.
        ServiceLocator.setAppContext(RuntimeEnvironment.getApplication())
        val repository = RepositoryProvider.cartRepository
        // Every call on this proxy answers false, so all flags read off.
        val flags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OptimizelyClient::class.java)) { _, _, _ -> false } as OptimizelyClient
        val service = CartService(repository, flags, Dispatchers.Unconfined)
        repository.addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap()).cart()
        val bag = repository.addToCart(AddToCartBody(skuId = "4100010140003", quantity = 1), emptyMap()).cart()
        // tee takes the first line's id and navy the second; destructuring throws if the bag holds
        // fewer than two lines.
        val (tee, navy) = bag.cartItems.map { it.id }

        // tee goes from quantity 1 to 3; the line is found by id rather than by position.
        assertEquals(3, service.updateCartItemQuantity(tee, "4100010020002", 3, false).cart().cartItems.first { it.id == tee }.quantity)
        // Moving navy leaves only tee in the bag and navy alone among saved items.
        val saved = service.moveToSaveForLater(navy, false).cart()
        assertEquals(listOf(tee), saved.cartItems.map { it.id })
        assertEquals(listOf(navy), saved.savedItems.map { it.id })
        // Moving navy back restores both bag lines.
        assertEquals(2, service.moveToMyBag(navy, false).cart().cartItems.size)
        // One call with MoveToSaveForLaterBody moves both ids at once, emptying the bag into saved
        // items.
        val severalSaved = service.updateCartItems(listOf(tee, navy), OperationBody.MoveToSaveForLaterBody("saved"), false).cart()
        assertEquals(0, severalSaved.cartItems.size)
        assertEquals(2, severalSaved.savedItems.size)
        // After updateCartItem on tee, only navy remains among saved items.
        assertEquals(listOf(navy), service.updateCartItem(tee, "4100010020002", false).cart().savedItems.map { it.id })

        // More than the stock allows is refused by the bag service and reaches the caller as a Failure.
        service.moveToMyBag(navy, false).cart()
        // Navy was just moved back so the quantity change targets a bag line; first() is collected
        // directly because cart() would fail the test on the expected Failure.
        assertTrue(runBlocking { service.updateCartItemQuantity(navy, "4100010140003", 99, false).first() } is Failure)
    }
}
