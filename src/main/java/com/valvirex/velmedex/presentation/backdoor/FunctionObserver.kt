/*
 * Wraps a Kotlin lambda as a LiveData Observer whose equality and hash come from that lambda, so
 * two wrappers around one lambda count as one observer.
 */
package com.valvirex.velmedex.presentation.backdoor

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate matches.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) = function.invoke(value)
}
