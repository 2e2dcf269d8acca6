/*
 * Serializable optional container layout and visual settings.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a payload may leave out any of them.
 */
@Serializable
@SerialName("com.raltetia.network.model.ContainerStylingProperties")
data class ContainerStylingProperties(
    val justifyContent: JustifyContent? = null,
    val alignItems: FlexAlignment? = null,
    val shadow: Shadow? = null,
    val overflow: Overflow? = null,
    val gap: Float? = null,
    val blur: Float? = null
)
