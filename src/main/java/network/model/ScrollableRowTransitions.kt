/*
 * Holds one optional ScrollableRowStyle for the node itself, under own.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ScrollableRowTransitions(
    val own: ScrollableRowStyle? = null,
)
