package com.valvirex.velmedex.presentation.home

import com.valvirex.velmedex.presentation.shared.HomeSharedViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to [HeaderFragment.displayPeldeToBasedOnState].
 */
internal class PeldeToStateFunction(
    receiver: Any
) : FunctionReferenceImpl(
    /* arity = */ 1,
    /* receiver = */ receiver,
    /* owner = */ HeaderFragment::class.java,
    /* name = */ "displayPeldeToBasedOnState",
    /* signature = */ "displayPeldeToBasedOnState(Lcom/valvirex/velmedex/presentation/shared/HomeSharedViewModel\$PeldeToState;)V",
    /* flags = */ 0
), Function1<HomeSharedViewModel.PeldeToState, Unit> {

    /**
     * The cast throws ClassCastException unless the constructor received a HeaderFragment, because
     * the receiver parameter is typed Any and nothing checks it.
     */
    override fun invoke(p0: HomeSharedViewModel.PeldeToState) {
        (this.receiver as HeaderFragment).displayPeldeToBasedOnState(p0)
    }
}
