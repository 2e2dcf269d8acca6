/*
 * Holds one optional ZStackStyle for the node itself, under own.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ZStackTransitions(
    val own: ZStackStyle? = null,
)
