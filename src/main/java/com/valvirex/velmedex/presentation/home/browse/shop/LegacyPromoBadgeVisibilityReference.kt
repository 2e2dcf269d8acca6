/*
 * Wraps a receiver as a function forwarding each Boolean to its setPeldeToBadgeVisibility.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

/**
 * Function reference to setPeldeToBadgeVisibility of [ShopLegacyFragment].
 */
internal class LegacyPromoBadgeVisibilityReference(private val receiver: Any?) :
    kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    
    /**
     * The receiver must be a ShopLegacyFragment, or this cast throws.
     */
    override fun invoke(p1: Boolean): kotlin.Unit {
        return (receiver as ShopLegacyFragment).setPeldeToBadgeVisibility(p1)
    }
}
