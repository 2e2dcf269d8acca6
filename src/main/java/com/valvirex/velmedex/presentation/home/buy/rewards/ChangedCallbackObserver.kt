/*
 * Turns a Kotlin lambda into a LiveData Observer and calls it with every changed value. It behaves
 * like ChangedCallbackDelegate: identity depends only on the wrapped function, not on the wrapper
 * instance.
 */
package com.valvirex.velmedex.presentation.home.buy.rewards

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ChangedCallbackObserver(private val callback: (value: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

        override fun getFunctionDelegate(): Function<*> = callback

        // Two adapters are equal when they wrap the same function
        override fun equals(other: Any?): Boolean =
            if (other is Observer<*> && other is FunctionAdapter) {
                getFunctionDelegate() == other.getFunctionDelegate()
            } else {
                false
            }

        /**
         * Hashing the same delegate that equals compares keeps equal wrappers in the same hash
         * bucket.
         */
        override fun hashCode(): Int = getFunctionDelegate().hashCode()

        override fun onChanged(value: Any?) {
            callback(value)
        }
}
