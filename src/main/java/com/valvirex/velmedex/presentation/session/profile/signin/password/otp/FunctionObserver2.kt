package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each value to a function; two are equal when they wrap equal functions.
internal class FunctionObserver2(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any wrapper of the same function, so a new wrapper equals one already registered.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Follows the delegate so it stays consistent with equals.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()
}
