/*
 * Forwards a visibility flag to a FeaturedHeaderFragment's setPeldeToBadgeVisibility.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

/**
 * One-argument reference.
 */
internal class BadgeVisibilityRef(private val receiver: Any) : (Boolean) -> Unit {
    /**
     * The receiver must be a FeaturedHeaderFragment, or the cast throws.
     */
    override fun invoke(visible: Boolean) {
        (this.receiver as FeaturedHeaderFragment).setPeldeToBadgeVisibility(visible)
    }
}
