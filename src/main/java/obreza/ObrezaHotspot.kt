package obreza

/**
 * productId and tooltipModel are both nullable, so a hotspot may carry neither.
 */
data class ObrezaHotspot(
    val x: Float,
    val y: Float,
    val productId: String?,
    val tooltipModel: ObrezaTooltipModel?
)
