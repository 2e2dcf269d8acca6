/*
 * Supplies one fixed value, the payment icon resource id, on every call.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

import icons.ValidIconResources

internal object ConstantIntProvider : () -> Int {
    override fun invoke(): Int {
        return ValidIconResources.payment_icon
    }
}
