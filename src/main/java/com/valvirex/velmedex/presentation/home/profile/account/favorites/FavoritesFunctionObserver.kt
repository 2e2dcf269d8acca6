/*
 * Lets a (Any?) -> Unit lambda observe LiveData: each onChanged value is handed to the lambda
 * unchanged.
 */
package com.valvirex.velmedex.presentation.home.profile.account.favorites

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FavoritesFunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Compares by the wrapped function, not by identity. Any Observer that is a FunctionAdapter
     * around an equal function therefore matches, and hashCode follows the same function to stay
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
