/*
 * Image URLs for light mode, with an optional dark variant that defaults to null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticImageUrl(
    val light: String,
    val dark: String? = null
)
