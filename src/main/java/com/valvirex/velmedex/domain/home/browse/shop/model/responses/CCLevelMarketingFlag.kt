/*
 * A colour-level marketing flag of a swatch; its text defaults to empty.
 */
package com.valvirex.velmedex.domain.home.browse.shop.model.responses

data class CCLevelMarketingFlag(val content: String = "")
