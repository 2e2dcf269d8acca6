/*
 * Content overflow modes decoded from "visible", "hidden" and "scroll", each kept as its wire
 * string.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Overflow(val string: String) {
    @SerialName("visible")
    Visible("visible"),
    @SerialName("hidden")
    Hidden("hidden"),
    @SerialName("scroll")
    Scroll("scroll"),
}
