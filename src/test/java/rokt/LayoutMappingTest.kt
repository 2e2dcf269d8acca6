/*
 * Unit tests for the layout engine's mapping from schema styles to the layout model, run without
 * Android. toTextStyleSetList is checked for how each breakpoint and state inherits from earlier
 * ones. createStatefulLayout is checked for its defaults, for carrying values forward and for
 * which breakpoint names it keeps. A third case checks that a scrollable layout gets a scroll
 * overflow.
 */
package rokt

import app.layout.createStatefulLayout
import app.layout.model.FlexAlignmentModel
import app.layout.model.FlexJustificationModel
import app.layout.model.LengthModel
import app.layout.toTextStyleSetList
import network.model.BasicStateStylingBlock
import network.model.ContainerStylingProperties
import network.model.FontWeight
import network.model.ThemeColor
import network.model.TextStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** How the layout engine turns per-breakpoint schema styles into the layout model. */
class LayoutMappingTest {

    @Test
    fun textStylesInheritEarlierBreakpointsAndMissingStatesUseTheDefault() {
        val red = ThemeColor("#ff0000")
        // The first block sets color and size 12; the second sets size 14 and a pressed weight,
        // with no hovered state.
        val styles = toTextStyleSetList(
            listOf(
                BasicStateStylingBlock<TextStyle?>(TextStyle(color = red, fontSize = 12f)),
                BasicStateStylingBlock<TextStyle?>(TextStyle(fontSize = 14f), pressed = TextStyle(fontWeight = FontWeight.W700)),
            ),
        )

        // Second breakpoint: default takes red from the first block and its own 14; pressed adds
        // W700, which maps to Bold, on top of red; hovered falls back to the default, so size 14
        // and no weight.
        val second = styles[1]
        assertEquals(red, second.default.textColor)
        assertEquals(14f, second.default.fontSize)
        assertEquals(red, second.pressed?.textColor)
        assertEquals(app.layout.model.FontWeight.Bold, second.pressed?.fontWeight)
        assertNull(second.hovered?.fontWeight)
        assertEquals(14f, second.hovered?.fontSize)
    }

    @Test
    fun statefulLayoutFallsBackToFlexStartAndCarriesTheGapForward() {
        // Three breakpoints are given but breakpointLength is 2, and the second container block is
        // null.
        val layout = createStatefulLayout(
            breakpoints = mapOf("mobile" to 0, "desktop" to 800, "watch" to 100),
            breakpointLength = 2,
            containers = listOf(BasicStateStylingBlock(ContainerStylingProperties(gap = 8f)), null),
            backgrounds = null,
        )

        // One container entry per breakpointLength, not per breakpoint map entry.
        assertEquals(2, layout.containerProperties.size)
        assertEquals(FlexJustificationModel.Start, layout.containerProperties[1].arrangement.default)
        assertEquals(FlexAlignmentModel.FlexStart, layout.containerProperties[1].alignment.default)
        // The null second block inherits gap 8 from the first and falls back to Start and
        // FlexStart for arrangement and alignment.
        assertEquals(8f, layout.containerProperties[1].gap?.default)
        // Only Mobile and Desktop keys survive; watch is absent even though its value 100 lies
        // between the other two.
        assertEquals(setOf("Mobile", "Desktop"), layout.breakpoints.keys.map { it.value }.toSet())
    }

    @Test
    fun scrollableLayoutScrollsOnEveryBreakpoint() {
        // With breakpointLength 0 and no containers, a single entry is still produced.
        val layout = createStatefulLayout(breakpointLength = 0, containers = null, backgrounds = null, scrollable = true)

        // That single entry must have Scroll as its default overflow.
        assertEquals(listOf(LengthModel.Scroll), layout.containerProperties.map { it.overflow?.default })
    }
}
