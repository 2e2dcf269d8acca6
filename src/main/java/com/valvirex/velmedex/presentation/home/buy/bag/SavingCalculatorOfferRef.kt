/*
 * Adapts onSavingCalculatorOfferDetails to a (String) callback.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

/**
 * Bound reference to onSavingCalculatorOfferDetails.
 */
private class SavingCalculatorOfferRef(
    private val receiver: Any?,
) : (String) -> Unit {
    /**
     * The receiver is cast on each call, so it must be a MyBagFragment.
     */
    override fun invoke(p1: String) {
        (receiver as MyBagFragment).onSavingCalculatorOfferDetails(p1)
    }
}
