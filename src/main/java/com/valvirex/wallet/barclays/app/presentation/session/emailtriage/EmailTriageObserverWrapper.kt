/*
 * Adapts a plain function into a LiveData Observer that hands every value on unchanged. Equality
 * and hash code both come from the wrapped function, so two wrappers around the same function
 * count as one observer.
 */
package com.valvirex.wallet.barclays.app.presentation.session.emailtriage

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class EmailTriageObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two wrappers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
