/*
 * Holds the recommendation carousels (schemes) together with a page id.
 */
package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

data class Resonance(
    val schemes: List<Scheme>,
    val pageId: String
)
