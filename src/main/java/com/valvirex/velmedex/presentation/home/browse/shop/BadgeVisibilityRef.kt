package com.valvirex.velmedex.presentation.home.browse.shop

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One-argument reference. In the descriptor, Z is the JVM code for a boolean parameter and V for
 * no result.
 */
internal class BadgeVisibilityRef(boundReceiver: Any) : FunctionReferenceImpl(
    1, boundReceiver, FeaturedHeaderFragment::class.java, "setPeldeToBadgeVisibility", "setPeldeToBadgeVisibility(Z)V", 0
), (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        (this.receiver as FeaturedHeaderFragment).setPeldeToBadgeVisibility(visible)
    }
}
