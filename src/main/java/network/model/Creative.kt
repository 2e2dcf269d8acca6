/*
 * Decodes one creative: the ids and token are required, copy defaults to an empty map, and the
 * images, links and icons maps and the response options default to null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class Creative(
    val referralCreativeId: String,
    val instanceGuid: String,
    val token: String,
    val copy: Map<String, String> = emptyMap(),
    val images: Map<String, StaticImageUrl>? = null,
    val links: Map<String, NetworkCreativeLink>? = null,
    val icons: Map<String, NetworkCreativeIcon>? = null,
    val responseOptions: List<ResponseOption>? = null,
)
