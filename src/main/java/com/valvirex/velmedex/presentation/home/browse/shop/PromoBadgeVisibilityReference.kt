/*
 * Wraps a receiver as a function forwarding each Boolean to its setPeldeToBadgeVisibility.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

/**
 * Function reference to setPeldeToBadgeVisibility of [ShopFragment].
 */
internal class PromoBadgeVisibilityReference(private val receiver: Any?) :
    kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    
    override fun invoke(visible: Boolean): kotlin.Unit {
        // The receiver must be a ShopFragment, or this cast throws.
        return (receiver as ShopFragment).setPeldeToBadgeVisibility(visible)
    }
}
