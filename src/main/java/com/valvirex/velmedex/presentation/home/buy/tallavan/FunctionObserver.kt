/*
 * Adapts a Kotlin function to a LiveData Observer and passes each delivered value straight to that
 * function.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // other must be both an Observer and a FunctionAdapter before the delegates are compared.
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the delegate so that equal wrappers hash alike, as hash-based collections require.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
