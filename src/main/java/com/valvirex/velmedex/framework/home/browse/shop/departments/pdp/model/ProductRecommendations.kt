/*
 * Gson fills these classes from the capitalized JSON keys named in SerializedName. Gson does not
 * enforce Kotlin non-null types, so a missing key can still leave null in these fields.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import com.google.gson.annotations.SerializedName

/**
 * The recommendations service's answer, as sent; RecommendationMapper turns it into the domain
 * model.
 */
data class ProductRecommendations(
    @SerializedName("Resonance")
    val resonance: Resonance
) {
    /**
     * The answer's schemes with the PageID it carries.
     */
    data class Resonance(
        @SerializedName("Schemes")
        val schemes: List<Scheme>,
        @SerializedName("PageID")
        val pageid: String
    )

    /**
     * One recommendation box: its scheme name, its BoxTitle and its Items.
     */
    data class Scheme(
        @SerializedName("Scheme")
        val scheme: String,
        @SerializedName("BoxTitle")
        val boxtitle: String,
        @SerializedName("Items")
        val items: List<Items>
    )
}
