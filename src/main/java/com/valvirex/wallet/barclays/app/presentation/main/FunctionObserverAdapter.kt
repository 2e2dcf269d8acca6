/*
 * Wraps a Kotlin function as an androidx Observer and forwards each onChanged value to that
 * function. Equality and hashing both go through the wrapped function, so two adapters around the
 * same function count as equal.
 */
package com.valvirex.wallet.barclays.app.presentation.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter<T>(private val function: Function1<T, Unit>) :
        Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        override fun onChanged(it: T) {
            function(it)
        }

        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                // Compares function delegates, so any other Observer that is also a
                // FunctionAdapter and wraps an equal function counts as the same observer.
                getFunctionDelegate() == other.functionDelegate
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
