/*
 * Adapts a function taking Any? to LiveData's Observer by calling it from onChanged.
 * getFunctionDelegate exposes that function, and equals and hashCode compare it, so any
 * FunctionAdapter observer with the same delegate is equal.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.lanmevio

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function and is compared by that function
private class LanmeVioFunctionObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }

}
