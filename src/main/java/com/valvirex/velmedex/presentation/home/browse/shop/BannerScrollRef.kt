/*
 * Adapts a FeaturedHeaderFragment's updateBannerWhenScroll to a (Boolean) -> Unit callback.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

/**
 * One-argument reference bound to a FeaturedHeaderFragment.
 */
internal class BannerScrollRef(private val receiver: Any) : (Boolean) -> Unit {
    /**
     * The cast runs on each call, so a receiver of another type throws ClassCastException.
     */
    override fun invoke(initial: Boolean) {
        (this.receiver as FeaturedHeaderFragment).updateBannerWhenScroll(initial)
    }
}
