package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The recommendations service's answer, as sent; RecommendationMapper turns it into the domain
 * model.
 */
data class ProductRecommendations(
    @JsonKey("Resonance")
    val resonance: Resonance
) {
    data class Resonance(
        @JsonKey("Schemes")
        val schemes: List<Scheme>,
        @JsonKey("PageID")
        val pageid: String
    )

    data class Scheme(
        @JsonKey("Scheme")
        val scheme: String,
        @JsonKey("BoxTitle")
        val boxtitle: String,
        @JsonKey("Items")
        val items: List<Items>
    )
}
