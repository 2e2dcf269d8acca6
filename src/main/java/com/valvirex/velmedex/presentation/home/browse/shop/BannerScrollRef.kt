package com.valvirex.velmedex.presentation.home.browse.shop

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One-argument reference bound to a FeaturedHeaderFragment. Its descriptor declares a boolean
 * parameter and no result.
 */
internal class BannerScrollRef(boundReceiver: Any) : FunctionReferenceImpl(
    1,
    boundReceiver,
    FeaturedHeaderFragment::class.java,
    "updateBannerWhenScroll",
    "updateBannerWhenScroll(Z)V", 0
), (Boolean) -> Unit {
    override fun invoke(initial: Boolean) {
        (this.receiver as FeaturedHeaderFragment).updateBannerWhenScroll(initial)
    }
}
