package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment.add

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * A wrapper class for fix the [Observer] equality.
 */
internal class ObserverFunctionAdapter(private val callback: (Any?) -> Unit)
    : Observer<Any?>, FunctionAdapter {

    /**
     * Equality is calculated by comparing the wrapped functions, the other object must be an
     * [Observer] that also wraps a function.
     *
     * @param other The [Observer] to test the equality
     *
     * @return [Boolean] indicating the equality of both instances.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * The wrapped lambda is the identity used by equals, so two adapters around the same lambda
     * count as the same observer.
     */
    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Hashes the wrapped lambda, so equal adapters always share a hash code and stay consistent
     * with equals in hashed collections.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) = callback(value)
}
