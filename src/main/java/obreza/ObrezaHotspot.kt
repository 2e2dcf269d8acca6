package obreza

/**
 * productId and tooltip are both nullable, so a hotspot may carry neither.
 */
data class ObrezaHotspot(
    val x: Float,
    val y: Float,
    val productId: String?,
    val tooltip: ObrezaTooltipModel?
)
