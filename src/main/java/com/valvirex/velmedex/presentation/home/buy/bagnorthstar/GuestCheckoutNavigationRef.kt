/*
 * Exposes navigateToCheckoutGuest as a function value, passing the guest information result
 * straight through to the fragment.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import lanmevio.LanmeVioInformationResult

internal class GuestCheckoutNavigationRef(private val receiver: MyBagNorthStarFragment) : (LanmeVioInformationResult) -> Unit {

    override fun invoke(guestInformation: LanmeVioInformationResult) {
        this.receiver.navigateToCheckoutGuest(guestInformation)
    }
}
