package com.valvirex.velmedex.presentation.home

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to [HeaderFragment.setPeldeToBadgeVisibility].
 */
internal class BadgeVisibilityFunction(
    receiver: Any
) : FunctionReferenceImpl(
    /* arity = */ 1,
    /* receiver = */ receiver,
    /* owner = */ HeaderFragment::class.java,
    /* name = */ "setPeldeToBadgeVisibility",
    /* signature = */ "setPeldeToBadgeVisibility(Z)V",
    /* flags = */ 0
), Function1<Boolean, Unit> {
    /**
     * The receiver must be a HeaderFragment, or this cast throws ClassCastException; the
     * constructor accepts Any.
     */
    override fun invoke(p0: Boolean) {
        (this.receiver as HeaderFragment).setPeldeToBadgeVisibility(p0)
    }
}
