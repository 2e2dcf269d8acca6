/*
 * Checks card tokenization through the vault use case against the stub server. A repository
 * combines the vault remote source with VaultEntryMapper. Both lookup methods are called with one
 * number, and a second number is looked up as well. The test requires a token to be stable for the
 * same number and different for another number.
 */
package payment

import android.app.Application
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.home.buy.checkout.payment.VaultEntriesRepositoryImpl
import data.checkout.mapper.VaultEntryMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.StubServer

/** Vault a card: a card number is exchanged for a token before the card is saved; the same number keeps its token. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreditCardVaultEntriesUseCaseTest {

    /**
     * A fresh server per test; its URL is set as API_URL before the config builds Retrofit.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun sameCardNumberGetsTheSameToken() {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        val useCase = CreditCardVaultEntriesUseCase(
            VaultEntriesRepositoryImpl(VaultRemoteSource(retrofit.create(VaultApi::class.java)), VaultEntryMapper())
        )

        // One runBlocking wraps all three lookups, so they run in order and the comparisons see
        // every result.
        runBlocking {
            val first = (useCase.getEntries("4111111111111111").first() as Success).value.cardToken
            // Reaches the same number through the other use case method; both paths must give the
            // same token.
            val again = (useCase.getCreditCardVaultEntry("4111111111111111").first() as Success).value.cardToken
            // A different number must give a different token, so the token is not a fixed value
            // returned for any input.
            val other = (useCase.getEntries("5555555555554444").first() as Success).value.cardToken
            assertEquals(first, again)
            assertNotEquals(first, other)
        }
    }
}
