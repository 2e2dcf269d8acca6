package com.valvirex.velmedex.domain.home.shared.buy.model

/**
 * One operation applied to several bag items at once.
 */
data class UpdateCartItemsBody(
    val itemIds: List<String>,
    val operation: OperationBody
)
