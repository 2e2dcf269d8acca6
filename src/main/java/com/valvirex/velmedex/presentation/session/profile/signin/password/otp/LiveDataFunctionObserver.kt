/*
 * Wraps a Kotlin function as a LiveData Observer and calls it with each changed value. Through
 * FunctionAdapter, equality and hashCode come from the wrapped function, so two wrappers of one
 * function count as the same observer.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataFunctionObserver
    constructor(function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    private val function: (Any?) -> Unit

    public override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    init {
        this.function = function
    }

    public override fun equals(other: Any?): Boolean {
        // Anything that is not both an Observer and a FunctionAdapter is never equal to this
        // wrapper.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        } else {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
    }

    public override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }

    public override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }
}
