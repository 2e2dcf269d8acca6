/*
 * Serializable slot pairing an instance id and token with an optional offer and layout variant.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkSlot(
    val instanceGuid: String,
    val token: String,
    val offer: NetworkOffer? = null,
    val layoutVariant: LayoutVariant? = null
)
