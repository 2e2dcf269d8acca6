/*
 * Supplies the fragment's argument Bundle as a function, read when invoked rather than at
 * construction.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.history

import android.os.Bundle
import androidx.fragment.app.Fragment

class PaymentHistoryArgumentsProvider(
    private val fragment: Fragment,
) : () -> Bundle {
    override fun invoke(): Bundle {
        // Fails fast with IllegalStateException when the fragment has no arguments.
        return checkNotNull(fragment.arguments) { "Fragment $fragment has null arguments" }
    }
}
