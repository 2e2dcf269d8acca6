package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

/**
 * One recommendation carousel: its scheme id, the title shown above it and its items.
 */
data class Scheme(
    val title: String,
    val boxTitle: String,
    val items: List<Item>
)
