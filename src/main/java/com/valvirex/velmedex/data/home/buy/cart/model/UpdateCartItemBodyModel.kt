package com.valvirex.velmedex.data.home.buy.cart.model

import com.valvirex.velmedex.domain.home.shared.buy.model.OperationBody

/**
 * The request body of an item update; the item id goes in the path.
 */
data class UpdateCartItemBodyModel(
    val skuId: String?,
    val quantity: Int?,
    val operation: OperationBody?
)
