/*
 * Models a product's flags; each flag may carry an InfoMessageData with a typed list of info
 * lines.
 */
package com.valvirex.velmedex.domain.home.buy.cart.model

data class ProductFlagData(
    val flagType: String,
    val messages: List<String>?,
    val displayMessages: List<String>,
    val infoMessage: InfoMessageData?
)

data class InfoMessageData(val infoType: String, val messages: List<String>)
