/*
 * Border line styles, decoded from "solid" or "dashed" and kept as that string.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BorderStyle(val string: String) {
    @SerialName("solid")
    Solid("solid"),
    @SerialName("dashed")
    Dashed("dashed"),
}
