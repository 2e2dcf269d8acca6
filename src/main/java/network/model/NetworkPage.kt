/*
 * A page as decoded from the payload, identified only by its required pageId.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkPage(
    val pageId: String,
)
