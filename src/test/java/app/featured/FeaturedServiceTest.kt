/*
 * Builds FeaturedService by hand on FeaturedRepositoryImpl and AmsContentRepository, using the
 * amsRetrofit and the environment's OS parameter from VelmedexConfig. It loads the feed for
 * version "v3" with an empty first argument and checks four things: the first discover item's name
 * and type, that a division with categoryId "5001" is present, and one key-value pair.
 */
package app.featured

import ams2.AmsContentRepository
import ams2.AmsService
import android.app.Application
import app.query.QueryParamParser
import app.shop.featured.FeaturedRepositoryImpl
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.FeaturedModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.StubServer

/** Featured home feed, its data path: the Home feed's content service loads navigation/all.json from the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeaturedServiceTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theFeedLoadsItsContentAndDivisions() = runBlocking {
        val config = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication())
        // Every dependency is built directly here, with no locator or registry.
        val service = FeaturedService(
            FeaturedRepositoryImpl(
                AmsContentRepository(
                    config.amsRetrofit.create(AmsService::class.java),
                    config.environment.amsAndroidOsParam,
                    "GAP",
                    QueryParamParser()
                )
            )
        )

        // The first emission is cast to Success<FeaturedModel>; any other result throws
        // ClassCastException.
        val feed = (service.loadFeaturedByVersion("", "v3").first() as Success<FeaturedModel>).data

        // first() throws on an empty discover list, and !! fails on a null first element.
        assertEquals("New Arrivals", feed.discover.first()!!.name)
        assertEquals("fullWidthCarousel", feed.discover.first()!!.type)
        // !! fails if the feed has no division list at all.
        assertEquals(true, feed.division!!.any { it.categoryId == "5001" })
        assertEquals("Picked for you", feed.keyValuePairs!!["certonaSpecialProductsSubtext"])
    }
}
