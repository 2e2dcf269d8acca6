/*
 * Main-axis distribution modes decoded from flex-style wire strings such as "space-between" or
 * "flex-start"; each entry keeps the same string in its string property, so SpaceEvenly holds
 * "space-evenly".
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class JustifyContent(val string: String) {
    @SerialName("flex-start")
    FlexStart("flex-start"),
    @SerialName("center")
    Center("center"),
    @SerialName("flex-end")
    FlexEnd("flex-end"),
    @SerialName("space-between")
    SpaceBetween("space-between"),
    @SerialName("space-around")
    SpaceAround("space-around"),
    @SerialName("space-evenly")
    SpaceEvenly("space-evenly"),
}
