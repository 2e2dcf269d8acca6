package com.valvirex.velmedex.presentation.home.browse.shop

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to setPeldeToBadgeVisibility of [ShopFragment].
 */
internal class PromoBadgeVisibilityReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, ShopFragment::class.java,
        "setPeldeToBadgeVisibility",
        "setPeldeToBadgeVisibility(Z)V",
        0),
    kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    
    /**
     * The receiver is cast on every call, so a non-ShopFragment receiver throws ClassCastException
     * when invoked, not when built.
     */
    override fun invoke(p1: Boolean): kotlin.Unit {
        return (receiver as ShopFragment).setPeldeToBadgeVisibility(p1)
    }
}
