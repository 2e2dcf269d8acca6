/*
 * Serializable fade-out settings that carry a single integer duration and nothing else.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class FadeOutTransitionSettings(
    val duration: Int
)
