package app.extensions

/**
 * Returns a formatted parent-category prefix.
 * If [parentCategoryName] is null or empty returns an empty string.
 * Otherwise appends a ":" separator, e.g. "Tops" -> "Tops:".
 */
fun parentCategoryPrefix(parentCategoryName: String?): String =
    if (!parentCategoryName.isNullOrEmpty()) "$parentCategoryName:" else ""
