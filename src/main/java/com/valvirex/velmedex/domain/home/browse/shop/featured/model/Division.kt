package com.valvirex.velmedex.domain.home.browse.shop.featured.model

/** A top-level department of the feed. */
data class Division(
    val id: String = "",
    val name: String? = null,
    val image: String? = null,
    val url: String? = null,
    val linkType: String? = null,
    val categoryId: String = ""
)
