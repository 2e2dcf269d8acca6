/*
 * Only container and background styles apply to the overlay's wrapper; both optional.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class OverlayWrapperStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
)
