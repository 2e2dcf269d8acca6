/*
 * Carries a z0_2 transition and a Compose state for a lookahead size, starting at IntSize.Zero,
 * that ScopedMeasurePolicy writes.
 */
package app.animation.layout

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntSize
import animation.decay.z0_2

internal class LookaheadScope(private var transition: z0_2<FeatureQuery>) : LookaheadScopeOwner {
    val lookaheadSize = mutableStateOf(IntSize.Zero)
}
