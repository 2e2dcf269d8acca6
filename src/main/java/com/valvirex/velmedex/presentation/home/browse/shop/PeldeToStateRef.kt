package com.valvirex.velmedex.presentation.home.browse.shop

import com.valvirex.velmedex.presentation.shared.HomeSharedViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One-argument reference. The descriptor must name the nested PeldeToState class, written with
 * a $ separator, or the reference will not match the method.
 */
internal class PeldeToStateRef(boundReceiver: Any) : FunctionReferenceImpl(
    1,
    boundReceiver,
    FeaturedHeaderFragment::class.java,
    "displayPeldeToBasedOnState",
    "displayPeldeToBasedOnState(Lcom/valvirex/velmedex/presentation/shared/HomeSharedViewModel\$PeldeToState;)V",
    0
), (HomeSharedViewModel.PeldeToState) -> Unit {
    override fun invoke(state: HomeSharedViewModel.PeldeToState) {
        (this.receiver as FeaturedHeaderFragment).displayPeldeToBasedOnState(state)
    }
}
