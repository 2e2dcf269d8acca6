package com.valvirex.velmedex.presentation.home.profile.account.myorders.tracking.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One ordered item in a form that can be passed in a Bundle. Mirrors MyOrderDetailItem.
 */
@Parcelize
data class MyOrderDetailItemParcelable(
    val lineItemId: String,
    val productId: String,
    val name: String,
    val color: String?,
    val size: String?,
    val price: Double,
    val discountedPrice: Double?,
    val imageUrl: String?,
    val brandId: String,
    val brandAbbrName: String,
    val quantity: Int
) : Parcelable
