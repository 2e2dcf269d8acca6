/*
 * Bridges an (Any?) -> Unit lambda to LiveData's Observer, forwarding each value, with equals and
 * hashCode taken from the wrapped function so any FunctionAdapter observer over the same function
 * counts as equal.
 */
package com.valvirex.wallet.barclays.app.presentation.card.menu

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Adapts a plain function to a LiveData observer.
internal class CardMenuFunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) = function.invoke(value)
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
