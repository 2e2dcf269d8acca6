package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the checkout analytics need of each bag product that the checkout itself does not carry,
 * by product id: its price, sale price and the adjustments applied to it.
 */
@Parcelize
data class CheckoutAnalyticsInfoParcelable(
    val productsInfo: Map<String, ProductInfo>
) : Parcelable {

    @Parcelize
    data class ProductInfo(
        val price: Double,
        val salePrice: Double?,
        val adjustments: List<AdjustmentParcelable>
    ) : Parcelable
}
