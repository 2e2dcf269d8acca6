/*
 * Wraps a static link's own styling blocks, typed by StaticLinkStyles, for kotlinx serialization.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticLinkElements(
    val own: List<BasicStateStylingBlock<StaticLinkStyles>>
)
