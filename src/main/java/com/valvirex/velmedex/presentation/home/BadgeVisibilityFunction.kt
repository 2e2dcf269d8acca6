/*
 * Adapts a HeaderFragment into a Boolean callback that forwards each value to
 * setPeldeToBadgeVisibility.
 */
package com.valvirex.velmedex.presentation.home

/**
 * Function reference to [HeaderFragment.setPeldeToBadgeVisibility].
 */
internal class BadgeVisibilityFunction(
    private val receiver: Any
) : Function1<Boolean, Unit> {
    /**
     * The cast throws ClassCastException when receiver is not a HeaderFragment.
     */
    override fun invoke(p0: Boolean) {
        (this.receiver as HeaderFragment).setPeldeToBadgeVisibility(p0)
    }
}
