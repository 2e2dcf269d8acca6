/*
 * Wraps a plain callback as a LiveData Observer, passing each changed value to it, and exposes the
 * callback through FunctionAdapter.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.history

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PaymentHistoryObserverAdapter(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality goes by the wrapped function, so a fresh adapter around the same callback equals an
     * earlier one.
     */
    override fun equals(other: Any?): Boolean {
        val thisFunction = getFunctionDelegate()

        return other is Observer<*> && other is FunctionAdapter &&
            thisFunction == other.getFunctionDelegate()
    }

    /**
     * Hashes by the delegate to stay consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
