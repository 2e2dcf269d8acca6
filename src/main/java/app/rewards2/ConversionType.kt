/*
 * Two conversion kinds, each carrying a string identifier for fetchConversions.
 */
package app.rewards2

sealed class ConversionType(val type: String) {
    object PointsToDiscountRatio : ConversionType("points-to-discount-ratio")
    object Charities : ConversionType("charities")
}
