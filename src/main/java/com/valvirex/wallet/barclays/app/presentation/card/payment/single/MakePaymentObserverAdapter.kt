/*
 * Adapts a callback into a LiveData Observer that forwards every changed value, exposing the
 * callback as its FunctionAdapter delegate.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.single

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MakePaymentObserverAdapter(
    private val callback: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = callback

    override fun onChanged(value: Any?) {
        callback(value)
    }

    /**
     * Matches any Observer that is also a FunctionAdapter wrapping the same function, even a
     * separately built adapter.
     */
    override fun equals(other: Any?): Boolean {
        val thisFunction = getFunctionDelegate()

        return other is Observer<*> && other is FunctionAdapter &&
            thisFunction == other.getFunctionDelegate()
    }

    /**
     * Uses the delegate's hash so equal adapters hash alike.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
