/*
 * Supplies the make payment icon resource from ValidIconResources each time it is invoked.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.single

import icons.ValidIconResources

internal object MakePaymentConstantSupplier : () -> Int {
    override fun invoke(): Int {
        return ValidIconResources.makePaymentIcon
    }
}
