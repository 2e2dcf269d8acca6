package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

import java.io.Serializable

/**
 * A badge shown on a colour option; content is its text.
 */
data class Badge(
    val type: String,
    val dynamicId: String,
    val content: String,
    val positionNumber: String
) : Serializable
