/*
 * Immutable value bundling an alignment, a size-to-size function, a d0_2 spec and a clip flag.
 */
package app.animation.layout

import androidx.compose.ui.unit.IntSize
import animation.decay.d0_2
import androidx.compose.ui.Alignment

internal data class ChangeSize(
    val alignment: Alignment,
    val size: (IntSize) -> IntSize,
    val animationSpec: d0_2<IntSize>,
    val clip: Boolean
)
