package rokt

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.Widget
import com.valvirex.velmedex.support.rokt.ROKTAttributes
import network.model.LayoutVariant
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubServer
import java.io.File
import java.net.URL

/** The offers SDK as the app starts and calls it (RoktLauncher), against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
// application = Application: VelmedexApp is not in the build yet (see README, Start).
@Config(application = Application::class)
class RoktLauncherTest {

    private lateinit var server: StubServer
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private var closed = false

    @Before
    fun start() {
        server = StubServer.start(0)
        Rokt.baseUrl = server.url()
    }

    @After
    fun stop() = server.stop()

    private fun attributes(amount: String, country: String) =
        ROKTAttributes("ORD-1", "shopper@example.com", "card", amount, 2, country, "en", "USD")

    private fun show(amount: String, country: String) {
        RoktLauncher.showExperience(Widget(app), attributes(amount, country)) { closed = true }
    }

    /** Waits for the SDK's background work and the main-thread callbacks that follow it. */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun showExperienceLoadsTheOffersForTheOrderAndDecodesTheirLayout() {
        RoktLauncher.init(app, "tag-1", "14.1.0")
        // The app's screen the overlay opens over (with none, the placement can't show and closes).
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        show("80", "US")
        settle { Rokt.experience?.placementContext?.roktTagId == "tag-1" }

        val slots = Rokt.experience!!.placements!!.single().slots
        assertEquals(listOf("C100", "C200"), slots.map { it.offer!!.campaignId })
        val layout = slots.first().layoutVariant as LayoutVariant.Column
        // Title, body and the disclaimer's When node.
        assertEquals(3, layout.node.children.size)
        assertTrue(layout.node.children[2] is LayoutVariant.When)
        assertTrue(!closed)
    }

    @Test
    fun initDownloadsTheTagsFont() {
        RoktLauncher.init(app, "tag-1", "14.1.0")
        val font = File(app.cacheDir, "rokt_font_Roboto")
        settle { font.length() > 0 }

        val appFont = app.resources.openRawResource(com.valvirex.mobile.gap.R.font.roboto_regular).use { it.readBytes() }
        assertTrue(font.length() > 0)
        assertEquals(appFont.size.toLong(), font.length())
    }

    @Test
    fun theShownOffersImpressionsAndThePageTimingsReachTheServer() {
        RoktLauncher.init(app, "tag-1", "14.1.0")
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        show("80", "US")
        // The calls the stand-in counted (GET stub/offers/reports): the offers' impressions, the page's timings.
        fun reports() = JSONObject(URL(server.url() + "stub/offers/reports").readText())
        settle { reports().getInt("events") > 0 && reports().getInt("timings") > 0 }

        assertTrue(reports().toString(), reports().getInt("events") > 0)
        assertEquals(1, reports().getInt("timings"))
    }

    @Test
    fun offersAboveTheOrderAmountAreLeftOut() {
        RoktLauncher.init(app, "tag-2", "14.1.0")
        show("20", "US")
        settle { Rokt.experience?.placementContext?.roktTagId == "tag-2" }

        val slots = Rokt.experience!!.placements!!.single().slots
        assertEquals(listOf("C100"), slots.map { it.offer!!.campaignId })
    }

    @Test
    fun noOfferForTheOrdersCountryClosesThePopup() {
        RoktLauncher.init(app, "tag-4", "14.1.0")
        show("80", "FR")
        settle { closed }

        assertTrue(closed)
    }

    @Test
    fun showExperienceClosesThePopupWhenInitCouldNotReachTheServer() {
        Rokt.baseUrl = "http://127.0.0.1:1/"
        RoktLauncher.init(app, "tag-3", "14.1.0")
        show("80", "US")
        settle { closed }

        assertTrue(closed)
    }
}
