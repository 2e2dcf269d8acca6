/*
 * Holds one optional ScrollableColumnStyle for the node itself, under own.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ScrollableColumnTransitions(
    val own: ScrollableColumnStyle? = null,
)
