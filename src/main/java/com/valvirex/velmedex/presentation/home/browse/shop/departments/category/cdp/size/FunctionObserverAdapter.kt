/*
 * Adapts a function to a LiveData Observer; adapters wrapping equal functions compare and hash
 * equal, so they count as the same observer.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.size

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer that forwards to a function and compares equal by that function */
private class FunctionObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(t: T) = function(t)
    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate.
     */
    override fun equals(other: Any?) = (other is Observer<*>) && (other is FunctionAdapter) && (functionDelegate == other.functionDelegate)
    override fun hashCode() = functionDelegate.hashCode()
}
