/*
 * Holds the dp sizes and rounding offset that ProductImageIndicator converts to pixels.
 */
package app.analytics.productdetail

class IndicatorConfig(
    val width: Int,
    val height: Int,
    val activeItemWidth: Int,
    val margins: Int,
    val marginAdjust: Float
)
