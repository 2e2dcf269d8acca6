package ui.model

import a3.h_2
import a3.j_2

/**
 * spreadRadius is a plain Float, while blurRadius and offset use their own types.
 */
data class ShadowUiModel(
    val color: ThemeColorUiModel?,
    val blurRadius: h_2,
    val spreadRadius: Float,
    val offset: j_2,
)
