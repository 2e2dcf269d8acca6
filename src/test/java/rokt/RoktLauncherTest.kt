package rokt

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.Widget
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.support.rokt.ROKTAttributes
import network.model.LayoutVariant
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubServer
import java.io.File
import java.net.URL

/**
 * The offers SDK as the app starts it (VelmedexApp.initMarketing points it at the configured API URL) and calls it
 * (RoktLauncher), against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class RoktLauncherTest {

    companion object {
        private lateinit var server: StubServer

        // Before the Application starts, which points the offers SDK at the API base URL.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private var closed = false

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
        // The app's start has initialised the SDK with the brand's tag.
        // The app's screen the overlay opens over (with none, the placement can't show and closes).
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val earlier = Rokt.experience
        show("80", "US")
        settle { Rokt.experience !== earlier }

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
        val font = File(app.cacheDir, "rokt_font_Roboto")
        settle { font.length() > 0 }

        val appFont = app.resources.openRawResource(com.valvirex.mobile.gap.R.font.roboto_regular).use { it.readBytes() }
        assertTrue(font.length() > 0)
        assertEquals(appFont.size.toLong(), font.length())
    }

    @Test
    fun theShownOffersImpressionsAndThePageTimingsReachTheServer() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The calls the stand-in counted (GET stub/offers/reports): the offers' impressions, the page's timings.
        fun reports() = JSONObject(URL(server.url() + "stub/offers/reports").readText())
        val events = reports().getInt("events")
        val timings = reports().getInt("timings")
        show("80", "US")
        settle { reports().getInt("events") > events && reports().getInt("timings") > timings }

        assertTrue(reports().toString(), reports().getInt("events") > events)
        assertEquals(timings + 1, reports().getInt("timings"))
    }

    @Test
    fun offersAboveTheOrderAmountAreLeftOut() {
        val earlier = Rokt.experience
        show("20", "US")
        settle { Rokt.experience !== earlier }

        val slots = Rokt.experience!!.placements!!.single().slots
        assertEquals(listOf("C100"), slots.map { it.offer!!.campaignId })
    }

    @Test
    fun noOfferForTheOrdersCountryClosesThePopup() {
        show("80", "FR")
        settle { closed }

        assertTrue(closed)
    }

    @Test
    fun showExperienceClosesThePopupWhenTheServerRefusedInit() {
        // No tag: the offers server refuses init (401).
        RoktLauncher.init(app, "", "14.1.0")
        show("80", "US")
        settle { closed }

        assertTrue(closed)
    }
}
