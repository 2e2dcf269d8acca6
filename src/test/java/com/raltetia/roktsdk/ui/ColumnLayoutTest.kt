/*
 * Checks the vertical order of an offer's Column children, as drawn through a full embedded
 * execute. A Widget becomes the activity's content and is passed to execute under the placement
 * name. The main looper is advanced until the disclaimer's text appears or 10 seconds pass. The
 * two texts helpers walk the view tree into Compose semantics and map each shown text to its
 * bounds in the root, which the assertions compare.
 */
package com.raltetia.roktsdk.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.Widget
import com.valvirex.velmedex.config.VelmedexConfig
import java.lang.ref.WeakReference
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubServer

/**
 * An offer's Column node is mapped by UiModelMappers.toBrush and drawn by ColumnComponent:
 * the title, the body and the When node's disclaimer stand one under the other.
 */
@RunWith(RobolectricTestRunner::class)
class ColumnLayoutTest {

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
    fun offerColumnStacksItsChildren() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val widget = Widget(activity)
        activity.setContentView(widget)

        // The map key must equal the view name in the first argument, so the offer draws inside
        // this widget.
        Rokt.execute("RoktEmbedded", mapOf("amount" to "80", "country" to "US"), null, mapOf("RoktEmbedded" to WeakReference(widget)))
        val end = System.currentTimeMillis() + 10_000
        while ("One kit per household." !in texts(widget) && System.currentTimeMillis() < end) {
            // idleFor also moves the clock, so delayed tasks and animation frames run, not just
            // tasks that are already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        val texts = texts(widget)
        // getValue throws NoSuchElementException if a text is missing, which fails the test with
        // the key in the message.
        val title = texts.getValue("Get \$20 off your first meal kit")
        val body = texts.getValue("New customers only. Delivered to your door this week.")
        val disclaimer = texts.getValue("One kit per household.")
        // Each child must start at or below the previous one's bottom. For example, title bottom
        // 40 and body top 40 passes, while body top 39 fails.
        assertTrue("$title / $body", body.top >= title.bottom)
        assertTrue("$body / $disclaimer", disclaimer.top >= body.bottom)
    }

    /**
     * Views that are not ViewGroups or Compose roots contribute nothing. The maps are merged with
     * +, so if the same text appears twice, the later view's bounds win.
     */
    private fun texts(view: View): Map<String, Rect> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).map { texts(view.getChildAt(it)) }.fold(emptyMap()) { a, b -> a + b }
        else -> emptyMap()
    }

    /**
     * Every text on a node maps to that node's bounds. Children's entries are added after the
     * node's own, so a child showing the same text overrides its parent's rectangle.
     */
    private fun texts(node: SemanticsNode): Map<String, Rect> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().associate { it.text to node.boundsInRoot } +
            node.children.map { texts(it) }.fold(emptyMap()) { a, b -> a + b }
}
