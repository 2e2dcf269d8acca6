package app.data

import network.model.NetworkOffer as OfferLayout
import content.TextContent

internal interface ValueBinder {
    fun bindValue(
        value: String,
        contextKey: String? = null,
        offer: OfferLayout?
    ): TextContent

    /**
     * Works like bindValue, but clazz chooses the result type instead of TextContent.
     */
    fun <T> bindValueAs(
        inputKey: String,
        clazz: Class<T>,
        offer: OfferLayout?
    ): T
}
