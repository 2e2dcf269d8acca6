/*
 * Optional weight, order and self-alignment a node takes as a flex child.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class FlexChildStyle(
    val weight: Float? = null,
    val order: Int? = null,
    val alignSelf: FlexAlignment? = null,
)
