/*
 * Wraps a function as a LiveData Observer whose equality and hash follow the wrapped function, so
 * two wrappers of equal functions count as one observer.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

// Observer that passes each changed value to a function; equal when the functions are equal
internal class ChangedObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            // Compares only delegates, so any Observer that is also a FunctionAdapter matches,
            // whatever its class.
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        // Hashes the delegate to stay consistent with equals.
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
