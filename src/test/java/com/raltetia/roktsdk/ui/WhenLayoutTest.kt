/*
 * Checks that the When node's disclaimer text appears for an offer that has the creative copy, in
 * a full embedded execute. The companion starts a StubServer once per class and sets its URL
 * before the application starts. The test draws into a Widget and advances the main looper until
 * the answer button's text shows or 10 seconds pass. It then checks the drawn texts: the offer's
 * title, the disclaimer, and the absence of a token sequence in any of them.
 */
package com.raltetia.roktsdk.ui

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
 * An offer's layout goes through the layout mappers: a When node (CreativeCopy exists) shows
 * its text, bound to the offer's creative copy, only for the offer that has the copy.
 */
@RunWith(RobolectricTestRunner::class)
class WhenLayoutTest {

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
    fun whenNodeShowsTheDisclaimerBoundFromTheOffersCopy() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val widget = Widget(activity)
        activity.setContentView(widget)

        // The key "RoktEmbedded" matches the view name, so the offer is drawn into this widget.
        Rokt.execute("RoktEmbedded", mapOf("amount" to "80", "country" to "US"), null, mapOf("RoktEmbedded" to WeakReference(widget)))
        val end = System.currentTimeMillis() + 10_000
        // The loop waits for the button text, not the disclaimer, so a missing disclaimer fails
        // the assertion below instead of spinning until the deadline.
        while ("Yes please" !in texts(widget) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        val texts = texts(widget)
        assertTrue(texts.toString(), "Get \$20 off your first meal kit" in texts)
        // The disclaimer text must appear among the drawn texts.
        assertTrue(texts.toString(), "One kit per household." in texts)
        // No drawn text may still contain the characters %^, so every text shown has its bound
        // value in place.
        assertTrue(texts.toString(), texts.none { "%^" in it })
    }

    /**
     * Only Compose roots yield texts. A ViewGroup's children are searched in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
