/*
 * Checks the overlay that RoktLauncher.showExperience opens. showOverlay launches it over a host
 * screen and waits up to 10 seconds for an intent to OverlayActivity. It builds that activity with
 * Choreographer frames paused and advances the clock until text shows. Because the offer is drawn
 * in popup windows as well as the activity's own view, every lookup starts from windows(), which
 * reads all root views held by the shadow window manager. The tests then read texts and text
 * styles, press Back on the popup, and click the answer button.
 */
package com.raltetia.roktsdk.ui.overlay

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerImpl
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.Widget
import com.valvirex.velmedex.support.rokt.ROKTAttributes
import com.valvirex.velmedex.config.VelmedexConfig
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration
import rokt.RoktLauncher
import stubs.backend.StubServer

/** showExperience opens the order's offers as an overlay over the app. */
@RunWith(RobolectricTestRunner::class)
class OverlayActivityTest {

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
    fun showExperienceOpensTheOverlayWithTheOffersText() {
        // The close callback does nothing here: this test only inspects what is drawn and its
        // style.
        val overlay = showOverlay {}

        val texts = texts(overlay)
        assertTrue(texts.toString(), "Get \$20 off your first meal kit" in texts)
        assertTrue(texts.toString(), "New customers only. Delivered to your door this week." in texts)
        // The title is drawn in the layout's own text style (18sp bold in the placement's JSON).
        val title = windows(overlay).flatMap { composeRoots(it) }
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { "Get \$20 off your first meal kit" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // The GetTextLayoutResult action fills this list. single() below requires exactly one
        // result.
        val layout = mutableListOf<TextLayoutResult>()
        title.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layout)
        assertEquals(18.sp, layout.single().layoutInput.style.fontSize)
        assertEquals(FontWeight.Bold, layout.single().layoutInput.style.fontWeight)
    }

    @Test
    fun backOnTheOverlayClosesItAndTellsTheApp() {
        // Set by the onClosePopup callback, so the assertion below proves the app was told about
        // the close.
        var closed = false
        val overlay = showOverlay { closed = true }

        // single() throws unless exactly one window's class is named PopupLayout, the window that
        // receives the key events.
        val popup = windows(overlay).single { it.javaClass.simpleName == "PopupLayout" }
        // A down and an up event together make one full Back press.
        popup.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        popup.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertTrue(closed)
        // Closing must also finish the overlay activity.
        assertTrue(overlay.isFinishing)
    }

    @Test
    fun answeringTheOfferOpensItsLinkInTheBrowser() {
        val overlay = showOverlay {}

        // Searches every window's semantics nodes for the first one that has a click action and
        // shows the answer button's text.
        val button = windows(overlay).flatMap { composeRoots(it) }
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { SemanticsActions.OnClick in it.config && "Yes please" in texts(it) }
        // Invokes the node's click action directly, as a tap would.
        button.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        // Answering must start a browser view of the offer's link with exactly this URL.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://127.0.0.1/offers/meal-kit", opened.dataString)
    }

    /**
     * Lists a node and all of its descendants in pre-order.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** Shows the offers for an order over an app screen and returns the overlay once it has drawn. */
    private fun showOverlay(onClosePopup: () -> Unit): OverlayActivity {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The attributes are passed as they stand. onClosePopup is forwarded, and the back test
        // relies on it being called.
        RoktLauncher.showExperience(Widget(host), ROKTAttributes("ORD-1", "shopper@example.com", "card", "80", 2, "US", "en", "USD"), onClosePopup)

        var started = shadowOf(app).nextStartedActivity
        val end = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            started = shadowOf(app).nextStartedActivity
        }
        // started!! throws NullPointerException if no activity started within 10 seconds.
        assertEquals(OverlayActivity::class.java.name, started!!.component!!.className)

        // The overlay's popup asks for a frame on every frame: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // The overlay is built from the intent that showExperience started.
        val overlay = Robolectric.buildActivity(OverlayActivity::class.java, started).setup().get()
        // At most 40 steps of 50 ms. A step is skipped once any text is found in any window.
        repeat(40) {
            if (texts(overlay).isEmpty()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return overlay
    }

    /**
     * Every root view the shadow window manager holds for this activity, including popup windows
     * outside the decor view.
     */
    private fun windows(activity: Activity): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(activity.getSystemService(Context.WINDOW_SERVICE) as WindowManagerImpl).views

    /**
     * Collects the texts of every Compose root in every window of the activity.
     */
    private fun texts(activity: Activity): List<String> =
        windows(activity).flatMap { composeRoots(it) }.flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Stops at the first Compose root on each branch and does not look for roots nested inside it.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Each node's texts come before its children's, which keeps the list in pre-order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
