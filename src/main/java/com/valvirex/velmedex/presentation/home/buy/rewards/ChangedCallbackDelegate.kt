/*
 * Wraps a Kotlin lambda as a LiveData Observer that passes each changed value straight to it.
 * Equality and hash code both come from the wrapped lambda, so two wrappers around one lambda
 * match.
 */
package com.valvirex.velmedex.presentation.home.buy.rewards

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ChangedCallbackDelegate(private val callback: (value: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = callback

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            // Any Observer that is also a FunctionAdapter qualifies, including
            // ChangedCallbackObserver, so the two wrapper types compare equal around one lambda.
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        callback(value)
    }
}
