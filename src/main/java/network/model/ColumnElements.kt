/*
 * Serializable container whose only field is a list of column style blocks.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ColumnElements(val own : List<BasicStateStylingBlock<ColumnStyle>>)
