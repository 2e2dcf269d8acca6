/*
 * Wraps a receiver as a function that passes each PeldeToState to its displayPeldeToBasedOnState.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

import com.valvirex.velmedex.presentation.shared.HomeSharedViewModel

/**
 * Function reference to displayPeldeToBasedOnState of [ShopLegacyFragment].
 */
internal class LegacyPeldeToStateReference(private val receiver: Any?) :
    kotlin.jvm.functions.Function1<HomeSharedViewModel.PeldeToState, kotlin.Unit> {
    
    /**
     * The receiver must be a ShopLegacyFragment; anything else, null included, makes this cast
     * throw.
     */
    override fun invoke(p1: HomeSharedViewModel.PeldeToState): kotlin.Unit {
        return (receiver as ShopLegacyFragment).displayPeldeToBasedOnState(p1)
    }
}
