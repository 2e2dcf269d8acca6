/*
 * Adapts a (Any?) -> Unit lambda into a LiveData Observer that forwards every changed value
 * straight to the lambda.
 */
package com.valvirex.velmedex.presentation.home.profile.account.address.form.states

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class StatesFunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two wrappers around the same lambda compare equal, since equality is decided by the wrapped
     * function of any Observer that is also a FunctionAdapter; hashCode uses the same function.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
