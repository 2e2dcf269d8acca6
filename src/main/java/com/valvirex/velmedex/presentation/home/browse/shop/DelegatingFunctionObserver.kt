/*
 * Turns a one-argument function into an androidx Observer, so that adapters around the same
 * function count as equal.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to the wrapped function.
 */
internal class DelegatingFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun equals(other: Any?): Boolean {
        // Anything that is not both an Observer and a FunctionAdapter is unequal, and the rest
        // match only by their wrapped function.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.functionDelegate
    }

    /**
     * Hashes the wrapped function, matching what equals compares.
     */
    override fun hashCode(): Int = function.hashCode()
}
