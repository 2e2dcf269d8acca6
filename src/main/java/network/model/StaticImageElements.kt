/*
 * Lists the state styling blocks for the static image itself; required, possibly empty.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticImageElements(
    val own: List<BasicStateStylingBlock<StaticImageStyles>>,
)
