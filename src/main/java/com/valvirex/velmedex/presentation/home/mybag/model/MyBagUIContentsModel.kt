package com.valvirex.velmedex.presentation.home.mybag.model

import androidx.annotation.Keep
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * The bag screen's contents. The NorthStar mappers (MyBagUIMapper) fill myBagItems with the bag
 * sections and add the header and footer lists and the totals the checkout button shows; they
 * leave the saved and out-of-stock lists empty.
 */
@Keep
data class MyBagUIContentsModel(
    val myBagItems: List<MyBagUIModel>,
    val savedItems: List<MyBagUIModel> = emptyList(),
    val outOfStockItems: List<MyBagUIOutOfStockProductItemParcelable> = emptyList(),
    val isFreeShipping: Boolean,
    val freeShippingThreshold: Double?,
    val bagType: String,
    val bagEstimatedTotal: Double? = null,
    val headerItems: List<MyBagUIModel> = emptyList(),
    val footerItems: List<MyBagUIModel> = emptyList(),
    val subTotal: Double? = null,
    val markdownSubTotal: Double? = null,
    val costUntilFreeShipping: Double? = null,
    val isPaypalAvailableForBag: Boolean = false,
    val checkoutButtonTextCopy: String? = null,
)
