/*
 * Holds a theme URL for light mode with an optional dark variant.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * dark defaults to null, so the input may carry only light.
 */
@Serializable
@SerialName("com.raltetia.network.model.ThemeUrl")
data class ThemeUrl(val light: String, val dark: String? = null)
