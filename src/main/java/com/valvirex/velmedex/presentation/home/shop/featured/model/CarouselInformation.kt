/*
 * Describes a carousel by name, discover category id and an optional, nullable price-display flag.
 */
package com.valvirex.velmedex.presentation.home.shop.featured.model

import androidx.annotation.Keep

@Keep
data class CarouselInformation(val name: String, val discoverCategoryId: String, val showPrice: Boolean?)
