package com.valvirex.velmedex.presentation.home.mybag.model

import androidx.annotation.Keep
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

@Keep
data class MyBagUIContentsModel(
    val myBagItems: List<MyBagUIModel>,
    val savedItems: List<MyBagUIModel>,
    val outOfStockItems: List<MyBagUIOutOfStockProductItemParcelable>,
    val isFreeShipping: Boolean,
    val freeShippingThreshold: Double?,
    val bagType: String,
    val bagEstimatedTotal: Double? = null,
)
