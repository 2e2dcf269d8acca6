/*
 * Wraps a Kotlin function as a LiveData Observer, so each emitted value is handed straight to that
 * function.
 */
package com.valvirex.velmedex.presentation.store.profile.zipcode

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ZipCodeObserverAdapter<T>(
    private val callback: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = callback

    override fun onChanged(value: T) {
        callback(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality goes by the wrapped function, and hashCode matches it, so two adapters around
        // one function count as the same observer.
        return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
