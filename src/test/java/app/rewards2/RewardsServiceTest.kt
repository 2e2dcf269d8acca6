/*
 * Wires RewardsService over RewardsRepository and the points-conversion remote source, then
 * collects the first result of fetchConversions for a 1600-point balance twice: once with a 12.5
 * subtotal for the default conversion type, and once with no subtotal for
 * ConversionType.Charities. The two expected lists show how the subtotal caps discounts while
 * charities run up to the full balance.
 */
package app.rewards2

import android.app.Application
import app.rewards.RewardsRepository
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import points.PointsConversionApi
import points.PointsConversionRemoteDataSource
import stubs.backend.StubServer

/** Points conversions: the redeem options for the shopper's points, capped by the order subtotal; donations in whole dollars. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardsServiceTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun conversionsFollowPointsAndSubtotal() {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        val service = RewardsService(RewardsRepository(PointsConversionRemoteDataSource(retrofit.create(PointsConversionApi::class.java))), Dispatchers.Unconfined)

        // Worked case: 1600 points against a 12.5 subtotal give 500 points for 5.0 and 1000 for
        // 10.0, and the list stops there, below the 12.5 subtotal.
        val discounts = (runBlocking { service.fetchConversions(1600, 12.5).first() } as Success).value
        assertEquals(listOf(500 to 5.0, 1000 to 10.0), discounts.map { it.points to it.amount })

        val charities = (runBlocking { service.fetchConversions(1600, null, ConversionType.Charities).first() } as Success).value
        // With no subtotal, charities run in 100-point steps worth one dollar each up to the whole
        // balance: 16 options, from 100 for 1.0 to 1600 for 16.0.
        assertEquals((1..16).map { it * 100 to it.toDouble() }, charities.map { it.points to it.amount })
    }
}
