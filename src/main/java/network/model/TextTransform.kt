/*
 * Case transforms decoded from "uppercase", "lowercase", "capitalize" and "none"; None is an
 * explicit value sent on the wire, distinct from a null transform.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TextTransform(val string: String) {
    @SerialName("uppercase")
    Uppercase("uppercase"),
    @SerialName("lowercase")
    Lowercase("lowercase"),
    @SerialName("capitalize")
    Capitalize("capitalize"),
    @SerialName("none")
    None("none"),
}
