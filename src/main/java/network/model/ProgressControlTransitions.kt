/*
 * Holds one optional ProgressControlStyle for the node itself, under own.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ProgressControlTransitions(
    val own: ProgressControlStyle? = null,
)
