/*
 * Holds one optional OneByOneDistributionStyles for the node itself, under own.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class OneByOneDistributionTransitions(
    val own: OneByOneDistributionStyles? = null,
)
