/*
 * Holds one product line as the details screen shows it, with its picture described separately by
 * MyOrderDetailsProductImage. The fragment opens externalUrl when it is non-empty and otherwise
 * navigates to the product page by itemId.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.valvirex.velmedex.domain.Brand

/**
 * A product line of an order as the order details screen shows it.
 */
data class MyOrderDetailsProductItem(
    val itemId: String,
    val skuId: String,
    val name: String,
    val image: MyOrderDetailsProductImage,
    val quantity: String,
    val sizeAndColor: String,
    val promoText: String?,
    val price: Double,
    val discountedPrice: Double?,
    val brand: Brand,
    @DrawableRes val brandIcon: Int?,
    val isStoreOrder: Boolean,
    val externalUrl: String?
)

data class MyOrderDetailsProductImage(
    val url: String,
    @DrawableRes val placeholderImageRes: Int,
    @DimenRes val cornerRadius: Int?
)
