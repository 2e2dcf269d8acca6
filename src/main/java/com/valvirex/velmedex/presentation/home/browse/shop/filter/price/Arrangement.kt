/*
 * Wraps a one-argument function as a LiveData Observer that passes every emitted value to it
 * unchanged. Equality and hash code come from the wrapped function, so two wrappers around one
 * function count as the same observer.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter.price

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to the wrapped function.
 */
private class Arrangement(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun equals(other: Any?): Boolean {
        // Any other Observer that also implements FunctionAdapter can compare equal.
        val result = other is Observer<*> && other is FunctionAdapter
        return result && (functionDelegate == (other as FunctionAdapter).functionDelegate)
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
