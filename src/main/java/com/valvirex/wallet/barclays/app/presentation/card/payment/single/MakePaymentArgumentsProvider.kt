/*
 * Supplies the fragment's argument Bundle as a function, read only when invoked.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.single

import android.os.Bundle
import androidx.fragment.app.Fragment

class MakePaymentArgumentsProvider(
    private val fragment: Fragment,
) : () -> Bundle {
    override fun invoke(): Bundle {
        // Throws IllegalStateException naming the fragment when it has no arguments.
        return checkNotNull(fragment.arguments) { "Fragment $fragment has null arguments" }
    }
}
