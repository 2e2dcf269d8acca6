/*
 * Lets a plain function act as a LiveData Observer, passing each changed value on to that
 * function.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) = function(value)
    /**
     * Two adapters are equal when they wrap equal functions, so an observer can be matched by the
     * function alone.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter &&
        getFunctionDelegate() == other.functionDelegate
    override fun hashCode() = getFunctionDelegate().hashCode()
}
