/*
 * Carries fade-in transition settings; duration has no default, so decoding requires it.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.FadeInTransitionSettings")
data class FadeInTransitionSettings(
    val duration: Int
)
