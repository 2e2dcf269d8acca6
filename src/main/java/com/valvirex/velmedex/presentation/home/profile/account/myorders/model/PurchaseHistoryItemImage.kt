package com.valvirex.velmedex.presentation.home.profile.account.myorders.model

import androidx.annotation.DimenRes

/**
 * A product picture of an order row; an empty url stands for products with no picture, quantity
 * being how many.
 */
data class PurchaseHistoryItemImage(
    val url: String,
    @DimenRes val cornerRadius: Int?,
    val quantity: Int
)
