/*
 * Turns the fragment's Afterpay copy click handler into a no-argument callback; any other receiver
 * throws ClassCastException.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

internal class AfterpayCopyClickReference(
    private val receiver: Any
) : Function0<Unit> {
    override fun invoke() {
        (this.receiver as MyBagNorthStarFragment).onAfterpayCopyClick()
    }

}
