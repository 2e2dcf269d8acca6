package com.valvirex.velmedex.presentation.home.shared.dropship.model

import android.text.Spanned

/**
 * One notification row under a bag product card: its type id, background, accent colour, optional
 * icon, headline and optional second line.
 */
data class ProductNotificationItem @JvmOverloads constructor(
    val localId: Int,
    val generalBackground: Int,
    val leftBackgroundColor: Int,
    val imageIcon: Int?,
    val firstLine: Spanned?,
    val secondLine: CharSequence?,
    val isOutOfStock: Boolean = false,
    val isLowStock: Boolean = false,
    val isCardmemberExclusiveItem: Boolean = false
)
