/*
 * Holds one optional StaticImageStyles for the node itself, under own.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticImageTransitions(
    val own: StaticImageStyles? = null,
)
