/*
 * Adapts a plain one-argument function to the LiveData Observer interface. Each change is passed
 * straight to the function, and identity is taken from the wrapped function, so two wrappers built
 * around the same function are interchangeable.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/** Observer that forwards every change to a function; equal when the functions are equal. */
internal class Function1ObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, so collections
     * keyed by observer treat two wrappers of one function as one entry.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Derived from the same delegate as equals, keeping the two consistent.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
