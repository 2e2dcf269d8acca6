/*
 * Serializable holder for a row's own list of RowStyle styling blocks.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class RowElements(
  val own: List<BasicStateStylingBlock<RowStyle>>
)
