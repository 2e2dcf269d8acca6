/*
 * Wraps a receiver as a function that hands each PeldeToState to its displayPeldeToBasedOnState.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

import com.valvirex.velmedex.presentation.shared.HomeSharedViewModel

/**
 * Function reference to displayPeldeToBasedOnState of [ShopFragment].
 */
internal class PeldeToStateReference(private val receiver: Any?) :
    kotlin.jvm.functions.Function1<HomeSharedViewModel.PeldeToState, kotlin.Unit> {
    
    override fun invoke(state: HomeSharedViewModel.PeldeToState): kotlin.Unit {
        // The receiver must be a ShopFragment; any other value, null included, makes this cast
        // throw.
        return (receiver as ShopFragment).displayPeldeToBasedOnState(state)
    }
}
