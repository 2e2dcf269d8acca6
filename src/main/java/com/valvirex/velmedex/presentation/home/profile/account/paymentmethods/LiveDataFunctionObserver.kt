/*
 * Adapts a one-argument Kotlin function to a LiveData Observer and forwards every value to it.
 * Equality and hash follow the wrapped function, so two adapters around the same function count as
 * one observer.
 */
package com.valvirex.velmedex.presentation.home.profile.account.paymentmethods

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataFunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
