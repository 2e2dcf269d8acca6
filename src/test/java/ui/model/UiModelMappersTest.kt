/*
 * Checks how buildBreakpointStyles merges an ItemSource of element properties with a
 * ContainerProperty into one style per state. It also checks how buildStyle treats padding it
 * cannot parse.
 */
package ui.model

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import app.layout.model.ContainerProperty
import app.layout.model.ElementProperties
import app.layout.model.FlexAlignmentModel
import app.layout.model.FlexJustificationModel
import app.layout.model.ItemSource
import network.model.FlexChildStyle
import network.model.SpacingStylingProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The element styles a layout node is drawn with (UiModelMappers.buildBreakpointStyles / buildStyle). */
class UiModelMappersTest {

    @Test
    fun stylesTakeTheSpacingAndTheContainerOfEachState() {
        val block = buildBreakpointStyles(
            ItemSource(
                default = ElementProperties(spacing = SpacingStylingProperties(padding = "8 16"), flexChild = FlexChildStyle(weight = 2f)),
                pressed = ElementProperties(spacing = SpacingStylingProperties(padding = "4")),
            ),
            ContainerProperty(
                alignment = ItemSource(FlexAlignmentModel.FlexCenter),
                arrangement = ItemSource(FlexJustificationModel.End, pressed = FlexJustificationModel.Center),
                border = null, shadow = null, overflow = null, gap = ItemSource(6f), blur = null,
            ),
        )

        // Padding "8 16" is read as vertical then horizontal, giving 16 dp start, 8 dp top, 16 dp
        // end and 8 dp bottom.
        assertEquals(PaddingValues(16.dp, 8.dp, 16.dp, 8.dp), block.default.padding)
        assertEquals(2f, block.default.weight)
        // The default state takes the container's default arrangement End and alignment
        // FlexCenter, mapped to Bias2.End and Bias.Center.
        assertEquals(Bias2.End, block.default.arrangementUiModel)
        assertEquals(Bias.Center, block.default.alignmentUiModel)
        assertEquals(6f, block.default.gap)
        // The pressed state takes its own padding "4", 4 dp on every side, and the container's
        // pressed arrangement Center. With no hovered values, no hovered style is built.
        assertEquals(PaddingValues(4.dp), block.pressed?.padding)
        assertEquals(Bias2.Center, block.pressed?.arrangementUiModel)
        assertNull(block.hovered)
    }

    @Test
    fun spacingThatDoesNotParseIsLeftOut() {
        val style = buildStyle(ElementProperties(spacing = SpacingStylingProperties(padding = "8px auto")), null)

        // Padding with a px suffix and auto does not parse and is left out rather than raising an
        // error. With no container, the arrangement falls back to Bias2.Start.
        assertNull(style.padding)
        assertEquals(Bias2.Start, style.arrangementUiModel)
    }
}
