/*
 * Holds one optional CarouselDistributionStyles for the node itself, under own.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class CarouselDistributionTransitions(
    val own: CarouselDistributionStyles? = null,
)
