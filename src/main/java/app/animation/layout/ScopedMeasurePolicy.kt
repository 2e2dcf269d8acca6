/*
 * Measures each child with the incoming constraints, sizes itself to the largest child results and
 * publishes that size to the shared LookaheadScope. A lookahead pass always writes the size and
 * sets a flag that is never cleared; ordinary passes write only until the first lookahead pass.
 * Each of the four intrinsic overrides returns the maximum of the matching child query, or 0 when
 * there are no children.
 */
package app.animation.layout

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

private class ScopedMeasurePolicy(private val scope: LookaheadScope) : MeasurePolicy {
    private var lookaheadDone = false

    override fun IntrinsicMeasureScope.a(measurables: List<IntrinsicMeasurable>, height: Int) =
        measurables.maxOfOrNull { it.U(height) } ?: 0

    override fun IntrinsicMeasureScope.f(measurables: List<IntrinsicMeasurable>, height: Int) =
        measurables.maxOfOrNull { it.a0(height) } ?: 0

    override fun IntrinsicMeasureScope.i(measurables: List<IntrinsicMeasurable>, width: Int) =
        measurables.maxOfOrNull { it.J(width) } ?: 0

    override fun IntrinsicMeasureScope.k(measurables: List<IntrinsicMeasurable>, width: Int) =
        measurables.maxOfOrNull { it.o(width) } ?: 0

    override fun MeasureScope.measure(
        measurables: List<Measurable>, constraints: Constraints
    ): MeasureResult {
        // Every child gets the same unmodified constraints; maxWidth and maxHeight are the largest
        // M0() and E0() results, and 0 for an empty list.
        val placeables = measurables.map { it.measure(constraints) }
        val maxWidth = placeables.maxOfOrNull { it.M0() } ?: 0
        val maxHeight = placeables.maxOfOrNull { it.E0() } ?: 0

        // Once a lookahead pass has reported a size, later regular passes no longer overwrite it
        when {
            isLookingAhead -> {
                lookaheadDone = true
                scope.lookaheadSize.value = IntSize(maxWidth, maxHeight)
            }
            // Example: a regular pass over children of 100x40 and 80x60 writes 100x60; after a
            // lookahead pass writes 120x60, a later 90x50 regular pass leaves 120x60 in place.
            !lookaheadDone -> scope.lookaheadSize.value = IntSize(maxWidth, maxHeight)
        }

        return layout(maxWidth, maxHeight) { placeables.forEach { it.h(0, 0) } }
    }
}
