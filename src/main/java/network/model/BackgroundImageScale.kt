/*
 * Lists the ways a background image can be scaled, and each entry's serial name matches its string
 * value.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BackgroundImageScale(val string: String) {
    @SerialName("crop") Crop("crop"),
    @SerialName("fit") Fit("fit"),
    @SerialName("fill") Fill("fill")
}
