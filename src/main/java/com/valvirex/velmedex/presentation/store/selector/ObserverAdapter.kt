/*
 * Adapts a one-argument lambda to a LiveData Observer and forwards each emitted value straight to
 * the lambda.
 */
package com.valvirex.velmedex.presentation.store.selector

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.Function

private class ObserverAdapter<Type>(private val function: Function1<Type, Unit>): Observer<Type>, FunctionAdapter{

    override fun onChanged(t: Type) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Any Observer that is also a FunctionAdapter equals this one when both wrap equal lambdas, so
     * a fresh wrapper matches one already registered.
     */
    override fun equals(other: Any?): Boolean {
        var areEqual = false
        if (other is Observer<*> && other is FunctionAdapter) {
            areEqual = getFunctionDelegate() == other.functionDelegate
        }
        return areEqual
    }

    /**
     * The hash is taken from the lambda alone, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
