/*
 * Fit modes decoded from "wrap-content" and "fit-height"; each keeps that wire string in string.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FitValue(val string: String) {
    @SerialName("wrap-content")
    WrapContent("wrap-content"),
    @SerialName("fit-height")
    FitHeight("fit-height"),
}
