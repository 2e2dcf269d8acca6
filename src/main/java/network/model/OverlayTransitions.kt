/*
 * Optional styles for the overlay itself and for its wrapper.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class OverlayTransitions(
    val own: OverlayStyles? = null,
    val wrapper: OverlayWrapperStyles? = null,
)
