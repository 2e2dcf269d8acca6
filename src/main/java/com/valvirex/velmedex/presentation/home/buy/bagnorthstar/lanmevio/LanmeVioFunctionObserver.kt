/*
 * A LiveData Observer built around a lambda taking Any?. Each value given to onChanged goes
 * straight to the lambda, and equality and hash code come from the lambda, so wrappers of the same
 * lambda are equal.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.lanmevio

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function and is compared by that function
private class LanmeVioFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = this.function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }

}
