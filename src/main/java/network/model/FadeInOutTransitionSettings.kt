/*
 * Serializable single required integer duration with no default, so input that lacks the field
 * fails to decode.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.FadeInOutTransitionSettings")
data class FadeInOutTransitionSettings(
    val duration: Int
)
