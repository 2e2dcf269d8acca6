/*
 * Holds one optional BasicTextStyle for the node itself, under own.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class BasicTextTransitions(
    val own: BasicTextStyle? = null,
)
