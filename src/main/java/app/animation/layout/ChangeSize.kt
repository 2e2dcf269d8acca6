package app.animation.layout

import androidx.compose.ui.unit.IntSize
import animation.decay.d0_2
import k1.b_2

/**
 * Because this is a data class, equality compares the size lambda by reference.
 */
internal data class ChangeSize(
    val alignment: b_2,
    val size: (IntSize) -> IntSize,
    val animationSpec: d0_2<IntSize>,
    val clip: Boolean
)
