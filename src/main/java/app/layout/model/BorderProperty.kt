package app.layout.model

import network.model.ThemeColor

/**
 * A border: its colour, width, corner radius and line style. topCornerRadiusOnly rounds only the
 * top corners (a bottom sheet's edge).
 */
data class BorderProperty(
    val color: ThemeColor?,
    val width: Float,
    val cornerRadius: Float,
    val strokeStyle: StrokeStyleModel,
    val topCornerRadiusOnly: Boolean,
)
