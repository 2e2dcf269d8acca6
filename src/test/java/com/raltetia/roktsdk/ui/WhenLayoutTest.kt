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
import java.lang.ref.WeakReference
import java.time.Duration
import org.junit.After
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

/**
 * An offer's layout goes through the layout mappers (job 3): a When node (CreativeCopy exists) shows
 * its text, bound to the offer's creative copy, only for the offer that has the copy.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WhenLayoutTest {

    private lateinit var server: StubServer
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StubServer.start(0)
        Rokt.baseUrl = server.url()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun whenNodeShowsTheDisclaimerBoundFromTheOffersCopy() {
        Rokt.init("tag-1", "14.1.0", app)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val widget = Widget(activity)
        activity.setContentView(widget)

        Rokt.execute("RoktEmbedded", mapOf("amount" to "80", "country" to "US"), null, mapOf("RoktEmbedded" to WeakReference(widget)))
        val end = System.currentTimeMillis() + 10_000
        while ("Yes please" !in texts(widget) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        val texts = texts(widget)
        assertTrue(texts.toString(), "Get \$20 off your first meal kit" in texts)
        assertTrue(texts.toString(), "One kit per household." in texts)
        assertTrue(texts.toString(), texts.none { "%^" in it })
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
