package checkout.mapper

/**
 * Discount amounts of a single product item, grouped by discount level, as sent to analytics.
 * A null list means the item has no adjustments.
 */
data class AnalyticsDiscountModel(
    val lineAndBrandLevelDiscount: List<String>?,
    val orderLevelDiscount: List<String>?,
    val plccLevelDiscount: List<String>?
)
