/*
 * Wraps a function as a LiveData Observer that passes each value to it; equals and hashCode both
 * go by the wrapped function, so adapters around the same function compare equal.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter<T>(private val functionDelegate: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun onChanged(t: T) {
        functionDelegate(t)
    }

    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) && (other is FunctionAdapter) && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return functionDelegate
    }
}
