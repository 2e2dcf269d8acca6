package com.valvirex.velmedex.domain.home.browse.shop.featured.model

/** The featured navigation feed (navigation/all.json): divisions, discover content, brand key values and promo drawer pages. */
data class FeaturedModel(
    val division: List<Division>? = null,
    val discover: List<Discover?> = emptyList(),
    val keyValuePairs: Map<String, String>? = null,
    /** The promo drawer's pages. */
    val peldeTo: List<Discover?>? = null
)
