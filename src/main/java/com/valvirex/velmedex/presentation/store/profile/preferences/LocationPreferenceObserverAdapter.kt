/*
 * Wraps a one-argument function as a LiveData Observer. Equality and hashing are taken from the
 * wrapped function, so wrappers around the same function count as the same observer.
 */
package com.valvirex.velmedex.presentation.store.profile.preferences

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LocationPreferenceObserverAdapter(private val function: Function1<Any?, Unit>) :
    FunctionAdapter, Observer<Any?> {
    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate is treated as equal,
     * whatever its concrete class.
     */
    override fun equals(other: kotlin.Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): kotlin.Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    /**
     * Passes each emitted value to the function unchanged, including null.
     */
    override fun onChanged(value: kotlin.Any?) {
        function.invoke(value)
    }
}
