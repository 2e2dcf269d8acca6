package app.analytics

/**
 * Build a Map<String, Any> of discount properties based on the provided parameters.
 * Returns null if any of the parameters is null, so that discount properties are
 * sent only when the data is ready.
 */
fun buildDiscountProperties(
    productPlccLevelDiscount: List<String>?,
    productOrderLevelDiscount: List<String>?,
    productLineAndBrandLevelDiscount: List<String>?
): Map<String, Any>? {
    // If any of the data is not ready, return null to not send discount properties
    if (productPlccLevelDiscount == null || productOrderLevelDiscount == null || productLineAndBrandLevelDiscount == null) {
        return null
    }

    // An empty list is not null, so it still yields a map. The three keys are always sent together
    // or not at all.
    return mapOf(
        "product_line_and_brand_level_discount_app" to productLineAndBrandLevelDiscount,
        "product_order_level_discount_app" to productOrderLevelDiscount,
        "product_plcc_level_discount_app" to productPlccLevelDiscount,
    )
}
