/*
 * Text decoration values whose serial names match each constant's string property, so encoded and
 * held strings agree.
 */
package network.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("com.raltetia.network.model.TextDecoration")
enum class TextDecoration(val string: String) {
    @SerialName("underline")
    Underline("underline"),

    @SerialName("strike-through")
    StrikeThrough("strike-through"),

    @SerialName("none")
    None("none");
}
