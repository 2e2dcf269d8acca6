/*
 * Wraps a list of strings as a predicate that is true when the given string appears in it.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class ContainsFunction(private val receiver: List<String>) : Function1<String, Boolean> {
    override operator fun invoke(value: String): Boolean {
        return receiver.contains(element = value)
    }
}
