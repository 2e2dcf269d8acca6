/*
 * Describes a shadow; blur radius is in Dp, but spread is a plain Float.
 */
package ui.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset

data class ShadowUiModel(
    val color: ThemeColorUiModel?,
    val blurRadius: Dp,
    val spreadRadius: Float,
    val offset: DpOffset,
)
