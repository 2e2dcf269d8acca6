/*
 * Serializable link pairing a URL string with a title.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkCreativeLink(
    val url: String,
    val title: String,
)
