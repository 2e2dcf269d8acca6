/*
 * Wraps a (Any?) -> Unit function as an androidx Observer: onChanged passes each value straight to
 * the function, and getFunctionDelegate exposes that function for equality checks.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Adapters wrapping the same function count as the same observer.
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    /**
     * Hashes the delegate, so adapters that are equal also share a hash code.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
