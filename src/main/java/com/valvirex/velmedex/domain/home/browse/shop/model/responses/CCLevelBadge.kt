/*
 * A colour-level badge; its text defaults to empty.
 */
package com.valvirex.velmedex.domain.home.browse.shop.model.responses

data class CCLevelBadge(val content: String = "")
