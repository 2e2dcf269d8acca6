package com.valvirex.velmedex.domain.home.shared.buy.model

/**
 * A change to one bag item: a new SKU and quantity, or an operation.
 */
data class UpdateCartItemBody(
    val itemId: String,
    val skuId: String? = null,
    val quantity: Int? = null,
    val operation: OperationBody? = null
)
