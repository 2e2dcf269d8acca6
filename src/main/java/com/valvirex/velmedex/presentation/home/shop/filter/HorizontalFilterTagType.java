/*
 * Three horizontal filter tag kinds. @Keep stops code shrinking from removing or renaming them.
 */
package com.valvirex.velmedex.presentation.home.shop.filter;

import androidx.annotation.Keep;

@Keep
public enum HorizontalFilterTagType {
    DepartmentItemSelected,
    DepartmentItemUnselected,
    KeyItem
}
