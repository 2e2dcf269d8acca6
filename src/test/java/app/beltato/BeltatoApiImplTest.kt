package app.beltato

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.Beltato
import com.garnora.granifysdk.models.DisplayStatus
import com.garnora.granifysdk.models.ErrorType
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.SliderMargins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.StubServer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The shopper-engagement SDK as the app calls it (BeltatoApiImpl), against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeltatoApiImplTest {

    private lateinit var server: StubServer
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val reports = LinkedBlockingQueue<Any?>()

    @Before
    fun start() {
        server = StubServer.start(0)
        Beltato.instance.baseUrl = server.url()
    }

    @After
    fun stop() = server.stop()

    private fun next(): Any? = reports.poll(10, TimeUnit.SECONDS)

    private fun nextOnMain(): Any? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            reports.poll(100, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return null
    }

    @Test
    fun activationOpensASessionKeepsTheShopperAndReportsCampaigns() {
        val api = BeltatoApiImpl()
        api.subscribeErrorReporting { type, _ -> reports.add(type) }
        api.subscribeGroupAssigned { reports.add(it) }
        api.subscribeMessageShown { reports.add(it) }

        // Before activation every call is refused through the error callback.
        api.setShopperId("early")
        assertEquals(ErrorType.SDK_NOT_ACTIVATED, next())

        api.registerGroupAssignmentProvider { MatchingGroup("g1") }
        api.activateBeltato(app, "gap", "1.0")
        assertEquals(MatchingGroup("g1"), next())

        api.setShopperId("shopper-7")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        api.trackPageView(
            "Home", PageCategory.HOME, "/home", activity, NavigatorAdapter(null),
            { SliderMargins(0, 0, 0, 0) }, null, ShopperRestriction.UNRESTRICTED
        )
        // The stand-in has no campaign of that id, so nothing is shown.
        api.showCampaign("none")
        assertEquals(DisplayStatus.NOT_SHOWN, next())
        // A campaign of data.json "engagement" is shown over the page, on the main thread.
        api.showCampaign("welcome-offer")
        assertEquals(DisplayStatus.SHOWN, nextOnMain())
        assertEquals("Home", api.getCurrentScreen())
        assertEquals(
            "shopper-7",
            app.getSharedPreferences("Beltato", Context.MODE_PRIVATE).getString("shopperId", null)
        )
    }
}
