/*
 * Adapts a one-argument Kotlin function into a LiveData Observer that passes each changed value to
 * the function. Because it also implements FunctionAdapter and is keyed on the wrapped function, a
 * new wrapper around the same function matches one already registered.
 */
package com.valvirex.velmedex.presentation.home.profile.account.address.edit

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: Function1<Any?, Unit>,
    ) : Observer<Any?>, FunctionAdapter {
    // Two observers are equal when they wrap the same function.
    override fun equals(any: Any?): Boolean =
        if (any is Observer<*> && any is FunctionAdapter) this.functionDelegate == any.functionDelegate else false

    /**
     * Hashing by the function keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = this.function.hashCode()

    override fun getFunctionDelegate(): Function<*> = this.function

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }
}
