/*
 * A peek-through size as either a fixed value or a percentage; the wire type name "fixed" or
 * "percentage" picks which.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class PeekThroughSize {
    @Serializable
    @SerialName("fixed")
    data class Fixed(val value: Float) : PeekThroughSize()

    @Serializable
    @SerialName("percentage")
    data class Percentage(val value: Float) : PeekThroughSize()
}
