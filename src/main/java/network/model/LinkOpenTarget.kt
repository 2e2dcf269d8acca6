package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/// Defines where a link is opened.
@Serializable
enum class LinkOpenTarget(val string: String) {
    /**
     * The serial name and the string value must match; renaming the constant keeps the wire name.
     */
    @SerialName("internally")
    Internally("internally"),

    @SerialName("externally")
    Externally("externally")
}
