/*
 * Adapts a Kotlin function to a lifecycle Observer. It bases equality and hashing on the wrapped
 * function, so two wrappers of the same function count as the same observer.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each change to the wrapped function
private class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        function(t)
    }

    /**
     * The hash follows the delegate so that equal wrappers hash alike, as equals requires.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate() = function

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate matches, whatever its
     * concrete class.
     */
    override fun equals(other: Any?) = other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
}
