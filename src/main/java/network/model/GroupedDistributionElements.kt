/*
 * Wraps a serializable list of stateless styling blocks for GroupedDistributionStyles under the
 * field own.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class GroupedDistributionElements(
    val own: List<StatelessStylingBlock<GroupedDistributionStyles>>
)
