/*
 * Marks a horizontal filter tag as a selected or unselected department, or as a key.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter

import androidx.annotation.Keep

@Keep
enum class HorizontalFilterTagType {
    DepartmentItemSelected,
    DepartmentItemUnselected,
    KeyItem
}
