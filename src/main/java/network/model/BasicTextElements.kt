/*
 * Serializable wrapper holding a list of state styling blocks typed by BasicTextStyle.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class BasicTextElements(
    val own: List<BasicStateStylingBlock<BasicTextStyle>>
)
