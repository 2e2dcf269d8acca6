/*
 * Adapts a one-argument function to LiveData's Observer, so each changed value goes straight to
 * that function.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an Observer; equality and hash follow the wrapped function
internal class DepartmentsObserver(function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    private val function: (Any?) -> Unit = function

    override fun equals(other: Any?): Boolean {
        // Two adapters around the same function instance compare equal; an Observer that is not
        // also a FunctionAdapter never matches.
        return if (other is Observer<*> && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    /**
     * Values arrive untyped as Any?, so the wrapped function has to cast them.
     */
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
