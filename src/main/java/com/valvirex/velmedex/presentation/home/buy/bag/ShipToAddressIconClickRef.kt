/*
 * Forwards a no-argument call to onShipToAddressIconClicked on the MyBagFragment receiver.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

private class ShipToAddressIconClickRef(
    private val receiver: Any?,
) : () -> Unit {
    override fun invoke() {
        (receiver as MyBagFragment).onShipToAddressIconClicked()
    }
}
