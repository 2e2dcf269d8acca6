/*
 * Adapts a plain function into a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around one function instance count as the same observer.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

// Observer that delegates to a function; two such observers are equal when their functions are.
internal class LiveDataFunctionObserver(private val function: (kotlin.Any?) -> Unit) : androidx.lifecycle.Observer<kotlin.Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // For example, two wrappers of the same lambda instance are equal, while wrappers of
        // different lambdas, or any plain Observer that is not a FunctionAdapter, are not.
        if (other is Observer<*>) { if (other is FunctionAdapter) { return (getFunctionDelegate() == other.getFunctionDelegate())}}
        return false
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }

    /**
     * Uses the delegate's hash to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    /**
     * The value is handed on as is, including null.
     */
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
