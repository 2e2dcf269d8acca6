/*
 * Exposes a one-argument function as an androidx Observer whose equals and hashCode both rest on
 * that function alone.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to the wrapped function.
 */
internal class FunctionObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun equals(other: Any?): Boolean {
        // Rejects anything that is not both Observer and FunctionAdapter, and otherwise compares
        // the delegates.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.functionDelegate
    }

    /**
     * Agrees with equals by hashing the wrapped function.
     */
    override fun hashCode(): Int = function.hashCode()
}
