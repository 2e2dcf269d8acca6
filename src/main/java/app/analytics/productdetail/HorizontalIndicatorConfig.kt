/*
 * Holds dp sizes, rounding offset, item count and margin multiplier for HorizontalIndicator.
 */
package app.analytics.productdetail

class HorizontalIndicatorConfig(
    val width: Int,
    val height: Int,
    val margins: Int,
    val marginAdjust: Float,
    val count: Int,
    val valueAdjust: Int
)
