/*
 * Declares binding a string value to text content, or an input key to a requested class, against
 * an optional offer.
 */
package app.data

import network.model.NetworkOffer
import content.TextContent

internal interface ValueBinder {
    fun bindValue(
        value: String,
        contextKey: String? = null,
        offer: NetworkOffer?
    ): TextContent

    fun <T> bindValueAs(
        inputKey: String,
        clazz: Class<T>,
        offer: NetworkOffer?
    ): T
}
