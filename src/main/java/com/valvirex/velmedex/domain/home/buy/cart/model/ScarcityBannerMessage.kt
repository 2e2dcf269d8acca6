package com.valvirex.velmedex.domain.home.buy.cart.model

/**
 * The scarcity banner text shown at the top of the bag.
 */
data class ScarcityBannerMessage(val value: String)
