/*
 * Bridges a Kotlin function to a LiveData Observer for featured-content changes, forwarding each
 * value as is.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FeatureChangeObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Identity comes from the delegate function alone, so two adapters wrapping the same lambda
     * are treated as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate())
    }

    override fun getFunctionDelegate() = function

    override fun hashCode() = getFunctionDelegate().hashCode()
}
