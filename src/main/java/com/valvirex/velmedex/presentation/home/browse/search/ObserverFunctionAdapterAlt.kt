/*
 * Wraps a Kotlin function as a LiveData Observer, with equality tied to the wrapped function
 * rather than to the wrapper.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapterAlt<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    /**
     * Two adapters around the same function instance compare equal, so a fresh wrapper can still
     * match one registered earlier.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Hashes the function, keeping hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
