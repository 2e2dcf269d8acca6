/*
 * Checks how a distribution lays out its offers, in two ways. The OneByOne test runs a full
 * embedded execute into a Widget. The Grouped and Carousel tests build a model directly and draw
 * it through show(). show() creates an SDK component from the running SDK's appProvider, provides
 * it and a font store as composition locals, and renders RoktPlacement in a fresh activity.
 * Results are read from Compose semantics: shown texts through texts() and content descriptions
 * through descriptions(). Both rely on collect(), which lists values in view-tree order, each node
 * before its children.
 */
package com.raltetia.roktsdk.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import app.fonts.di.store
import app.layout.model.CarouselModel
import app.layout.model.CarouselSettings
import app.layout.model.TextModel
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.Widget
import com.raltetia.roktsdk.di.DaggerRoktSdkComponent
import com.raltetia.roktsdk.di.localSdkProvider
import com.valvirex.velmedex.config.VelmedexConfig
import content.TextContent
import impl.FontFamilyStoreImpl
import java.lang.ref.WeakReference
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
import stubs.backend.StubServer
import ui.model.CarouselState
import ui.model.CarouselUiModel
import ui.model.Element
import ui.model.GroupedUiModel
import ui.model.ScreenType
import ui.model.StatelessStyleUiModel
import ui.model.TransitionKind
import ui.model.TransitionUiModel
import ui.model.toBrush

/**
 * A placement's distribution is drawn by its layout (DistributionComponent picks OneByOne, Grouped
 * or Carousel by the distribution's type), and each offer by the SDK graph's marketing route.
 */
@RunWith(RobolectricTestRunner::class)
class DistributionLayoutTest {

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
    fun oneByOneShowsTheCurrentOffer() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val widget = Widget(activity)
        activity.setContentView(widget)

        Rokt.execute("RoktEmbedded", mapOf("amount" to "80", "country" to "US"), null, mapOf("RoktEmbedded" to WeakReference(widget)))
        val end = System.currentTimeMillis() + 10_000
        // The loop waits for the answer button's text or 10 seconds, advancing the clock 50 ms per
        // round.
        while ("Yes please" !in texts(widget) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        val texts = texts(widget)
        assertTrue(texts.toString(), "Get \$20 off your first meal kit" in texts)
        assertTrue(texts.toString(), "3 months of streaming on us" !in texts)
        assertTrue("Offer 1 of 2" in descriptions(widget))
    }

    @Test
    fun groupedShowsAPageOfOffers() {
        // Three plain-text offers, with 2 as the viewable item count in both the model and the
        // state.
        val grouped = GroupedUiModel(
            properties = null,
            children = offers("First", "Second", "Third"),
            contentAlignments = listOf(StatelessStyleUiModel(Alignment.TopStart)),
            viewableItems = listOf(2),
            transitionUiModel = TransitionUiModel(0, 0, 0, 0, TransitionKind.FadeInOutWithTween, TransitionKind.FadeInOutWithTween),
            groupedProperties = null,
            transitionProperty = null,
            transitionPredicates = null,
            transitionDuration = 0,
        )

        // The same list goes into the CarouselState, so the model and the state agree on the page
        // size.
        val root = show(grouped, viewableItems = listOf(2))

        // An exact ordered list: the first two offers are drawn and "Third" and any other text are
        // absent.
        assertEquals(listOf("First", "Second"), texts(root))
    }

    @Test
    fun carouselShowsItsFirstPage() {
        // The settings take unsigned counts, so the page size here is 1u, and show() below gets
        // the plain Int 1.
        val settings = CarouselSettings(viewableItems = listOf(1u), actions = emptyList())
        // toBrush(false) maps the layout model to the UI model that RoktPlacement draws. The check
        // below requires a CarouselUiModel.
        val carousel = CarouselModel(null, null, 0, null, settings, null, texts("First", "Second", "Third")).toBrush(false)
        assertTrue(carousel is CarouselUiModel)

        val root = show(carousel, viewableItems = listOf(1))

        assertEquals(listOf("First"), texts(root))
        // The carousel states its position among all three pages as a content description.
        assertTrue("Page 1 of 3" in descriptions(root))
    }

    /** Draws the distribution as a placement's root, with the execute's SDK graph. */
    private fun show(distribution: Element, viewableItems: List<Int>): View {
        // The component reuses the running SDK's appProvider. The executeId "e1" equals the
        // PartnerDataInfo's first argument, and pluginId is empty.
        val component = DaggerRoktSdkComponent.factory().create(
            appProvider = Rokt.roktImplementation.appProvider,
            partnerInfo = PartnerDataInfo("e1", "RoktEmbedded", emptyMap()),
            pluginId = "",
            executeId = "e1",
        )
        // The caller's viewableItems list goes into the state. The remaining arguments are fixed
        // for both tests.
        val state = CarouselState(0, 3, mapOf(ScreenType.Mobile to 0), emptyMap(), viewableItems, false, emptyMap())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // RoktPlacement reads the SDK graph and the font store from these composition locals,
            // so both must be provided around it.
            CompositionLocalProvider(localSdkProvider provides component, store provides FontFamilyStoreImpl(emptyMap())) {
                RoktPlacement(distribution, state, closePlacement = false, navController = rememberNavController(), onEventSent = {})
            }
        }
        // There is no retry loop here: the drawing must finish within this single 500 ms advance
        // of the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity.window.decorView
    }

    /**
     * Builds one PlainTextModel per string with every other field empty or 0. Used as carousel
     * children.
     */
    private fun texts(vararg values: String) = values.map { TextModel.PlainTextModel(null, null, null, 0, emptyList(), TextContent.Plain(it)) }

    /**
     * Maps each text model with toBrush(false), giving the UI models that GroupedUiModel takes as
     * children.
     */
    private fun offers(vararg values: String) = texts(*values).map { it.toBrush(false) }

    private fun texts(view: View): List<String> = collect(view) { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun descriptions(view: View): List<String> = collect(view) { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /**
     * When it reaches a Compose root, it switches to that root's unmerged semantics tree. Other
     * leaf views yield nothing.
     */
    private fun collect(view: View, read: (SemanticsNode) -> List<String>): List<String> = when (view) {
        is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode, read)
        is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it), read) }
        else -> emptyList()
    }

    /**
     * Pre-order: a node's own values come before those of its children, which keeps the asserted
     * lists in drawing-tree order.
     */
    private fun collect(node: SemanticsNode, read: (SemanticsNode) -> List<String>): List<String> =
        read(node) + node.children.flatMap { collect(it, read) }
}
