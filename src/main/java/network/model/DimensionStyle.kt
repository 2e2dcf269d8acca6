/*
 * Optional size bounds, width and height values, and rotateZ for a node; any field the payload
 * omits stays null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class DimensionStyle(
    val minWidth: Float? = null,
    val maxWidth: Float? = null,
    val width: DimensionWidthValue? = null,
    val minHeight: Float? = null,
    val maxHeight: Float? = null,
    val height: DimensionHeightValue? = null,
    val rotateZ: Float? = null,
)
