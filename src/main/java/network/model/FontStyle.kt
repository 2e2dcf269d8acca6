/*
 * Font style enum whose serialized names equal each constant's string property.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FontStyle(val string: String) {
    @SerialName("normal")
    Normal("normal"),

    @SerialName("italic")
    Italic("italic"),
}
