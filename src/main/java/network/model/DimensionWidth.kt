/*
 * Lists the width fit modes; each is serialized by its SerialName and exposes the same text
 * through string, so the two must change together.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.DimensionWidthFitValue")
enum class DimensionWidth(val string: String) {
    @SerialName("wrap-content")
    WrapContent("wrap-content"),

    @SerialName("fit-width")
    FitWidth("fit-width")
}
