/*
 * Holds one selectable category option with its name, id and optional navigation links.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.model

import androidx.annotation.Keep

@Keep
class DepartmentCategoryOptionsItem(
        val name: String,
        val id: String,
        val deepLink: String?,
        val newDeepLink: String?,
        val redirectUrl: String?
)
