/*
 * Adapts a one-argument Kotlin function into a LiveData Observer that forwards each value.
 * Equality and hashing follow the wrapped function, so wrappers around the same function act as
 * one observer.
 */
package com.valvirex.velmedex.presentation.store.profile.locator

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class StoreLocatorObserverAdapter(private val function: Function1<Any?, Unit>) : FunctionAdapter, Observer<Any?> {
    override fun equals(other: Any?): Boolean {
        // This matches any Observer that is also a FunctionAdapter, not only this class, as long
        // as both wrap the same delegate.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }

    override fun onChanged(t: Any?) {
        // Forwards the value as is, null included.
        function.invoke(t)
    }
}
