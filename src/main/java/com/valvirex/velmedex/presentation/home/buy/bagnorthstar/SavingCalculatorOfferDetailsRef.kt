/*
 * Passes an offer details string through to the fragment's onSavingCalculatorOfferDetails, as a
 * (String) -> Unit callback.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

internal class SavingCalculatorOfferDetailsRef(private val receiver: MyBagNorthStarFragment) : (String) -> Unit {
    override fun invoke(offerDetails: String) {
        this.receiver.onSavingCalculatorOfferDetails(offerDetails)
    }
}
