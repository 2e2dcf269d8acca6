/*
 * Turns an (Any?) -> Unit lambda into a LiveData Observer that calls the lambda with every changed
 * value; two instances are equal, with equal hashes, when they wrap the same function.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class OfferCalculator(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun onChanged(value: Any?) {

        function(value)
    }

    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    override fun hashCode(): Int = functionDelegate.hashCode()
}
