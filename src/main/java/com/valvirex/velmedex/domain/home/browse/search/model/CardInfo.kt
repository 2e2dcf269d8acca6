/*
 * Holds a card's alternate IDs; this field itself is never null.
 */
package com.valvirex.velmedex.domain.home.browse.search.model

data class CardInfo(
    val alternate_ids: AlternateIds
)
