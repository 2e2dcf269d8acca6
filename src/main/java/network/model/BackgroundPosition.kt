/*
 * Names the points a background can be anchored to; each value decodes from its lowercase,
 * hyphenated wire string and keeps that same string, so "top-right" gives TopRight.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BackgroundPosition(val string: String) {
    @SerialName("top")
    Top("top"),
    @SerialName("right")
    Right("right"),
    @SerialName("bottom")
    Bottom("bottom"),
    @SerialName("left")
    Left("left"),
    @SerialName("center")
    Center("center"),
    @SerialName("top-right")
    TopRight("top-right"),
    @SerialName("top-left")
    TopLeft("top-left"),
    @SerialName("bottom-left")
    BottomLeft("bottom-left"),
    @SerialName("bottom-right")
    BottomRight("bottom-right"),
}
