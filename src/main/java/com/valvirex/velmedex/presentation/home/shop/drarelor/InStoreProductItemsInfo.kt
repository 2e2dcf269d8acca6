/*
 * Carries a product section's title, its optional text and two display flags.
 */
package com.valvirex.velmedex.presentation.home.shop.drarelor

import androidx.annotation.Keep

/**
 * Only isCollapsed is var, so it alone can change after creation.
 */
@Keep
data class InStoreProductItemsInfo(
    val title: String,
    val section: StringBuilder?,
    var isCollapsed: Boolean = false,
    val displayTitle: Boolean = false
)
