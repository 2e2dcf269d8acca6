/*
 * Pairs required card info with an error that may be null.
 */
package com.valvirex.velmedex.domain.home.browse.search.model

data class Card(
    val error: ErrorModel?,
    val card_info: CardInfo
)
