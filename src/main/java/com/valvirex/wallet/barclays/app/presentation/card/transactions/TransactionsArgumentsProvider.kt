/*
 * Returns the fragment's arguments Bundle on each call, and throws IllegalStateException with the
 * fragment named when no arguments were set.
 */
package com.valvirex.wallet.barclays.app.presentation.card.transactions

import android.os.Bundle
import androidx.fragment.app.Fragment

class TransactionsArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
