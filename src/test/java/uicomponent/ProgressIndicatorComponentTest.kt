/*
 * Builds a progress indicator model from a ScreenModel and renders it with renderComponent in a
 * Robolectric activity. It then reads the content descriptions out of the Compose semantics tree.
 * The carousel state's page and page count decide the text that is read out.
 */
package uicomponent

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import app.fonts.di.store
import impl.FontFamilyStoreImpl
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import app.layout.model.ScreenModel
import app.layout.model.SectionModel
import app.layout.model.TextModel
import content.TextContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.model.CarouselState
import ui.model.ProgressIndicatorUiModel
import ui.model.ScreenType
import ui.model.toBrush

/**
 * A progress indicator node goes through the dispatcher (toBrush -> mapScreen) and renderComponent
 * draws it with ProgressIndicatorComponent: it reads out the current page of the offers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgressIndicatorComponentTest {

    @Test
    fun indicatorReadsTheCurrentOfferPage() {
        val item = SectionModel(null, null, TextModel.PlainTextModel(null, null, null, 0, emptyList(), TextContent.Plain("")), null)
        // toBrush(false) is expected to choose ProgressIndicatorUiModel for this ScreenModel,
        // which has a bullet as its indicator text and a section item.
        val model = ScreenModel(null, 0, null, null, TextContent.Plain("•"), item, null, null, 1, false, null).toBrush(false)
        assertTrue(model is ProgressIndicatorUiModel)
        // The first two arguments here are 1 and 3, and the expected text is Offer 2 of 3, so the
        // page is counted from zero and shown from one.
        val state = CarouselState(1, 3, mapOf(ScreenType.Mobile to 0), emptyMap(), listOf(1), false, emptyMap())

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The component reads fonts from the store composition local, and an empty
            // FontFamilyStoreImpl supplies none.
            CompositionLocalProvider(store provides FontFamilyStoreImpl(emptyMap())) {
                renderComponent(model, 0, 360, state, onEventSent = {})
            }
        }
        // Idling the main looper runs the composition before the semantics are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Offer 2 of 3"), descriptions(activity.window.decorView))
    }

    /**
     * Walks the view tree down to each Compose root and collects descriptions from its unmerged
     * semantics tree.
     */
    private fun descriptions(view: View): List<String> = when (view) {
        is ViewRootForTest -> descriptions(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { descriptions(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth first: each node's own descriptions come before those of its children.
     */
    private fun descriptions(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { descriptions(it) }
}
