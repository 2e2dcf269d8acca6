package app.analytics.navigation

/**
 * The navigation path a shopper took: category, parent and subcategory. format joins the navigation
 * type (when given) and the known levels with ":".
 */
data class CategoryPath(
    val category: String?,
    val parent: String?,
    val subcategory: String?
) {
    fun format(navType: String? = null): String =
        listOfNotNull(navType?.takeIf { it.isNotBlank() }, category, parent, subcategory).joinToString(":")
}
