/*
 * Checks the offers use case against the stub server for a signed-in shopper. Offers are read
 * through a use case that sits on a repository and a remote data source. The data source is built
 * from the app config's Retrofit. The test reads one emission and checks the returned codes, their
 * order and one offer's terms and dates.
 */
package offers

import android.app.Application
import app.offers.MultiTenderOffersRepositoryImpl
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
import start.StartApp
import stubs.backend.StubServer

/** Offers: a signed-in cardholder gets the running offers, card-only ones included, ended ones left out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiTenderOffersUseCaseTest {

    /**
     * A fresh server per test, with its URL set as the API_URL property before the config is built
     * from it.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun cardholderSeesRunningOffers() {
        val app = RuntimeEnvironment.getApplication()
        // Signing in first gives the config's Retrofit a signed-in shopper to fetch offers for.
        StartApp.signIn(server, "pat.lee@example.com")
        val useCase = MultiTenderOffersUseCaseImpl(
            MultiTenderOffersRepositoryImpl(
                MultiTenderOffersRemoteDataSource(VelmedexConfig.getInstance(app).retrofit.create(MultiTenderOffersApi::class.java))
            )
        )

        val offers = (runBlocking { useCase.getOffersFlow().first() } as Success).value

        // Order matters, and exactly three codes are allowed, so any ended offer must be absent
        // from the result.
        assertEquals(listOf("SAVE20", "TAKE10", "CARD15"), offers.map { it.promotionCode })
        // Index 1 is TAKE10 because of the order asserted just above.
        val take10 = offers[1]
        // Passing legalTerms as the message shows the actual text if the prefix does not match.
        assertTrue(take10.legalTerms, take10.legalTerms.startsWith("Minimum purchase $75.00"))
        assertTrue(take10.expirationDate > take10.startDate)
    }
}
