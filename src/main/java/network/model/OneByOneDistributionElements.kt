/*
 * Serializable wrapper holding a list of stateless styling blocks typed by
 * OneByOneDistributionStyles.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class OneByOneDistributionElements(
    val own: List<StatelessStylingBlock<OneByOneDistributionStyles>>
)
