/*
 * Turns a function into a LiveData Observer that passes each value, null included, to that
 * function. Two adapters are equal when their wrapped functions are equal.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.guest

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; equality follows the wrapped function.
private class ObserverAdapter<T>(private val callback: (T?) -> Unit) : Observer<T?>, FunctionAdapter {
    override fun onChanged(value: T?) = callback(value)
    override fun getFunctionDelegate(): Function<*> = callback

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    /**
     * Hashes the delegate, in step with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
