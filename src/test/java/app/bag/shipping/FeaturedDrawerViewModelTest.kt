/*
 * Checks that the promo drawer's single page comes from the featured content served by a local
 * StubServer. The view model takes its use case from ServiceLocator2 after ServiceLocator's app
 * context is set. The loaded value is not present at once, so the test polls the view model's
 * LiveData.
 */
package app.bag.shipping

import android.app.Application
import android.os.Looper
import app.di.ServiceLocator
import app.di.ServiceLocator2
import app.mapper.DiscoverParcelableMapper
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubServer

/** Promo drawer (data path): the drawer's pages come from the feed's peldeTo content. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeaturedDrawerViewModelTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theDrawerHoldsTheBrandsPromoPages() {
        // This is set before ServiceLocator2 is asked for the use case.
        ServiceLocator.setAppContext(RuntimeEnvironment.getApplication())
        val mapper = DiscoverParcelableMapper()
        val viewModel = FeaturedDrawerViewModel(ServiceLocator2.getFeaturedContentUseCase(), mapper)

        viewModel.loadDiscoverDrawer()
        // Polls for up to ten seconds, idling the main looper on each pass. If time runs out the
        // value stays null and the !! below fails the test.
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.getDiscoverParcelables().value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val page = viewModel.getDiscoverParcelables().value!!.single()
        assertEquals("Extra 30% off", page.name)
        // The mapper turns the page's one hotspot into a model whose category id is checked.
        assertEquals("5012", mapper.toHotspot(page.hotspots.single()).categoryId)
    }
}
