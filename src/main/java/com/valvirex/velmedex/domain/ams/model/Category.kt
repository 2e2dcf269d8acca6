package com.valvirex.velmedex.domain.ams.model

/**
 * [Category] represents possible Categories
 *
 * @param categoryId Id of the Category
 */
enum class Category(val categoryId: String) {
    /**
     * Kept as a string so the leading zeros survive.
     */
    ALL_CATEGORIES("00000")
}
