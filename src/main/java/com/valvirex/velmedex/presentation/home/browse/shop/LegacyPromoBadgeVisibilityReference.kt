package com.valvirex.velmedex.presentation.home.browse.shop

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to setPeldeToBadgeVisibility of [ShopLegacyFragment].
 */
internal class LegacyPromoBadgeVisibilityReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, ShopLegacyFragment::class.java,
        "setPeldeToBadgeVisibility",
        "setPeldeToBadgeVisibility(Z)V",
        0),
    kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    
    /**
     * The receiver is cast to ShopLegacyFragment per call, so a ShopFragment passed here fails
     * with ClassCastException when invoked.
     */
    override fun invoke(p1: Boolean): kotlin.Unit {
        return (receiver as ShopLegacyFragment).setPeldeToBadgeVisibility(p1)
    }
}
