/*
 * Holds an inclusive integer range and a private adapter that lets a one-argument lambda act as a
 * LiveData Observer.
 */
package com.valvirex.velmedex.presentation.store.selector

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import kotlin.ranges.IntRange

/**
 * Both ends are inclusive, so 8 and 17 are contained but 18 is not.
 */
val businessHoursRange: IntRange = IntRange(8, 17)

private class LambdaObserverAdapter<Type>(private val function: Function1<Type, Unit>): Observer<Type>, FunctionAdapter{

    override fun onChanged(t: Type) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        var areEqual = false
        // Equality compares only the wrapped lambdas, so two adapters around one lambda count as
        // the same observer.
        if (other is Observer<*> && other is FunctionAdapter) {
            areEqual = getFunctionDelegate() == other.functionDelegate
        }
        return areEqual
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
