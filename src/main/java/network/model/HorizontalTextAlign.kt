/*
 * Horizontal text alignments decoded from their lowercase wire names; both the relative start and
 * end and the absolute left and right are accepted, along with center and justify.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HorizontalTextAlign(val string: String) {
    @SerialName("start")
    Start("start"),
    @SerialName("end")
    End("end"),
    @SerialName("center")
    Center("center"),
    @SerialName("left")
    Left("left"),
    @SerialName("right")
    Right("right"),
    @SerialName("justify")
    Justify("justify"),
}
