/*
 * Groups promo messages, one required command message and an optional list of nullable maps from
 * String keys to item messages.
 */
package com.valvirex.velmedex.data.home.mybag.model

data class MessagesResponse(
    val appliedPromoMessages: List<AppliedPromoMessageResponse?>,
    val commandMessage: CommandMessageResponse,
    val itemMessages: List<Map<String, ItemMessageResponse>?>?
)
