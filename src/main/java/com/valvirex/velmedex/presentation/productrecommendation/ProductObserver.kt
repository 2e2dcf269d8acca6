/*
 * Turns a one-argument function into a LiveData Observer whose onChanged passes each emitted
 * value, possibly null, directly to that function.
 */
package com.valvirex.velmedex.presentation.productrecommendation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ProductObserver(
    private val function: Function1<@kotlin.ParameterName(name = "data") Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = this.function

    override fun onChanged(data: Any?) {
        this.function.invoke(data)
    }

    /**
     * Comparing by delegate lets a new wrapper around the same function count as the observer
     * already registered.
     */
    override fun equals(other:Any?):Boolean {
        // Equal when the other observer adapts an equal function delegate
        return if (other !is Observer<*> || other !is FunctionAdapter) false else this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Uses only the delegate's hash, keeping it consistent with equals for adapters wrapping equal
     * functions.
     */
    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }
}
