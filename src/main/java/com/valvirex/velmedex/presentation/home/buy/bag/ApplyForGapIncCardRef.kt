/*
 * Lets applyForGapIncCard be passed as a (String, Boolean) callback.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

/**
 * Bound reference to MyBagFragment.applyForGapIncCard.
 */
private class ApplyForGapIncCardRef(
    private val receiver: Any?,
) : (String, Boolean) -> Unit {
    /**
     * A receiver that is not a MyBagFragment throws ClassCastException.
     */
    override fun invoke(p1: String, p2: Boolean) {
        (receiver as MyBagFragment).applyForGapIncCard(p1, p2)
    }
}
