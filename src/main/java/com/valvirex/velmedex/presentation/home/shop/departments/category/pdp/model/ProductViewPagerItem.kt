/*
 * A pager media URL, treated as non-video unless isVideo is set.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model

import java.io.Serializable

data class ProductViewPagerItem(val url: String, val isVideo: Boolean = false) : Serializable
