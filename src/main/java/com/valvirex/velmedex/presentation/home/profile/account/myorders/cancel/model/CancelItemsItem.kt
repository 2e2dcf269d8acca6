package com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel.model

/**
 * One row of the cancel items screen. isSelected and reasonForCancellation change in place as the
 * customer picks items; lineItemId and productQuantity go into the cancellation request.
 */
data class CancelItemsItem(
    val lineItemId: String,
    val productId: String,
    val productName: String,
    val productImage: String?,
    val brand: String,
    val productColor: String?,
    val productSize: String?,
    val productQuantity: Int,
    val productTotalPrice: String,
    val discountedPriceFormatted: String,
    val isDiscountedPriceVisible: Boolean,
    val normalTextColor: Int? = null,
    var isSelected: Boolean = false,
    var reasonForCancellation: String = ""
)
