package com.valvirex.velmedex.domain.home.browse.shop.featured.model

/**
 * An AMS override of a product's marketing flag: a flag reading [originalFlag] is shown as
 * [overrideFlag] in [overrideColor] (a colour string such as "#D00000").
 */
data class AmsFlagOverride(
    val originalFlag: String,
    val overrideFlag: String,
    val overrideColor: String
)
