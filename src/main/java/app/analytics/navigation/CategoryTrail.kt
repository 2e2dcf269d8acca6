package app.analytics.navigation

/**
 * Where a shopper is in the web category hierarchy of a brand: brand, category, subcategory and
 * the category id. hierarchy joins the known levels with ":" (e.g. "gap:Women:Jeans").
 */
data class CategoryTrail(
    val brand: String,
    val category: String?,
    val subcategory: String?,
    val categoryId: String?
) {
    val department: String? get() = category
    val categoryName: String? get() = subcategory ?: category
    val hierarchy: String get() = listOfNotNull(brand, category, subcategory).joinToString(":")
}
