/*
 * Checks that a bottom-sheet placement opens a BottomSheetActivity that shows the offer. showSheet
 * runs execute over a resumed activity and polls Robolectric for a started intent for up to 10
 * seconds. It requires that intent to target BottomSheetActivity, then builds that activity from
 * the intent with Choreographer frames paused. The clock is advanced in 50 ms steps until any text
 * appears. The test then reads the sheet's texts from the Compose semantics tree under its decor
 * view.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.raltetia.roktsdk.Rokt
import com.valvirex.velmedex.config.VelmedexConfig
import java.time.Duration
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
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.StubServer

/** A page whose placement is a bottom sheet opens the order's offers in one. */
@RunWith(RobolectricTestRunner::class)
class BottomSheetActivityTest {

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

    @Test
    fun bottomSheetPlacementOpensTheSheetWithTheOffersText() {
        // No callback is needed here: the test only reads what the sheet draws.
        val sheet = showSheet(null)

        val texts = texts(sheet.window.decorView)
        assertTrue(texts.toString(), "Get \$20 off your first meal kit" in texts)
        assertTrue(texts.toString(), "Yes please" in texts)
    }

    /** Runs a bottom-sheet page's placement over an app screen and returns the sheet once it shows the offer. */
    private fun showSheet(callback: Rokt.RoktCallback?): BottomSheetActivity {
        // The host screen is built and resumed only so that a current activity exists when execute
        // runs.
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The callback is passed straight to execute and may be null.
        Rokt.execute("RoktBottomSheet", mapOf("amount" to "80", "country" to "US"), callback)

        // nextStartedActivity returns and consumes the latest started intent. It stays null until
        // execute has started one.
        var started = shadowOf(app).nextStartedActivity
        val end = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            started = shadowOf(app).nextStartedActivity
        }
        // If nothing started within 10 seconds, started!! throws NullPointerException. Otherwise
        // the intent must target BottomSheetActivity.
        assertEquals(BottomSheetActivity::class.java.name, started!!.component!!.className)

        // The sheet animates open: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // Builds the sheet from the exact intent that execute started, so it carries the extras
        // that execute set.
        val sheet = Robolectric.buildActivity(BottomSheetActivity::class.java, started).setup().get()
        // At most 40 steps of 50 ms, so at most 2 seconds of clock time. A step is skipped once
        // any text is found, and the sheet is returned even if none appears.
        repeat(40) {
            if (texts(sheet.window.decorView).isEmpty()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return sheet
    }

    /**
     * Any Compose root under the view contributes its semantics texts. Other leaf views add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
