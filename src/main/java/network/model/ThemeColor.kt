/*
 * Serializable color pair where light is required and dark defaults to null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ThemeColor(
    val light: String,
    val dark: String? = null,
)
