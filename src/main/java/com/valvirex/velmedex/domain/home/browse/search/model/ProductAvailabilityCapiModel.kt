/*
 * Holds product availability as Card entries keyed by string.
 */
package com.valvirex.velmedex.domain.home.browse.search.model

data class ProductAvailabilityCapiModel(
    val cards: Map<String, Card>
)
