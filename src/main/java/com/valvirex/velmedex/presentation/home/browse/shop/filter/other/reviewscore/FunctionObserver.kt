/*
 * Wraps a lambda as a LiveData Observer whose equality and hash come from the lambda itself, so
 * two wrappers of the same lambda count as equal.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter.other.reviewscore

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val callback: (T) -> Unit
) : FunctionAdapter, Observer<T> {
    override fun onChanged(value: T) {
        callback(value)
    }

    override fun getFunctionDelegate(): Function<*> = callback

    override fun equals(other: Any?): Boolean {
        // Any object that is not both an Observer and a FunctionAdapter is unequal, even one
        // holding the same lambda.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }

        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
