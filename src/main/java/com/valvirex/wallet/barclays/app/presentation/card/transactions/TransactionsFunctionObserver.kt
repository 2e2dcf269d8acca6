/*
 * Forwards every value a lifecycle Observer receives to the wrapped lambda, unchanged.
 */
package com.valvirex.wallet.barclays.app.presentation.card.transactions

import androidx.lifecycle.Observer

internal class TransactionsFunctionObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) = function(value)
}
