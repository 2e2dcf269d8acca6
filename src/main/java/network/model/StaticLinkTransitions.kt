/*
 * Holds one optional StaticLinkStyles for the node itself, under own.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticLinkTransitions(
    val own: StaticLinkStyles? = null,
)
