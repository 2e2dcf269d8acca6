package com.valvirex.velmedex.presentation.home.browse.shop

import com.valvirex.velmedex.presentation.shared.HomeSharedViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to displayPeldeToBasedOnState of [ShopLegacyFragment].
 */
internal class LegacyPeldeToStateReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, ShopLegacyFragment::class.java,
        "displayPeldeToBasedOnState",
        "displayPeldeToBasedOnState(Lcom/valvirex/velmedex/presentation/shared/HomeSharedViewModel\$PeldeToState;)V",
        0),
    kotlin.jvm.functions.Function1<HomeSharedViewModel.PeldeToState, kotlin.Unit> {
    
    /**
     * The target method has the same name as ShopFragment's, but the receiver must be a
     * ShopLegacyFragment. Any other type throws ClassCastException on invoke, not construction.
     */
    override fun invoke(p1: HomeSharedViewModel.PeldeToState): kotlin.Unit {
        return (receiver as ShopLegacyFragment).displayPeldeToBasedOnState(p1)
    }
}
