/*
 * Holds one optional GroupedDistributionStyles for the node itself, under own.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class GroupedDistributionTransitions(
    val own: GroupedDistributionStyles? = null,
)
