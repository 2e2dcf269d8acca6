/*
 * Wraps a one-argument function as an androidx Observer whose equality and hash follow the wrapped
 * function.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to the wrapped function.
 */
internal class CallbackFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun equals(other: Any?): Boolean {
        // Only an Observer that also exposes a function delegate can match, and then only when
        // that delegate equals the wrapped function.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.functionDelegate
    }

    /**
     * Consistent with equals, which compares the same function.
     */
    override fun hashCode(): Int = function.hashCode()
}
