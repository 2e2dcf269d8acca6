/*
 * Maps icon nodes through toChildModel and toBrush into an IconUiModel. It then renders that model
 * with renderComponent in a Compose activity and collects every Text semantics value in the
 * window, expecting the glyph name as the only text. draw gives each render a fixed carousel state
 * and an empty FontFamilyStoreImpl through the store composition local. texts walks the view tree
 * down to each Compose root, then walks that root's unmerged semantics tree depth-first. So the
 * check covers what was drawn, not just the model's fields.
 */
package app.layout

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.fonts.di.store
import impl.FontFamilyStoreImpl
import network.model.Creative
import network.model.DataIconModel
import network.model.LayoutVariant
import network.model.NetworkCreativeIcon
import network.model.NetworkOffer
import network.model.StaticIconModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.model.CarouselState
import ui.model.Element
import ui.model.IconUiModel
import ui.model.ScreenType
import ui.model.toBrush
import uicomponent.renderComponent

/**
 * An offer layout's icon nodes map through LayoutMapper (toOfferLayout / toPlacementLayout) and
 * LayoutMapperKt2 to an IconUiModel, which IconComponent draws as its glyph: a StaticIcon its own
 * name, a DataIcon the offer's creative icon found by its key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IconLayoutTest {

    @Test
    fun staticIconDrawsItsOwnGlyph() {
        // A static icon needs no offer; its own name is the glyph.
        val node = LayoutVariant.StaticIcon(StaticIconModel(name = "check"))

        val icon = node.toChildModel(null, null, OfferValueBinder)?.toBrush(false)

        // Comparing with an exact list means any extra text in the window also fails the test.
        assertEquals(listOf("check"), draw(icon as IconUiModel))
    }

    @Test
    fun dataIconTakesTheOffersIconByKey() {
        // The icons map key matches the node's iconKey, so the lookup finds "chevron-right".
        val offer = NetworkOffer("C100", Creative("R1", "guid-1", "token-1", icons = mapOf("creativeIcon" to NetworkCreativeIcon("chevron-right"))))
        val node = LayoutVariant.DataIcon(DataIconModel(iconKey = "creativeIcon"))

        val icon = node.toChildModel(null, offer, OfferValueBinder)?.toBrush(false)

        assertEquals(listOf("chevron-right"), draw(icon as IconUiModel))
    }

    private fun draw(model: Element): List<String> {
        val state = CarouselState(0, 1, mapOf(ScreenType.Mobile to 0), emptyMap(), listOf(1), false, emptyMap())
        // Each draw call builds a fresh activity, so the window holds only this model's content.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The font store is given an empty map of families.
            CompositionLocalProvider(store provides FontFamilyStoreImpl(emptyMap())) {
                renderComponent(model, 0, 360, state, onEventSent = {})
            }
        }
        // Running the main looper lets composition and layout finish before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        return texts(activity.window.decorView)
    }

    /**
     * ViewRootForTest is checked before ViewGroup because the Compose root view is also a
     * ViewGroup; in the other order the walk would go into its child views and never reach the
     * semantics tree.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order walk: a node's own text comes before its children's, and the unmerged tree keeps
     * each child's text as a separate entry.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
