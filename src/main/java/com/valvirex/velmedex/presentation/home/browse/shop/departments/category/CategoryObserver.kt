/*
 * Adapts a one-argument function to LiveData's Observer, forwarding every changed value directly
 * to that function.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an Observer; equality and hash follow the wrapped function
internal class CategoryObserver(function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    private val function: (Any?) -> Unit = function

    override fun equals(other: Any?): Boolean {
        // Adapters wrapping the same function instance are equal; any other object, including
        // Observers that are not FunctionAdapters, is not.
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
     * The value is passed on as Any?, leaving any cast to the wrapped function.
     */
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
