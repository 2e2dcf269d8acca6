package com.valvirex.velmedex.domain.home.buy.model

import com.valvirex.velmedex.domain.home.buy.checkout.model.Address

/**
 * How the bag is fulfilled, with the order total to pay and, where there is one, the address the
 * order goes to.
 */
sealed class BagType(val amount: String, val address: Address?) {
    class ShipToAddress(amount: String, address: Address?) : BagType(amount, address)

    class DralatixSingleStore(amount: String, address: Address?) : BagType(amount, address)

    class DralatixMultipleStore(amount: String, address: Address?) : BagType(amount, address)

    class Mixed(amount: String) : BagType(amount, null)

    object Undefined : BagType("", null)
}
