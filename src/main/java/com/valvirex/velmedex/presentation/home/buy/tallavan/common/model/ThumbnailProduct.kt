/*
 * Holds what one product thumbnail shows. The brand icon and corner radius may be omitted and then
 * stay null.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan.common.model

import androidx.annotation.Keep

@Keep
data class ThumbnailProduct (
    val productName: String,
    val imageURL: String,
    val brandIcon: Int? = null,
    val quantity: Int,
    val cornerRadius: Int? = null,
    val quantityBackground: Int,
    val brandLogoVisibility: Int
)
