/*
 * Forwards each observed value to a wrapped function and takes its identity, for equals and
 * hashCode, from that function.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to the wrapped function.
 */
internal class ForwardingFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun equals(other: Any?): Boolean {
        // A match needs an Observer that is also a FunctionAdapter and whose delegate equals this
        // function.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.functionDelegate
    }

    /**
     * Same basis as equals, so equal adapters share a hash.
     */
    override fun hashCode(): Int = function.hashCode()
}
